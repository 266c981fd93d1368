package org.syriro.modulus.common.guns;

import net.minecraft.util.DamageSource;

/**
 * The mod's own damage sources. Vehicles compare against VEHICLE by reference, so it is one shared
 * instance.
 */
public class MDamageSources {
    public static final DamageSource VEHICLE = new DamageSource("exw.vehicle");
}
