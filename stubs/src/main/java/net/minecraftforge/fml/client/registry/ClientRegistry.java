// Stand-in for the host's net.minecraftforge.fml.client.registry.ClientRegistry.
package net.minecraftforge.fml.client.registry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    private static final Map<Class<?>, TileEntitySpecialRenderer<?>> TILE_ENTITY_RENDERERS = new HashMap<>();
    private static final List<KeyBinding> KEY_BINDINGS = new ArrayList<>();

    public static <T> void bindTileEntitySpecialRenderer(Class<T> p0, TileEntitySpecialRenderer<? super T> p1) {
        // Only kept in this map, unlike Forge, which puts the renderer into the tile entity
        // renderer dispatcher and gives the renderer that dispatcher.
        TILE_ENTITY_RENDERERS.put(p0, p1);
    }

    /** Keeps the binding and appends it to the client's options (GameSettings.field_74324_K). */
    public static void registerKeyBinding(KeyBinding p0) {
        KEY_BINDINGS.add(p0);
        Minecraft mc = Minecraft.func_71410_x();
        if (mc != null && mc.field_71474_y != null) {
            GameSettings settings = mc.field_71474_y;
            KeyBinding[] bindings = Arrays.copyOf(settings.field_74324_K, settings.field_74324_K.length + 1);
            bindings[bindings.length - 1] = p0;
            settings.field_74324_K = bindings;
        }
    }

    /** The renderer bound to the tile entity class, or null. */
    public static TileEntitySpecialRenderer<?> getTileEntityRenderer(Class<?> tileEntityClass) {
        return TILE_ENTITY_RENDERERS.get(tileEntityClass);
    }

    /** The bindings registered so far, in order. */
    public static List<KeyBinding> getKeyBindings() {
        return Collections.unmodifiableList(KEY_BINDINGS);
    }
}
