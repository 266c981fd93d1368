// Stand-in for the host's mcp.mobius.waila.api.IWailaPlugin.
package mcp.mobius.waila.api;

/** A WAILA plugin, found by its {@link WailaPlugin} annotation and handed the registrar once. */
public interface IWailaPlugin {
    void register(IWailaRegistrar p0);
}
