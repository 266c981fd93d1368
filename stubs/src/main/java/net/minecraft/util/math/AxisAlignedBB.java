// Stand-in for the host's net.minecraft.util.math.AxisAlignedBB.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

/** An immutable box between two corners. */
public class AxisAlignedBB {
    /** minX */
    public final double field_72340_a;
    /** minY */
    public final double field_72338_b;
    /** minZ */
    public final double field_72339_c;
    /** maxX */
    public final double field_72336_d;
    /** maxY */
    public final double field_72337_e;
    /** maxZ */
    public final double field_72334_f;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_72340_a = Math.min(x1, x2);
        field_72338_b = Math.min(y1, y2);
        field_72339_c = Math.min(z1, z2);
        field_72336_d = Math.max(x1, x2);
        field_72337_e = Math.max(y1, y2);
        field_72334_f = Math.max(z1, z2);
    }

    /** The box with the two positions as corners. */
    public AxisAlignedBB(BlockPos a, BlockPos b) {
        this(a.func_177958_n(), a.func_177956_o(), a.func_177952_p(), b.func_177958_n(), b.func_177956_o(), b.func_177952_p());
    }

    /** offset */
    public AxisAlignedBB func_72317_d(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a + x, field_72338_b + y, field_72339_c + z,
                field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    /** grow: every side moves out by d. */
    public AxisAlignedBB func_186662_g(double d) {
        return new AxisAlignedBB(field_72340_a - d, field_72338_b - d, field_72339_c - d,
                field_72336_d + d, field_72337_e + d, field_72334_f + d);
    }

    /** expand: stretched by a motion, a negative amount moving the min side, a positive one the max side. */
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(
                field_72340_a + Math.min(x, 0), field_72338_b + Math.min(y, 0), field_72339_c + Math.min(z, 0),
                field_72336_d + Math.max(x, 0), field_72337_e + Math.max(y, 0), field_72334_f + Math.max(z, 0));
    }

    /** intersects: the boxes overlap (touching faces do not count). */
    public boolean func_72326_a(AxisAlignedBB o) {
        return field_72340_a < o.field_72336_d && field_72336_d > o.field_72340_a
                && field_72338_b < o.field_72337_e && field_72337_e > o.field_72338_b
                && field_72339_c < o.field_72334_f && field_72334_f > o.field_72339_c;
    }

    /** contains: the point is strictly inside. */
    public boolean func_72318_a(Vec3d v) {
        return v.field_72450_a > field_72340_a && v.field_72450_a < field_72336_d
                && v.field_72448_b > field_72338_b && v.field_72448_b < field_72337_e
                && v.field_72449_c > field_72339_c && v.field_72449_c < field_72334_f;
    }

    /** getCenter */
    public Vec3d func_189972_c() {
        return new Vec3d((field_72340_a + field_72336_d) * 0.5D, (field_72338_b + field_72337_e) * 0.5D,
                (field_72339_c + field_72334_f) * 0.5D);
    }

    /**
     * calculateIntercept: where the segment from start to end first crosses a face of this box, as a block hit
     * with the face's side (and position 0,0,0), or null if it crosses none.
     */
    public RayTraceResult func_72327_a(Vec3d start, Vec3d end) {
        double[] best = null;
        EnumFacing side = null;
        // axis 0 = x, 1 = y, 2 = z; each face: the axis, the plane's value, its side
        double[] planes = {field_72340_a, field_72336_d, field_72338_b, field_72337_e, field_72339_c, field_72334_f};
        EnumFacing[] sides = {EnumFacing.WEST, EnumFacing.EAST, EnumFacing.DOWN, EnumFacing.UP, EnumFacing.NORTH, EnumFacing.SOUTH};
        double[] s = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
        double[] e = {end.field_72450_a, end.field_72448_b, end.field_72449_c};
        double[] min = {field_72340_a, field_72338_b, field_72339_c};
        double[] max = {field_72336_d, field_72337_e, field_72334_f};
        double bestDist = Double.MAX_VALUE;
        for (int f = 0; f < 6; f++) {
            int axis = f / 2;
            double d = e[axis] - s[axis];
            if (d * d < 1.0E-14D) continue;
            double t = (planes[f] - s[axis]) / d;
            if (t < 0.0D || t > 1.0D) continue;
            double[] p = new double[3];
            boolean inside = true;
            for (int a = 0; a < 3; a++) {
                p[a] = a == axis ? planes[f] : s[a] + (e[a] - s[a]) * t;
                if (a != axis && (p[a] < min[a] || p[a] > max[a])) inside = false;
            }
            if (!inside) continue;
            double dx = p[0] - s[0], dy = p[1] - s[1], dz = p[2] - s[2];
            double dist = dx * dx + dy * dy + dz * dz;
            if (dist < bestDist) {
                bestDist = dist;
                best = p;
                side = sides[f];
            }
        }
        return best == null ? null : new RayTraceResult(new Vec3d(best[0], best[1], best[2]), side, new BlockPos(0, 0, 0));
    }

    @Override
    public String toString() {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> "
                + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }
}
