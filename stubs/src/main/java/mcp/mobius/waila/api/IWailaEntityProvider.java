// Stand-in for the host's mcp.mobius.waila.api.IWailaEntityProvider.
package mcp.mobius.waila.api;

import java.util.List;
import net.minecraft.entity.Entity;

public interface IWailaEntityProvider {
    default List<String> getWailaBody(Entity p0, List<String> p1, IWailaEntityAccessor p2, IWailaConfigHandler p3) {
        return null;
    }

    default List<String> getWailaHead(Entity p0, List<String> p1, IWailaEntityAccessor p2, IWailaConfigHandler p3) {
        return null;
    }

    default List<String> getWailaTail(Entity p0, List<String> p1, IWailaEntityAccessor p2, IWailaConfigHandler p3) {
        return null;
    }
}
