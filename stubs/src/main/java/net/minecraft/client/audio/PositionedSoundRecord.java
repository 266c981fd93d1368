// Stand-in for the host's net.minecraft.client.audio.PositionedSoundRecord.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

/** A sound to play once, here at the listener (not placed in the world). */
public class PositionedSoundRecord implements ISound {
    private final SoundEvent sound;
    private final float volume;
    private final float pitch;

    public PositionedSoundRecord(SoundEvent sound, float volume, float pitch) {
        this.sound = sound;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** A sound played at the listener, with the given pitch and volume. */
    public static PositionedSoundRecord func_194007_a(SoundEvent p0, float p1, float p2) {
        return new PositionedSoundRecord(p0, p2, p1);
    }

    public SoundEvent getSoundEvent() {
        return sound;
    }

    @Override
    public ResourceLocation getSoundLocation() {
        return sound.getRegistryName();
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public float getPitch() {
        return pitch;
    }
}
