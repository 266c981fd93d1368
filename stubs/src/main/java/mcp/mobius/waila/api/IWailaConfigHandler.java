// Stand-in for the host's mcp.mobius.waila.api.IWailaConfigHandler.
package mcp.mobius.waila.api;

/** WAILA's options by key, e.g. "general.showhp". */
public interface IWailaConfigHandler {
    boolean getConfig(String p0);
}
