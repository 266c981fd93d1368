/*
 * Models a thrown projectile that explodes at its first impact on the server, or is removed
 * without exploding after 100 updates. The long constructor sets explosion power, gravity, terrain
 * damage and a particle trail, and the shorter constructors keep the field defaults. Each update
 * moves the projectile through the parent class, counts its own age and, when the trail is on,
 * emits ten particles at its position.
 */
package org.syriro.modulus.common.entity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import noppes.npcs.api.constants.ParticleType;

public class EntityExplosiveProjectile extends EntityThrowable {
    /**
     * These defaults hold for every constructor except the one that takes all four values.
     */
    private float explosionPower = 1.0F;

    /**
     * Returned from func_70185_h as the downward pull applied on each update.
     */
    private float gravityVelocity = 0.01F;
    private boolean damagesTerrain = false;
    private boolean hasRocketTrail = false;
    /**
     * A separate age counter, raised after super.func_70071_h_ has run.
     */
    private int ticksExisted = 0;

    public EntityExplosiveProjectile(World worldIn) {
        super(worldIn);
    }

    public EntityExplosiveProjectile(World worldIn, double x, double y, double z) {
        super(worldIn, x, y, z);
    }

    public EntityExplosiveProjectile(World worldIn, EntityLivingBase throwerIn) {
        super(worldIn, throwerIn);
    }

    public EntityExplosiveProjectile(World worldIn, EntityLivingBase throwerIn, float explosionPower, float gravityVelocity,
                                     boolean damagesTerrain, boolean hasRocketTrail) {
        super(worldIn, throwerIn);
        this.explosionPower = explosionPower;
        this.gravityVelocity = gravityVelocity;
        this.damagesTerrain = damagesTerrain;
        this.hasRocketTrail = hasRocketTrail;
    }


    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        ticksExisted++;
        // The 101st update raises the count to 101 and removes the projectile without an
        // explosion.
        if (ticksExisted > 100) {
            this.func_70106_y();
        }

        if (hasRocketTrail) {
            for (int i = 0; i < 10; i++) {
                // nextInt(10) − 5 spans −5 to 4, so each component lies between −0.625 and 0.5.
                // The three values are passed as the particle's velocity.
                double x = (field_70146_Z.nextInt(10) - 5) / 8.0;
                double y = (field_70146_Z.nextInt(10) - 5) / 8.0;
                double z = (field_70146_Z.nextInt(10) - 5) / 8.0;
                field_70170_p.func_175688_a(ParticleType.getMCType(1), field_70165_t, field_70163_u, field_70161_v, x, y, z, new int[0]);

            }

        }
    }

    @Override
    protected float func_70185_h() {
        return gravityVelocity;
    }

    @Override
    protected void func_70184_a(RayTraceResult result) {
        // Any result, whether a block or an entity, triggers the explosion, on the server only.
        if (!field_70170_p.field_72995_K)
            explode();
    }

    /**
     * Explodes at the current position with this entity as the source, then marks it dead.
     */
    private void explode() {
        field_70170_p.func_72876_a(this, field_70165_t, field_70163_u, field_70161_v, explosionPower, damagesTerrain);
        this.func_70106_y();
    }
}
