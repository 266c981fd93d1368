// Stand-in for the host's net.minecraft.util.SoundCategory.
package net.minecraft.util;

public enum SoundCategory {
    PLAYERS;
}
