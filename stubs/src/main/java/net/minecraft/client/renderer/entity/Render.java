// Stand-in for the host's net.minecraft.client.renderer.entity.Render.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity> {
    /** The manager this renderer was made for. */
    protected final RenderManager renderManager;

    protected Render(RenderManager p0) {
        this.renderManager = p0;
    }

    public float field_76989_e;

    /**
     * Abstract in the real class; here null by default.
     */
    protected ResourceLocation func_110775_a(T p0) {
        return null;
    }

    public void func_110776_a(ResourceLocation p0) {
        if (renderManager.field_78724_e != null) {
            renderManager.field_78724_e.func_110577_a(p0);
        }
    }

    public boolean func_180548_c(T p0) {
        ResourceLocation texture = func_110775_a(p0);
        if (texture == null) {
            return false;
        }
        func_110776_a(texture);
        return true;
    }

    /**
     * Draws nothing, unlike the real one's name tag.
     */
    public void func_76986_a(T p0, double p1, double p2, double p3, float p4, float p5) {
    }

    public RenderManager getRenderManager() {
        return renderManager;
    }
}
