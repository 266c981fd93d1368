// Stand-in for the host's net.minecraft.entity.EntityLiving.
package net.minecraft.entity;

import net.minecraft.world.World;

/** A living entity with AI; its AI tasks are set up once, by the constructor (func_184651_r). */
public abstract class EntityLiving extends EntityLivingBase {
    public EntityLiving(World world) {
        super(world);
        func_184651_r();
    }

    /** initEntityAI: no tasks here. */
    protected void func_184651_r() {
    }
}
