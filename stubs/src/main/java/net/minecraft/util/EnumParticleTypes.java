// Stand-in for the host's net.minecraft.util.EnumParticleTypes.
package net.minecraft.util;

public enum EnumParticleTypes {
    EXPLOSION_NORMAL,
    SMOKE_NORMAL,
    SMOKE_LARGE,
    FLAME,
    PORTAL,
    REDSTONE;
}
