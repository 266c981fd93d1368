// Stand-in for the host's noppes.npcs.api.constants.ParticleType.
package noppes.npcs.api.constants;

import net.minecraft.util.EnumParticleTypes;

/** Particle ids of the scripting API: 0 is none, 1 smoke, 2 large smoke, 3 flame, 4 portal, 5 redstone. */
public class ParticleType {
    private static final EnumParticleTypes[] TYPES = {null, EnumParticleTypes.SMOKE_NORMAL,
            EnumParticleTypes.SMOKE_LARGE, EnumParticleTypes.FLAME, EnumParticleTypes.PORTAL,
            EnumParticleTypes.REDSTONE};

    /** The vanilla particle for the id; null for none or an unknown id. */
    public static EnumParticleTypes getMCType(int p0) {
        return p0 >= 0 && p0 < TYPES.length ? TYPES[p0] : null;
    }
}
