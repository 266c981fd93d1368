/*
 * Draws an aircraft in the entity pass. func_76986_a binds the skin from func_110775_a,
 * interpolates yaw, pitch and roll with wrap so each turns the short way, then takes one of two
 * paths: a ModelVehicle is turned so it faces along x and drawn with its own scale, while a
 * Wavefront or Metasequoia object is turned, moved by the type's model config and scaled by it. An
 * aircraft with neither kind of model draws nothing.
 */
package org.syriro.modulus.client.model;

import javax.annotation.Nonnull;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.IRenderFactory;

import org.lwjgl.opengl.GL11;
import org.syriro.modulus.api.client.model.ModelTransform;
import org.syriro.modulus.api.client.model.TransformType;
import org.syriro.modulus.common.vehicles.EntityAircraft;
import org.syriro.modulus.common.vehicles.VehicleType;

/**
 * Draws an aircraft in the normal entity pass: a box model (ModelVehicle) facing along x, or a
 * Wavefront/Metasequoia model placed by the type's model config, like the ground vehicles.
 */
public class RenderAircraft extends Render<EntityAircraft> {

    public RenderAircraft(RenderManager renderManager) {
        super(renderManager);
        // An aircraft casts no shadow.
        this.field_76989_e = 0.0F;
    }

    @Override
    public void func_76986_a(@Nonnull EntityAircraft aircraft, double x, double y, double z, float entityYaw, float partialTicks) {
        VehicleType type = aircraft.type;
        // Bail out before binding a texture when there is no type or no model of either kind.
        if (type == null || (!(type.model instanceof ModelVehicle) && type.modelObject == null)) {
            return;
        }
        func_180548_c(aircraft);
        // Each angle is interpolated from last tick's value by the wrapped change: prev yaw 350,
        // yaw 10 gives a change of 20, so at partialTicks 0.5 the yaw is 360.
        float yaw = aircraft.field_70126_B + wrap(aircraft.field_70177_z - aircraft.field_70126_B) * partialTicks;
        float pitch = aircraft.field_70127_C + wrap(aircraft.field_70125_A - aircraft.field_70127_C) * partialTicks;
        float roll = aircraft.prevRotationRoll + wrap(aircraft.rotationRoll - aircraft.prevRotationRoll) * partialTicks;

        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
        if (type.model instanceof ModelVehicle) {
            // The box model faces along x, so it starts 90 degrees from the Wavefront path's 180.
            GL11.glRotatef(90 - yaw, 0, 1, 0);
            GL11.glRotatef(pitch, 0, 0, 1);
            GL11.glRotatef(roll, 1, 0, 0);
            // Both paths end with this half turn about y after pitch and roll.
            GL11.glRotatef(180, 0, 1, 0);
            GL11.glScalef(type.model.modelScale, type.model.modelScale, type.model.modelScale);
            ((ModelVehicle) type.model).render(aircraft, partialTicks);
        } else {
            GL11.glRotatef(180 - yaw, 0, 1, 0);
            GL11.glRotatef(pitch, 0, 0, 1);
            GL11.glRotatef(roll, 1, 0, 0);
            GL11.glRotatef(180, 0, 1, 0);
            float modelScale = 1.0F;
            if (type.modelConfig != null) {
                // Transforms are applied in list order; any type other than TRANSLATE or ROTATE is
                // skipped.
                for (ModelTransform transform : type.modelConfig.renderTransformations) {
                    if (transform.type == TransformType.TRANSLATE)
                        GL11.glTranslatef(transform.vector.x, transform.vector.y, transform.vector.z);
                    else if (transform.type == TransformType.ROTATE)
                        GL11.glRotatef(transform.angle, transform.vector.x, transform.vector.y, transform.vector.z);
                }
                // Without a model config the object is drawn at scale 1 with no extra transforms.
                modelScale = type.modelConfig.modelScale;
            }
            GL11.glScalef(modelScale, modelScale, modelScale);
            type.modelObject.renderAll();
        }
        GL11.glPopMatrix();
    }

    /** Wraps an angle difference into (-180, 180]. */
    private static float wrap(float angle) {
        while (angle > 180) angle -= 360;
        while (angle <= -180) angle += 360;
        // Examples: 350 becomes -10, and -180 becomes 180.
        return angle;
    }

    @Override
    protected ResourceLocation func_110775_a(@Nonnull EntityAircraft aircraft) {
        // A disabled aircraft uses RenderVehicle.DISABLED; otherwise the path is skins/<asset
        // dir>/<skin>.png in the content pack's domain, with getSkinId used as an index into
        // modelSkins.
        return aircraft.isDisabled() ? RenderVehicle.DISABLED
                : new ResourceLocation(aircraft.type.contentPackType.getModID(), String.format("skins/%s/%s.png",
                aircraft.type.getAssetDir(), aircraft.type.modelSkins[aircraft.getSkinId()].getSkin()));
    }

    /**
     * Lets the aircraft renderer be registered through IRenderFactory.
     */
    public static class Factory implements IRenderFactory<EntityAircraft> {
        @Override
        public Render<? super EntityAircraft> createRenderFor(RenderManager manager) {
            return new RenderAircraft(manager);
        }
    }
}
