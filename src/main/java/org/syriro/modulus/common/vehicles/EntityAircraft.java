/*
 * Aircraft entity that holds per-instance state only (gear, door and wing flags, flap and
 * propeller angles, and a mode starting as AIRPLANE); its per-tick vehicle update does nothing.
 */
package org.syriro.modulus.common.vehicles;

import net.minecraft.world.World;

public class EntityAircraft extends EntityVehicle {
	public boolean varGear = true;
	public boolean varDoor = false;
	public boolean varWing = false;

	public float flapsYaw;
	public float flapsPitchLeft;
	public float flapsPitchRight;
	public float propAngle;

	public AircraftMode mode = AircraftMode.AIRPLANE;

	public EntityAircraft(World worldIn) {
		super(worldIn);
	}

	/**
	 * Passes the type to the superclass first, then calls func_70107_b with the given coordinates.
	 */
	public EntityAircraft(double posX, double posY, double posZ, VehicleType type, World worldIn) {
		super(type, worldIn);
		func_70107_b(posX, posY, posZ);
	}

	@Override
	public void onVehicleUpdate() {
	}
}
