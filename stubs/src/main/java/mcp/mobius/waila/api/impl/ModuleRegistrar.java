// Stand-in for the host's mcp.mobius.waila.api.impl.ModuleRegistrar.
package mcp.mobius.waila.api.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mcp.mobius.waila.api.IWailaConfigHandler;
import mcp.mobius.waila.api.IWailaEntityAccessor;
import mcp.mobius.waila.api.IWailaEntityProvider;
import mcp.mobius.waila.api.IWailaRegistrar;
import mcp.mobius.waila.config.FormattingConfig;
import net.minecraft.entity.Entity;

/**
 * The registrar WAILA hands to its plugins. It keeps the head, body and tail providers per class, in the
 * order they were registered (a provider registered twice is called twice), and builds an entity's tooltip:
 * the head starts with the entity's name, body and tail start empty, and each provider registered for a
 * class the entity is an instance of gets the lines in turn.
 */
public class ModuleRegistrar implements IWailaRegistrar {
    private final Map<Class<?>, List<IWailaEntityProvider>> headProviders = new LinkedHashMap<>();
    private final Map<Class<?>, List<IWailaEntityProvider>> bodyProviders = new LinkedHashMap<>();
    private final Map<Class<?>, List<IWailaEntityProvider>> tailProviders = new LinkedHashMap<>();

    @Override
    public void registerBodyProvider(IWailaEntityProvider p0, Class p1) {
        bodyProviders.computeIfAbsent(p1, c -> new ArrayList<>()).add(p0);
    }

    @Override
    public void registerHeadProvider(IWailaEntityProvider p0, Class p1) {
        headProviders.computeIfAbsent(p1, c -> new ArrayList<>()).add(p0);
    }

    @Override
    public void registerTailProvider(IWailaEntityProvider p0, Class p1) {
        tailProviders.computeIfAbsent(p1, c -> new ArrayList<>()).add(p0);
    }

    public List<String> getWailaHead(Entity entity, IWailaEntityAccessor accessor, IWailaConfigHandler config) {
        List<String> tip = new ArrayList<>();
        tip.add(String.format(FormattingConfig.entityFormat, entity.func_70005_c_()));
        for (IWailaEntityProvider provider : providers(headProviders, entity)) {
            tip = provider.getWailaHead(entity, tip, accessor, config);
        }
        return tip;
    }

    public List<String> getWailaBody(Entity entity, IWailaEntityAccessor accessor, IWailaConfigHandler config) {
        List<String> tip = new ArrayList<>();
        for (IWailaEntityProvider provider : providers(bodyProviders, entity)) {
            tip = provider.getWailaBody(entity, tip, accessor, config);
        }
        return tip;
    }

    public List<String> getWailaTail(Entity entity, IWailaEntityAccessor accessor, IWailaConfigHandler config) {
        List<String> tip = new ArrayList<>();
        for (IWailaEntityProvider provider : providers(tailProviders, entity)) {
            tip = provider.getWailaTail(entity, tip, accessor, config);
        }
        return tip;
    }

    /** The whole tooltip WAILA shows for the entity with the given options: head, body, then tail lines. */
    public List<String> getTooltip(Entity entity, IWailaConfigHandler config) {
        IWailaEntityAccessor accessor = new IWailaEntityAccessor() {
        };
        List<String> lines = new ArrayList<>(getWailaHead(entity, accessor, config));
        lines.addAll(getWailaBody(entity, accessor, config));
        lines.addAll(getWailaTail(entity, accessor, config));
        return lines;
    }

    private static List<IWailaEntityProvider> providers(Map<Class<?>, List<IWailaEntityProvider>> byClass, Entity entity) {
        List<IWailaEntityProvider> found = new ArrayList<>();
        for (Map.Entry<Class<?>, List<IWailaEntityProvider>> entry : byClass.entrySet()) {
            if (entry.getKey().isInstance(entity)) {
                found.addAll(entry.getValue());
            }
        }
        return found;
    }
}
