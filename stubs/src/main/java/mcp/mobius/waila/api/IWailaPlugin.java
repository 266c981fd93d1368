// Stand-in for the host's mcp.mobius.waila.api.IWailaPlugin.
package mcp.mobius.waila.api;

public interface IWailaPlugin {
    void register(IWailaRegistrar p0);
}
