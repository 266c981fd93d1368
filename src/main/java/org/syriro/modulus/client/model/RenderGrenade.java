/*
 * Draws a thrown grenade entity with its type's box model and skin. The position comes in from the
 * caller, and yaw, pitch and roll are each blended between the previous and current angle the
 * short way round. Grenades with no type or no model are skipped. The nested Factory builds one
 * renderer per render manager.
 */
package org.syriro.modulus.client.model;

import javax.annotation.Nonnull;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.IRenderFactory;

import org.lwjgl.opengl.GL11;
import org.syriro.modulus.client.model.objects.CustomItemRenderer;
import org.syriro.modulus.common.grenades.EntityGrenade;

/**
 * Draws a thrown grenade with its type's box model, turned by its interpolated yaw, pitch and roll.
 */
public class RenderGrenade extends Render<EntityGrenade> {

    public RenderGrenade(RenderManager renderManager) {
        super(renderManager);
        this.field_76989_e = 0.0F;
    }

    @Override
    public void func_76986_a(@Nonnull EntityGrenade grenade, double x, double y, double z, float entityYaw, float partialTicks) {
        // Without a type or model there is nothing to draw, and the texture lookup below would
        // dereference the null type.
        if (grenade.type == null || grenade.type.model == null) {
            return;
        }
        func_180548_c(grenade);
        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
        // Yaw and pitch blend from the entity's previous fields toward the axes' current values;
        // roll uses the grenade's own previous roll.
        float yaw = interpolate(grenade.field_70126_B, grenade.axes.getYaw(), partialTicks);
        float pitch = interpolate(grenade.field_70127_C, grenade.axes.getPitch(), partialTicks);
        float roll = interpolate(grenade.prevRotationRoll, grenade.axes.getRoll(), partialTicks);
        // Rotations apply yaw about y, then pitch about z, then roll about x, so pitch and roll
        // act in the already-yawed frame.
        GL11.glRotatef(-yaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(pitch, 0.0F, 0.0F, 1.0F);
        GL11.glRotatef(roll, 1.0F, 0.0F, 0.0F);
        float modelScale = grenade.type.model.modelScale;
        GL11.glScalef(modelScale, modelScale, modelScale);
        grenade.type.model.render();
        GL11.glPopMatrix();
    }

    /** The angle between the previous and the current one, turning the short way round. */
    private static float interpolate(float previous, float current, float partialTicks) {
        // The delta is wrapped into (-180, 180]. For example, previous 170 and current -170 give
        // -340, which wraps to 20, so at partialTicks 0.5 the result is 180 rather than 0.
        float delta = current - previous;
        while (delta > 180) delta -= 360;
        while (delta <= -180) delta += 360;
        return previous + delta * partialTicks;
    }

    @Override
    protected ResourceLocation func_110775_a(@Nonnull EntityGrenade grenade) {
        // Uses the first entry of modelSkins, so every grenade type that reaches this needs at
        // least one skin.
        return CustomItemRenderer.getTextureLocation(grenade.type.contentPackType, grenade.type.getAssetDir(),
                grenade.type.modelSkins[0].getSkin());
    }

    public static class Factory implements IRenderFactory<EntityGrenade> {
        @Override
        public Render<? super EntityGrenade> createRenderFor(RenderManager manager) {
            return new RenderGrenade(manager);
        }
    }
}
