package org.syriro.modulus.common.guns;

import javax.annotation.Nullable;

/**
 * How a gun fires: one round per trigger pull, rounds for as long as the trigger is held, or a burst
 * of the gun's numBurstRounds. Stored in the gun stack's NBT by name.
 */
public enum WeaponFireMode {
    SEMI,
    FULL,
    BURST;

    /**
     * The mode with this name, ignoring case, or null for an unknown name.
     */
    @Nullable
    public static WeaponFireMode fromString(@Nullable String name) {
        for (WeaponFireMode mode : values()) {
            if (mode.name().equalsIgnoreCase(name)) {
                return mode;
            }
        }
        return null;
    }
}
