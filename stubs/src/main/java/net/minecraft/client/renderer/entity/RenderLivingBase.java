// Stand-in for the host's net.minecraft.client.renderer.entity.RenderLivingBase.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;

/** Draws the main model at the entity's place and then each layer, with the entity's pose. */
public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T> {
    /**
     * The real class lacks this model-less constructor.
     */
    protected RenderLivingBase(RenderManager manager) {
        super(manager);
    }

    protected RenderLivingBase(RenderManager manager, ModelBase model, float shadowSize) {
        super(manager);
        this.field_77045_g = model;
        this.field_76989_e = shadowSize;
    }

    public List<LayerRenderer<T>> field_177097_h = new ArrayList<>();

    public ModelBase field_77045_g;

    public ModelBase func_177087_b() {
        return field_77045_g;
    }

    @SuppressWarnings("unchecked")
    public <V extends EntityLivingBase,U extends LayerRenderer<V>> boolean func_177094_a(U p0) {
        return field_177097_h.add((LayerRenderer<T>) p0);
    }

    @Override
    public void func_76986_a(T p0, double p1, double p2, double p3, float p4, float p5) {
        final float scale = 0.0625F;
        float yaw = p0.field_70126_B + (p0.field_70177_z - p0.field_70126_B) * p5;
        float age = p0.field_70173_aa + p5;
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(p1, p2, p3);
        GlStateManager.func_179114_b(180.0F - yaw, 0.0F, 1.0F, 0.0F);
        // Models are built upside down around a point 24 px above the feet.
        GlStateManager.func_179152_a(-1.0F, -1.0F, 1.0F);
        GlStateManager.func_179109_b(0.0F, -1.501F, 0.0F);
        if (field_77045_g != null) {
            field_77045_g.func_78086_a(p0, 0.0F, 0.0F, p5);
            // Limb swing and head yaw are passed as zero, unlike the real renderer, so limbs stay
            // still.
            field_77045_g.func_78087_a(0.0F, 0.0F, age, 0.0F, p0.field_70125_A, scale, p0);
            func_180548_c(p0);
            field_77045_g.func_78088_a(p0, 0.0F, 0.0F, age, 0.0F, p0.field_70125_A, scale);
        }
        for (LayerRenderer<T> layer : field_177097_h) {
            layer.func_177141_a(p0, 0.0F, 0.0F, p5, age, 0.0F, p0.field_70125_A, scale);
        }
        GlStateManager.func_179121_F();
    }
}
