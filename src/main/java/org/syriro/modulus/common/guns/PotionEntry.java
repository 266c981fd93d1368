package org.syriro.modulus.common.guns;

/**
 * A potion effect given in a pack file: the effect's registry name, its duration in ticks and its
 * amplifier (0 is level I).
 */
public class PotionEntry {
    public String potionName;
    public int duration = 20;
    public int amplifier = 0;
}
