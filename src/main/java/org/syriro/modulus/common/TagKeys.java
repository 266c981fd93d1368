/*
 * String keys for tag data shared by the code that writes and reads it; SKIN_ID, for example,
 * matches the "skinId" key TagUtils reads from an item stack's tag.
 */
package org.syriro.modulus.common;

public class TagKeys {

    public static final String CHAMBERED_ROUND = "chamberedRound";

    public static final String CHAMBERED_ROUND_BULLET = "chamberedRoundBullet";

    public static final String REMAINING_BURST = "remainingBurst";

    /**
     * The stored key is all lower case, unlike the constant's name.
     */
    public static final String FIRE_MODE = "firemode";

    public static final String SKIN_ID = "skinId";

    public static final String ITEMS = "items";

    public static final String AMMO_STACK = "ammoStack";

    public static final String AMMO_COUNT = "ammoCount";

    public static final String MAG_COUNT = "magCount";

    public static final String AMMO_BULLET = "ammoBullet";

    public static final String INTERNAL_NAME = "internalName";

    /**
     * Keys from here on start with a capital letter; the exact case is part of the key.
     */
    public static final String DIRECTION = "Direction";

    public static final String VEHICLE_DISABLED = "VehicleDisabled";

    public static final String HEALTH = "Health";

    public static final String BARREL_ANGLE = "BarrelAngle";

    public static final String SEATING_POSITIONS = "SeatingPositions";

    public static final String ENTITY_ID = "EntityId";

    public static final String TURRET_YAW = "TurretYaw";
}
