// Stand-in for the host's noppes.npcs.api.constants.ParticleType.
package noppes.npcs.api.constants;

import net.minecraft.util.EnumParticleTypes;

public class ParticleType {
    public static EnumParticleTypes getMCType(int p0) {
        return null;
    }
}
