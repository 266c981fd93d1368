/*
 * Boat entity with an empty per-tick update; the positional constructor hands a BoatType to the
 * superclass, then calls func_70107_b with the coordinates.
 */
package org.syriro.modulus.common.vehicles;

import net.minecraft.world.World;

public class EntityBoat extends EntityVehicle {
    public EntityBoat(World worldIn) {
        super(worldIn);
    }

    @Override
    public void onVehicleUpdate() {

    }

    public EntityBoat(double posX, double posY, double posZ, BoatType type, World worldIn) {
        super(type, worldIn);
        this.func_70107_b(posX, posY, posZ);
    }
}
