// Stand-in for the host's net.minecraft.entity.projectile.EntityThrowable.
package net.minecraft.entity.projectile;

import java.util.Random;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/**
 * A thrown thing: each update it looks along its motion for the first block of the world's block map or the
 * first entity that can be hit (its thrower is skipped for its first 5 ticks) and calls {@link #func_70184_a}
 * with what it hit; then it moves by its motion and gravity (func_70185_h, 0.03 a tick) pulls it down.
 */
public abstract class EntityThrowable extends Entity {
    private EntityLivingBase thrower;

    public EntityThrowable(World p0) {
        super(p0);
        func_70105_a(0.25F, 0.25F);
    }

    public EntityThrowable(World p0, double p1, double p2, double p3) {
        this(p0);
        func_70107_b(p1, p2, p3);
    }

    /** Thrown by the entity: starts at its eyes (0.1 lower). */
    public EntityThrowable(World p0, EntityLivingBase p1) {
        this(p0, p1.field_70165_t, p1.field_70163_u + p1.func_70047_e() - 0.1D, p1.field_70161_v);
        this.thrower = p1;
    }

    /** onImpact */
    protected abstract void func_70184_a(RayTraceResult p0);

    /** getThrower */
    public EntityLivingBase func_85052_h() {
        return thrower;
    }

    /** getGravityVelocity */
    protected float func_70185_h() {
        return 0.03F;
    }

    /**
     * shoot: toward the direction of the given pitch and yaw (the pitch raised by the offset), at the velocity, with
     * the inaccuracy; the shooter's motion is added.
     */
    public void func_184538_a(Entity p0, float p1, float p2, float p3, float p4, float p5) {
        double yaw = Math.toRadians(p2);
        double x = -Math.sin(yaw) * Math.cos(Math.toRadians(p1));
        double y = -Math.sin(Math.toRadians(p1 + p3));
        double z = Math.cos(yaw) * Math.cos(Math.toRadians(p1));
        func_70186_c(x, y, z, p4, p5);
        field_70159_w += p0.field_70159_w;
        field_70179_y += p0.field_70179_y;
        if (!p0.field_70122_E) field_70181_x += p0.field_70181_x;
    }

    /** shoot: along (x, y, z) at the velocity, each axis off by a Gaussian × 0.0075 × inaccuracy. */
    public void func_70186_c(double p0, double p1, double p2, float p3, float p4) {
        double length = Math.sqrt(p0 * p0 + p1 * p1 + p2 * p2);
        if (length == 0.0D) length = 1.0D;
        Random random = field_70146_Z;
        double x = (p0 / length + random.nextGaussian() * 0.0075D * p4) * p3;
        double y = (p1 / length + random.nextGaussian() * 0.0075D * p4) * p3;
        double z = (p2 / length + random.nextGaussian() * 0.0075D * p4) * p3;
        field_70159_w = x;
        field_70181_x = y;
        field_70179_y = z;
        faceMotion();
        field_70126_B = field_70177_z;
        field_70127_C = field_70125_A;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        Vec3d start = new Vec3d(field_70165_t, field_70163_u, field_70161_v);
        Vec3d end = new Vec3d(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        RayTraceResult hit = null;
        if (field_70170_p != null) {
            hit = field_70170_p.func_72933_a(start, end);
            if (hit != null) end = hit.field_72307_f;
            Entity hitEntity = null;
            Vec3d hitAt = null;
            double nearest = Double.MAX_VALUE;
            AxisAlignedBB swept = field_70121_D.func_72321_a(field_70159_w, field_70181_x, field_70179_y).func_186662_g(1.0D);
            for (Entity entity : field_70170_p.func_72839_b(this, swept)) {
                if (!entity.func_70067_L() || (entity == thrower && field_70173_aa < 5)) continue;
                RayTraceResult onBox = entity.field_70121_D.func_186662_g(0.3D).func_72327_a(start, end);
                if (onBox == null) continue;
                double distance = start.func_72436_e(onBox.field_72307_f);
                if (distance < nearest) {
                    nearest = distance;
                    hitEntity = entity;
                    hitAt = onBox.field_72307_f;
                }
            }
            if (hitEntity != null) hit = new RayTraceResult(hitEntity, hitAt);
        }
        if (hit != null) {
            func_70184_a(hit);
            if (field_70128_L) return;
        }
        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        faceMotion();
        if (!func_189652_ae()) field_70181_x -= func_70185_h();
    }

    private void faceMotion() {
        double horizontal = Math.sqrt(field_70159_w * field_70159_w + field_70179_y * field_70179_y);
        if (horizontal == 0.0D && field_70181_x == 0.0D) return;
        field_70177_z = (float) Math.toDegrees(Math.atan2(-field_70159_w, field_70179_y));
        field_70125_A = (float) Math.toDegrees(Math.atan2(-field_70181_x, horizontal));
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    protected void func_70014_b(NBTTagCompound p0) {
    }

    @Override
    protected void func_70037_a(NBTTagCompound p0) {
    }
}
