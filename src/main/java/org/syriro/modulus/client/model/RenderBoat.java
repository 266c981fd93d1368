/*
 * Draws a boat entity by binding a skin texture picked from the entity's skin id, then rendering
 * its whole model inside a GL matrix push/pop. The matrix moves to the given position, turns the
 * model, drops it and applies the yaw. A nested factory builds the renderer from a render manager.
 */
package org.syriro.modulus.client.model;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.IRenderFactory;

import org.lwjgl.opengl.GL11;
import org.syriro.modulus.common.vehicles.EntityBoat;

public class RenderBoat extends Render<EntityBoat> {

    public RenderBoat(RenderManager renderManager) {
        super(renderManager);
    }

    @Override
    public void func_76986_a(EntityBoat entity, double x, double y, double z, float entityYaw, float partialTicks) {
        // A skin id above zero indexes modelSkins directly; zero or any negative id falls back to
        // the first skin, so id -1 uses modelSkins[0].
        String skin = entity.getSkinId() > 0 ? entity.type.modelSkins[entity.getSkinId()].getSkin()
                : entity.type.modelSkins[0].getSkin();
        func_110776_a(
                new ResourceLocation(entity.type.contentPackType.getModID(), "skins/boats/" + skin + ".png"));
        GL11.glPushMatrix();
        {
            GL11.glTranslated(x, y, z);
            GL11.glRotated(90, 0, 1, 0);
            GL11.glTranslated(0, -5, 0);
            // GL applies these in reverse order to the vertices: yaw about the negative Y axis
            // first, then the 5-unit drop, then the fixed 90 degree turn, then the move to x, y,
            // z.
            GL11.glRotated(entityYaw, 0, -1, 0);
            entity.type.modelObject.renderAll();
        }
        GL11.glPopMatrix();
    }

    @Override
    protected ResourceLocation func_110775_a(EntityBoat entity) {
        return null;
    }

    public static class Factory implements IRenderFactory<EntityBoat> {
        @Override
        public Render<? super EntityBoat> createRenderFor(RenderManager manager) {
            return new RenderBoat(manager);
        }
    }
}
