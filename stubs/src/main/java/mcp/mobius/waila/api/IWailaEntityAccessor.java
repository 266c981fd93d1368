// Stand-in for the host's mcp.mobius.waila.api.IWailaEntityAccessor.
package mcp.mobius.waila.api;

public interface IWailaEntityAccessor {
}
