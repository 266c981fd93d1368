/*
 * Models a shotgun pellet whose damage falls linearly with its age and which is removed on its
 * third update. It hurts the first entity it hits that is neither its thrower nor another pellet,
 * and then disappears. Block hits are ignored here.
 */
package org.syriro.modulus.common.entity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityShotgunPellet extends EntityThrowable {
    public float damage;
    /**
     * A float, so that getAdjustedDamage divides without integer truncation.
     */
    private float ticksExisted = 0;
    private float lifespan = 2.5F;

    public EntityShotgunPellet(World worldIn) {
        super(worldIn);
    }

    public EntityShotgunPellet(World worldIn, EntityLivingBase throwerIn, float damage) {
        super(worldIn, throwerIn);

        this.damage = damage;
        this.func_189654_d(true);
    }

    @Override
    protected void func_70184_a(RayTraceResult result) {
        if (result.field_72313_a == RayTraceResult.Type.ENTITY && result.field_72308_g != func_85052_h() && !(result.field_72308_g instanceof EntityShotgunPellet)) {
            // A player thrower is credited through a player damage source, and any other thrower
            // gets a fixed source.
            if (func_85052_h() instanceof EntityPlayer)
                result.field_72308_g.func_70097_a(DamageSource.func_76365_a((EntityPlayer) func_85052_h()), getAdjustedDamage());
            else {
                result.field_72308_g.func_70097_a(DamageSource.field_76377_j, getAdjustedDamage());
            }
            this.func_70106_y();
        }
    }

    private float getAdjustedDamage() {
        // Scales damage by the share of lifespan left. With damage 10, age 1 gives 10 × 1.5 / 2.5
        // = 6 and age 2 gives 2.
        return damage * ((lifespan - ticksExisted) / lifespan);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        ticksExisted++;
        // Age reaches 3 on the third update, the first value not below 2.5, so the pellet is
        // removed then.
        if (ticksExisted >= lifespan)
            this.func_70106_y();
    }
}
