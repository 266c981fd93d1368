/*
 * Draws a vehicle's box model at 1/16 unit per model pixel. render draws the body, then the wheels
 * after writing the ground vehicle's roll and steer angles into the wheel parts, then the turret
 * and barrel, each turned about its own origin. renderDrillBit draws the drill head by itself, and
 * drillHeadModel is drawn nowhere else in this file. Both rely on rotateAbout to turn parts about
 * a pivot in model pixels.
 */
package org.syriro.modulus.client.model;

import java.util.List;

import net.minecraft.entity.Entity;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;
import org.syriro.modulus.client.model.objects.TurboBase;
import org.syriro.modulus.client.tmt.ModelRendererTurbo;
import org.syriro.modulus.common.vehicles.EntityGroundVehicle;
import org.syriro.modulus.common.vehicles.EntityTank;
import org.syriro.modulus.common.vehicles.EntityVehicle;

/**
 * Box model of a vehicle. The model faces along x: the wheels roll about z and steer about y, the
 * turret turns about y round turretOrigin and the barrel is raised about z round barrelOrigin.
 * Origins are in model pixels.
 */
public class ModelVehicle extends TurboBase {
    public ModelRendererTurbo[] frontWheelModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] backWheelModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] turretModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] barrelModel = new ModelRendererTurbo[0];
    /**
     * Not drawn by render; only renderDrillBit draws these parts.
     */
    public ModelRendererTurbo[] drillHeadModel = new ModelRendererTurbo[0];

    /**
     * In model pixels; rotateAbout multiplies by 0.0625, so an origin x of 16 becomes 1.0 unit.
     */
    public Vector3f turretOrigin = new Vector3f();
    public Vector3f barrelOrigin = new Vector3f();
    public Vector3f drillHeadOrigin = new Vector3f();

    @Override
    protected List<ModelRendererTurbo[]> getPartArrays() {
        List<ModelRendererTurbo[]> arrays = super.getPartArrays();
        arrays.add(frontWheelModel);
        arrays.add(backWheelModel);
        arrays.add(turretModel);
        arrays.add(barrelModel);
        arrays.add(drillHeadModel);
        return arrays;
    }

    /** Draws the body, the wheels posed from the vehicle, and the turret and barrel. */
    public void render(EntityVehicle vehicle, float partialTicks) {
        // 0.0625 is 1/16, one model pixel.
        float scale = 0.0625F;
        renderParts(bodyModel, scale);

        if (vehicle instanceof EntityGroundVehicle) {
            EntityGroundVehicle groundVehicle = (EntityGroundVehicle) vehicle;
            // wheelsYaw is in degrees, the wheel angles in radians.
            float steer = vehicle.type.rotateWheels ? (float) Math.toRadians(-groundVehicle.wheelsYaw) : 0.0F;
            for (ModelRendererTurbo wheel : frontWheelModel) {
                if (wheel != null) {
                    // The wheel angles are stored on the shared part objects, so they stay set
                    // until the next ground vehicle sets them again.
                    wheel.field_78808_h = groundVehicle.frontWheelsAngle;
                    wheel.field_78796_g = steer;
                }
            }
            // Back wheels only roll; their steer angle is never set here.
            for (ModelRendererTurbo wheel : backWheelModel) {
                if (wheel != null) {
                    wheel.field_78808_h = groundVehicle.rearWheelsAngle;
                }
            }
        }
        // The wheels are drawn for every vehicle; a vehicle that is not a ground vehicle draws
        // them with whatever angles they last held.
        renderParts(frontWheelModel, scale);
        renderParts(backWheelModel, scale);

        // The yaw change is wrapped into (-180, 180] so the vehicle turns the short way: prev 170
        // and current -170 give -340, wrapped to 20, and at partialTicks 0.5 the yaw is 170 + 10 =
        // 180.
        float dYaw = vehicle.field_70177_z - vehicle.field_70126_B;
        while (dYaw > 180) dYaw -= 360;
        while (dYaw <= -180) dYaw += 360;
        float vehicleYaw = vehicle.field_70126_B + dYaw * partialTicks;
        Entity driver = vehicle.func_184179_bs();
        // A driver's yaw aims the turret; with no driver a tank uses its stored turret yaw and any
        // other vehicle uses its own yaw, which makes the turn below zero.
        float turretYaw = driver != null ? driver.field_70177_z
                : vehicle instanceof EntityTank ? ((EntityTank) vehicle).getTurretYaw() : vehicleYaw;
        float barrelAngle = vehicle instanceof EntityTank ? ((EntityTank) vehicle).getBarrelAngle() : 0.0F;

        GL11.glPushMatrix();
        // The turret turns by the gap between vehicle and turret yaw in degrees, since glRotatef
        // takes degrees.
        rotateAbout(turretOrigin, vehicleYaw - turretYaw, 0.0F, 1.0F, 0.0F, scale);
        renderParts(turretModel, scale);
        // Applied after the turret rotation and before the pop, so the barrel turns with the
        // turret and is then raised about its own origin.
        rotateAbout(barrelOrigin, barrelAngle, 0.0F, 0.0F, 1.0F, scale);
        renderParts(barrelModel, scale);
        GL11.glPopMatrix();
    }

    /** Draws the drill head spinning about x round drillHeadOrigin while the vehicle is driven. */
    public void renderDrillBit(EntityVehicle vehicle, float partialTicks) {
        float scale = 0.0625F;
        // While driven the head turns 18 degrees per tick, one full turn every 20 ticks; with no
        // driver it rests at 0.
        float angle = vehicle.func_184179_bs() != null ? (vehicle.field_70173_aa + partialTicks) * 18.0F : 0.0F;
        GL11.glPushMatrix();
        rotateAbout(drillHeadOrigin, angle, 1.0F, 0.0F, 0.0F, scale);
        renderParts(drillHeadModel, scale);
        GL11.glPopMatrix();
    }

    /**
     * Moves to the origin, rotates and moves back, so the parts turn about the origin and not
     * about the model's zero point.
     */
    private static void rotateAbout(Vector3f origin, float angle, float x, float y, float z, float scale) {
        GL11.glTranslatef(origin.x * scale, origin.y * scale, origin.z * scale);
        GL11.glRotatef(angle, x, y, z);
        GL11.glTranslatef(-origin.x * scale, -origin.y * scale, -origin.z * scale);
    }
}
