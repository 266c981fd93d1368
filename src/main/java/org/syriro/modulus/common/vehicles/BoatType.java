/*
 * Defines the boat vehicle type: assets live in the "boats" directory, its kind is BOAT, and it
 * reports no toolbox support.
 */
package org.syriro.modulus.common.vehicles;

public class BoatType extends VehicleType {
    @Override
    public String getAssetDir() {
        return "boats";
    }

    @Override
    public EnumVehicle getVehicleType() {
        return EnumVehicle.BOAT;
    }

    @Override
    public boolean supportsToolbox() {
        return false;
    }
}
