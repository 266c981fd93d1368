// Stand-in for the host's noppes.npcs.client.layer.LayerInterface.
package noppes.npcs.client.layer;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;

public abstract class LayerInterface implements LayerRenderer {
    public LayerInterface(RenderLiving p0) {
    }

    public ModelBiped model;

    public void func_177141_a(EntityLivingBase p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7) {
    }

    public boolean func_177142_b() {
        return false;
    }

    public void render(float p0, float p1, float p2, float p3, float p4, float p5) {
    }

    public void rotate(float p0, float p1, float p2, float p3, float p4, float p5) {
    }
}
