// Stand-in for the host's net.minecraft.client.renderer.entity.RenderManager.
package net.minecraft.client.renderer.entity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityArmorStand;

/**
 * Finds the renderer of an entity by its class (or the nearest superclass that has one). Players
 * are drawn by the "default" or "slim" player renderer. Holds the vanilla armor stand renderer;
 * the mod's renderers arrive through RenderingRegistry.loadEntityRenderers.
 */
public class RenderManager {
    public TextureManager field_78724_e;

    public Map<Class<? extends Entity>,Render<? extends Entity>> field_78729_o = new HashMap<>();

    private final Map<String, RenderPlayer> skinMap = new HashMap<>();
    private final RenderItem itemRenderer;

    public RenderManager(TextureManager textureManager, RenderItem itemRenderer) {
        this.field_78724_e = textureManager;
        this.itemRenderer = itemRenderer;
        field_78729_o.put(EntityArmorStand.class, new RenderArmorStand(this));
        RenderPlayer defaultPlayer = new RenderPlayer(this, false);
        skinMap.put("default", defaultPlayer);
        skinMap.put("slim", new RenderPlayer(this, true));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> Render<T> func_78713_a(Entity p0) {
        if (p0 instanceof AbstractClientPlayer) {
            return (Render<T>) skinMap.get("default");
        }
        return func_78715_a(p0.getClass());
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> Render<T> func_78715_a(Class<? extends Entity> p0) {
        for (Class<?> c = p0; c != null && Entity.class.isAssignableFrom(c); c = c.getSuperclass()) {
            Render<? extends Entity> render = field_78729_o.get(c);
            if (render != null) {
                return (Render<T>) render;
            }
        }
        return null;
    }

    public Map<String,RenderPlayer> getSkinMap() {
        return Collections.unmodifiableMap(skinMap);
    }

    public RenderItem getItemRenderer() {
        return itemRenderer;
    }
}
