// Stand-in for the host's mcp.mobius.waila.api.IWailaEntityProvider.
package mcp.mobius.waila.api;

import java.util.List;
import net.minecraft.entity.Entity;

/**
 * Adds lines to the tooltip of an entity. Each method gets the lines so far and gives back the lines to show;
 * a provider implements only the parts it registered for, the others keep the lines as they are.
 */
public interface IWailaEntityProvider {
    default List<String> getWailaBody(Entity p0, List<String> p1, IWailaEntityAccessor p2, IWailaConfigHandler p3) {
        return p1;
    }

    default List<String> getWailaHead(Entity p0, List<String> p1, IWailaEntityAccessor p2, IWailaConfigHandler p3) {
        return p1;
    }

    default List<String> getWailaTail(Entity p0, List<String> p1, IWailaEntityAccessor p2, IWailaConfigHandler p3) {
        return p1;
    }
}
