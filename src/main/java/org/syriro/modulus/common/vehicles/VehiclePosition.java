package org.syriro.modulus.common.vehicles;

/**
 * A root position on a vehicle from which the offset of a mounted weapon is measured.
 */
public enum VehiclePosition {
    DRIVER,
    TURRET,
    BARREL
}
