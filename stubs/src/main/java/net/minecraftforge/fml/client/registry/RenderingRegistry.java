// Stand-in for the host's net.minecraftforge.fml.client.registry.RenderingRegistry.
package net.minecraftforge.fml.client.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

/** Keeps a render factory per entity class until the render manager is filled with the renderers. */
public class RenderingRegistry {
    private static final Map<Class<?>, IRenderFactory<?>> FACTORIES = new LinkedHashMap<>();

    public static <T> void registerEntityRenderingHandler(Class<T> p0, IRenderFactory<? super T> p1) {
        FACTORIES.put(p0, p1);
    }

    /**
     * Builds a renderer from each factory registered so far into the manager's map
     * (field_78729_o), replacing one already there for the same class. Call once the mod's
     * pre-initialization has registered its factories.
     */
    @SuppressWarnings("unchecked")
    public static void loadEntityRenderers(RenderManager manager) {
        for (Map.Entry<Class<?>, IRenderFactory<?>> entry : FACTORIES.entrySet()) {
            Render<? extends Entity> render = entry.getValue().createRenderFor(manager);
            if (render == null) {
                throw new IllegalArgumentException("Render factory for " + entry.getKey().getName() + " made no renderer");
            }
            manager.field_78729_o.put((Class<? extends Entity>) entry.getKey(), render);
        }
    }
}
