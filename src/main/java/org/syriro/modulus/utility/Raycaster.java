package org.syriro.modulus.utility;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/**
 * Ray traces over blocks and entities, for hitscan shots.
 */
public class Raycaster {

    /**
     * Traces from the source's eyes along its look vector, up to range blocks. The source, what it
     * rides and what rides it are never hit. Null when nothing is hit.
     */
    @Nullable
    public static RayTraceResult standardEntityRayTrace(World world, Entity source, double range, float partialTicks) {
        Vec3d start = new Vec3d(source.field_70165_t, source.field_70163_u + source.func_70047_e(), source.field_70161_v);
        Vec3d look = source.func_70676_i(partialTicks);
        return entityRayTrace(world, source, start, start.func_178787_e(look.func_186678_a(range)));
    }

    /**
     * Traces from start to end: the nearest entity the source may hit before the first block, else
     * that block, else null.
     */
    @Nullable
    public static RayTraceResult entityRayTrace(World world, Entity source, Vec3d start, Vec3d end) {
        RayTraceResult blockHit = world.func_72933_a(start, end);
        if (blockHit != null && blockHit.field_72307_f != null) {
            end = blockHit.field_72307_f;
        }

        Entity hitEntity = null;
        Vec3d hitVec = null;
        double nearest = Double.MAX_VALUE;
        AxisAlignedBB path = new AxisAlignedBB(start.field_72450_a, start.field_72448_b, start.field_72449_c,
                end.field_72450_a, end.field_72448_b, end.field_72449_c).func_186662_g(1.0D);
        for (Entity entity : world.func_72839_b(source, path)) {
            if (!entity.func_70067_L() || entity == source.func_184187_bx() || source.func_184188_bt().contains(entity)) {
                continue;
            }
            AxisAlignedBB box = entity.field_70121_D.func_186662_g(0.1D);
            Vec3d at;
            if (box.func_72318_a(start)) {
                at = start;
            } else {
                RayTraceResult onBox = box.func_72327_a(start, end);
                if (onBox == null) {
                    continue;
                }
                at = onBox.field_72307_f;
            }
            double distance = start.func_72436_e(at);
            if (distance < nearest) {
                nearest = distance;
                hitEntity = entity;
                hitVec = at;
            }
        }

        if (hitEntity != null) {
            return new RayTraceResult(hitEntity, hitVec);
        }
        return blockHit;
    }

    /**
     * Damages the entity and gives it back the motion it had, so the hit does not push it. Returns
     * whether the entity was hurt.
     */
    public static boolean attackEntityWithoutKnockback(Entity entity, DamageSource source, float damage) {
        double motionX = entity.field_70159_w;
        double motionY = entity.field_70181_x;
        double motionZ = entity.field_70179_y;
        boolean hurt = entity.func_70097_a(source, damage);
        entity.field_70159_w = motionX;
        entity.field_70181_x = motionY;
        entity.field_70179_y = motionZ;
        return hurt;
    }
}
