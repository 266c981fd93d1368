// Stand-in for the host's net.minecraft.util.math.BlockPos.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    /** The block containing the point (x, y, z): each coordinate is floored. */
    public BlockPos(double x, double y, double z) {
        super(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z));
    }

    /** The block the entity stands in. */
    public BlockPos(Entity e) {
        this(e.field_70165_t, e.field_70163_u, e.field_70161_v);
    }

    /** add */
    public BlockPos func_177982_a(int dx, int dy, int dz) {
        if (dx == 0 && dy == 0 && dz == 0) return this;
        return new BlockPos(func_177958_n() + dx, func_177956_o() + dy, func_177952_p() + dz);
    }

    /** up */
    public BlockPos func_177984_a() {
        return func_177982_a(0, 1, 0);
    }

    /** down */
    public BlockPos func_177977_b() {
        return func_177982_a(0, -1, 0);
    }

    /** offset: the neighbouring block on the given side. */
    public BlockPos func_177972_a(EnumFacing side) {
        switch (side) {
            case DOWN: return func_177982_a(0, -1, 0);
            case UP: return func_177982_a(0, 1, 0);
            case NORTH: return func_177982_a(0, 0, -1);
            case SOUTH: return func_177982_a(0, 0, 1);
            case WEST: return func_177982_a(-1, 0, 0);
            case EAST: return func_177982_a(1, 0, 0);
            default: return this;
        }
    }
}
