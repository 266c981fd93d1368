/*
 * Enumerates vehicle input actions. UNKNOWN is declared first, so its ordinal is zero.
 */
package org.syriro.modulus.common.vehicles;

@Deprecated
public enum VehicleAction {
    UNKNOWN,
    ACCELERATE,
    DECELERATE,
    LEFT,
    RIGHT,
    UP,
    DOWN,
    HANDBRAKE,
    HEADLIGHTS,
    EXIT,
    CHANGE_SEAT,
    RAISE_TURRET,
    LOWER_TURRET,
    PRIMARY;
}
