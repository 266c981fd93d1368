// Stand-in for the host's mcp.mobius.waila.api.IWailaEntityAccessor.
package mcp.mobius.waila.api;

/** What WAILA knows about the entity looked at; handed to the providers (the mod reads none of it). */
public interface IWailaEntityAccessor {
}
