// Stand-in for the host's mcp.mobius.waila.api.IWailaConfigHandler.
package mcp.mobius.waila.api;

public interface IWailaConfigHandler {
    boolean getConfig(String p0);
}
