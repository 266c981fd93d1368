// Stand-in for the host's net.minecraft.client.audio.ISound.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

public interface ISound {
    /** The name of the sound event to play. */
    ResourceLocation getSoundLocation();

    float getVolume();

    float getPitch();
}
