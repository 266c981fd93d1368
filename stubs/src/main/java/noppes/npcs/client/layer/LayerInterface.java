// Stand-in for the host's noppes.npcs.client.layer.LayerInterface.
package noppes.npcs.client.layer;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import noppes.npcs.entity.EntityCustomNpc;

/**
 * The base of the layers on a Custom NPC renderer: it keeps the renderer's main model, and for an NPC
 * first poses the layer's parts (rotate) and then draws them (render).
 */
public abstract class LayerInterface implements LayerRenderer {
    public ModelBiped model;

    public LayerInterface(RenderLiving p0) {
        this.model = (ModelBiped) p0.func_177087_b();
    }

    @Override
    public void func_177141_a(EntityLivingBase p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7) {
        if (!(p0 instanceof EntityCustomNpc)) {
            return;
        }
        GlStateManager.func_179094_E();
        rotate(p1, p2, p3, p4, p5, p6);
        render(p1, p2, p3, p4, p5, p7);
        GlStateManager.func_179121_F();
    }

    @Override
    public boolean func_177142_b() {
        return false;
    }

    /** Draws the layer's parts: limb swing, swing amount, partial ticks, age, head yaw, scale. */
    public abstract void render(float p0, float p1, float p2, float p3, float p4, float p5);

    /** Poses the layer's parts: limb swing, swing amount, partial ticks, age, head yaw, head pitch. */
    public abstract void rotate(float p0, float p1, float p2, float p3, float p4, float p5);
}
