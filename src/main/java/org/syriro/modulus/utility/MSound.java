/*
 * Plain holder for one sound to play: block position, sound name, volume and pitch, all public
 * fields set once by the constructor.
 */
package org.syriro.modulus.utility;

import net.minecraft.util.math.BlockPos;

/**
 * A simple custom class for gun sounds.
 */
public class MSound {
    public MSound(BlockPos blockPos, String sound, float volume, float pitch) {
        this.blockPos = blockPos;
        this.soundName = sound;
        this.volume = volume;
        this.pitch = pitch;
    }

    public BlockPos blockPos;
    public String soundName;
    public float volume, pitch;
}
