// Stand-in for the host's net.minecraft.client.model.ModelBase.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

public abstract class ModelBase {
    /** How far the arm swing has gone, 0 to 1. */
    public float swingProgress;
    public boolean isRiding;
    public boolean isChild;

    /** Copies the pose state shared between a renderer's models. */
    public void func_178686_a(ModelBase p0) {
        this.swingProgress = p0.swingProgress;
        this.isRiding = p0.isRiding;
        this.isChild = p0.isChild;
    }

    public void func_78086_a(EntityLivingBase p0, float p1, float p2, float p3) {
    }

    public void func_78087_a(float p0, float p1, float p2, float p3, float p4, float p5, Entity p6) {
    }

    public void func_78088_a(Entity p0, float p1, float p2, float p3, float p4, float p5, float p6) {
    }
}
