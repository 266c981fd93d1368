package org.syriro.modulus.common.vehicles;

/**
 * Helicopter types are read from the vehicle content, told apart there by
 * {@code "vehicleType": "HELICOPTER"}. They share the vehicle asset folder and, like boats, are drawn
 * only with custom (OBJ or Metasequoia) models.
 */
public class HelicopterType extends VehicleType {
    @Override
    public EnumVehicle getVehicleType() {
        return EnumVehicle.HELICOPTER;
    }

    @Override
    public boolean supportsToolbox() {
        return false;
    }
}
