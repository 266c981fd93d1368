// Stand-in for the host's net.minecraft.client.particle.Particle.
package net.minecraft.client.particle;

import net.minecraft.world.World;

/** A particle: where it is and how it moves. Particles are drawn with no art, so they are not drawn. */
public class Particle {
    protected World world;
    protected double posX, posY, posZ;
    protected double motionX, motionY, motionZ;

    protected Particle(World world, double x, double y, double z) {
        this.world = world;
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }

    public Particle(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        this(world, x, y, z);
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
    }

    public double getPosX() {
        return posX;
    }

    public double getPosY() {
        return posY;
    }

    public double getPosZ() {
        return posZ;
    }

    /** Colour, 0 to 1 each. */
    protected float field_70552_h = 1.0F;
    protected float field_70553_i = 1.0F;
    protected float field_70551_j = 1.0F;
    /** Size. */
    protected float field_70544_f = 1.0F;
    /** How strongly it falls, per tick. */
    protected float field_70545_g;
    /** Its age and the age at which it dies, in ticks. */
    protected int field_70546_d;
    protected int field_70547_e = 20;
    protected boolean field_187132_l = true;
    protected double field_187123_c, field_187124_d, field_187125_e;

    public float getRedColorF() {
        return field_70552_h;
    }

    public float getGreenColorF() {
        return field_70553_i;
    }

    public float getBlueColorF() {
        return field_70551_j;
    }

    /** Ages the particle one tick: it falls by its gravity, moves, slows, and dies at its maximum age. */
    public void func_189213_a() {
        field_187123_c = posX;
        field_187124_d = posY;
        field_187125_e = posZ;
        if (field_70546_d++ >= field_70547_e) {
            func_187112_i();
        }
        motionY -= 0.04D * field_70545_g;
        posX += motionX;
        posY += motionY;
        posZ += motionZ;
        motionX *= 0.98D;
        motionY *= 0.98D;
        motionZ *= 0.98D;
    }

    /** Kills the particle. */
    public void func_187112_i() {
        field_187132_l = false;
    }

    /** Whether the particle is still alive. */
    public boolean func_187113_k() {
        return field_187132_l;
    }
}
