// Stand-in for the host's net.minecraft.util.math.RayTraceResult.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class RayTraceResult {
    /** typeOfHit */
    public RayTraceResult.Type field_72313_a;
    /** hitVec */
    public Vec3d field_72307_f;
    /** sideHit */
    public EnumFacing field_178784_b;
    /** entityHit */
    public Entity field_72308_g;

    private BlockPos blockPos;

    public RayTraceResult(RayTraceResult.Type type, Vec3d hitVec, EnumFacing side, BlockPos pos) {
        this.field_72313_a = type;
        this.field_72307_f = hitVec;
        this.field_178784_b = side;
        this.blockPos = pos;
    }

    /** A block hit. */
    public RayTraceResult(Vec3d hitVec, EnumFacing side, BlockPos pos) {
        this(RayTraceResult.Type.BLOCK, hitVec, side, pos);
    }

    /** An entity hit, at the entity's position. */
    public RayTraceResult(Entity entity) {
        this(entity, new Vec3d(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v));
    }

    /** An entity hit, at the given point. */
    public RayTraceResult(Entity entity, Vec3d hitVec) {
        this(RayTraceResult.Type.ENTITY, hitVec, null, null);
        this.field_72308_g = entity;
    }

    /** getBlockPos */
    public BlockPos func_178782_a() {
        return blockPos;
    }

    @Override
    public String toString() {
        return "HitResult{type=" + field_72313_a + ", blockpos=" + blockPos + ", f=" + field_178784_b
                + ", pos=" + field_72307_f + ", entity=" + field_72308_g + "}";
    }

    public enum Type {
        MISS, BLOCK, ENTITY;
    }
}
