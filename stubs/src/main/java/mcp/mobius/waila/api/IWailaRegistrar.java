// Stand-in for the host's mcp.mobius.waila.api.IWailaRegistrar.
package mcp.mobius.waila.api;

/** Where plugins register the providers of the tooltip's head, body and tail for a class of entities. */
public interface IWailaRegistrar {
    void registerBodyProvider(IWailaEntityProvider p0, Class p1);

    void registerHeadProvider(IWailaEntityProvider p0, Class p1);

    void registerTailProvider(IWailaEntityProvider p0, Class p1);
}
