// Stand-in for the host's net.minecraft.client.audio.SoundHandler.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Plays no audio: each sound asked for is recorded, in order. */
public class SoundHandler {
    private final List<ISound> played = new ArrayList<>();

    public void func_147682_a(ISound p0) {
        if (p0 != null) {
            played.add(p0);
        }
    }

    /** The sounds played so far. */
    public List<ISound> getPlayedSounds() {
        return Collections.unmodifiableList(played);
    }
}
