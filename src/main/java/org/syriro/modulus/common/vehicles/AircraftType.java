package org.syriro.modulus.common.vehicles;

/**
 * Aircraft types load assets from "aircraft" and steer by pitch and yaw.
 */
public class AircraftType extends VehicleType {
    @Override
    public String getAssetDir() {
        return "aircraft";
    }

    @Override
    public EnumVehicle getVehicleType() {
        return EnumVehicle.AIRCRAFT;
    }
}
