package org.syriro.modulus.client.particle;

import net.minecraft.client.particle.Particle;
import net.minecraft.world.World;

/**
 * A drop of blood: a small dark red particle that flies off with the given motion, falls and
 * dies within a second or two.
 */
public class EntityBloodFX extends Particle {

    /**
     * The last argument adds to the drop's size; 0 keeps the normal size.
     */
    public EntityBloodFX(World world, double x, double y, double z, double motionX, double motionY, double motionZ, double extraSize) {
        super(world, x, y, z, motionX, motionY, motionZ);
        // Dark red, a little darker or lighter from drop to drop.
        float shade = 0.6F + (float) Math.random() * 0.3F;
        this.field_70552_h = shade;
        this.field_70553_i = 0.0F;
        this.field_70551_j = 0.0F;
        this.field_70544_f = (float) (0.6F + Math.random() * 0.4F + extraSize);
        this.field_70545_g = 1.0F;
        this.field_70547_e = 20 + (int) (Math.random() * 20);
    }
}
