package org.syriro.modulus.common.vehicles;

import net.minecraft.util.math.Vec3d;

import org.syriro.modulus.utility.Vec3f;

/**
 * Tank settings. A TANK vehicle type makes hidePlayer default to true in loadBaseValues.
 */
public class TankType extends VehicleType {
	public Vec3f turretOrigin; //relative to origin
	public Vec3f barrelOrigin; // relative to turret origin
	public float explosionStrength;
	/**
	 * Default 60 ticks between shots.
	 */
	public int fireDelay; // in ticks
	/**
	 * Default range is -5 to 25.
	 */
	public float maxBarrelAngle; // positive up, negative down
	public float minBarrelAngle;
	public float damage; // bullet damage
    public boolean damageTerrain; // if this tank should damage terrain

    public TankType() {
        turretOrigin = new Vec3f(Vec3d.field_186680_a);
        barrelOrigin = new Vec3f(Vec3d.field_186680_a);
        explosionStrength = 4.0F;
        fireDelay = 60;
        maxBarrelAngle = 25;
        minBarrelAngle = -5;
        damage = 12;
        damageTerrain = true;
    }

    @Override
    public String getAssetDir() {
        // Tank assets load from "tanks" rather than "vehicles".
        return "tanks";
    }

    @Override
    public EnumVehicle getVehicleType() {
        return EnumVehicle.TANK;
    }

}
