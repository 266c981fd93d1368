package org.syriro.modulus.common.vehicles;

/**
 * The kind of vehicle a VehicleType describes. It picks the physics branches (tanks turn in place,
 * boats take no underwater damage, aircraft steer by pitch and yaw) and the hidePlayer default.
 */
public enum EnumVehicle {
    GROUND,
    TANK,
    BOAT,
    AIRCRAFT,
    HELICOPTER
}
