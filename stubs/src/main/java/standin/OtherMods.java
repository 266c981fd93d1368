// The stand-in host's part of the other mods the mod works with (JEI, WAILA, Custom NPCs): as it does Forge's
// part, the example reports these mods as loaded, and finds and calls their plugins as the mods themselves do.
package standin;

import java.util.HashMap;
import java.util.Map;

import mcp.mobius.waila.api.IWailaPlugin;
import mcp.mobius.waila.api.WailaPlugin;
import mcp.mobius.waila.api.impl.ModuleRegistrar;
import mezz.jei.api.IModPlugin;
import mezz.jei.startup.SubtypeRegistry;
import net.minecraftforge.fml.client.registry.IRenderFactory;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.FMLModContainer;
import net.minecraftforge.fml.common.Loader;
import noppes.npcs.client.renderer.RenderCustomNpc;
import noppes.npcs.entity.EntityCustomNpc;

public final class OtherMods {
    private OtherMods() {
    }

    /**
     * Reports the mods (e.g. "jei", "waila", "customnpcs") as loaded: each gets a mod container in the Loader.
     * Call before {@link Example#start}, which adds the mod's own container last, so that it stays the active
     * one. Custom NPCs also registers its NPC renderer, as it does in its pre-initialization; the client's render
     * manager gets it with the mod's own renderers.
     */
    public static void report(String... modIds) {
        for (String modId : modIds) {
            Map<String, Object> descriptor = new HashMap<>();
            descriptor.put("modid", modId);
            descriptor.put("version", "");
            Loader.instance().addMod(new FMLModContainer(modId, null, descriptor));
            if ("customnpcs".equals(modId)) {
                IRenderFactory<EntityCustomNpc> factory = RenderCustomNpc::new;
                RenderingRegistry.registerEntityRenderingHandler(EntityCustomNpc.class, factory);
            }
        }
    }

    /**
     * Does JEI's start: builds each class annotated with JEIPlugin and hands it the subtype registry, which it
     * gives back. Call after the mod was started (its items and content are registered).
     */
    public static SubtypeRegistry loadJei() throws ReflectiveOperationException {
        SubtypeRegistry registry = new SubtypeRegistry();
        for (String name : Example.annotated("Lmezz/jei/api/JEIPlugin;")) {
            IModPlugin plugin = Class.forName(name).asSubclass(IModPlugin.class).getConstructor().newInstance();
            plugin.registerItemSubtypes(registry);
        }
        return registry;
    }

    /**
     * Does WAILA's start: builds each class annotated with WailaPlugin whose mod is loaded (or that names none)
     * and lets it register its providers with the registrar, which it gives back.
     */
    public static ModuleRegistrar loadWaila() throws ReflectiveOperationException {
        ModuleRegistrar registrar = new ModuleRegistrar();
        for (String name : Example.annotated("Lmcp/mobius/waila/api/WailaPlugin;")) {
            Class<?> pluginClass = Class.forName(name);
            String required = pluginClass.getAnnotation(WailaPlugin.class).value();
            if (required.isEmpty() || Loader.isModLoaded(required)) {
                pluginClass.asSubclass(IWailaPlugin.class).getConstructor().newInstance().register(registrar);
            }
        }
        return registrar;
    }
}
