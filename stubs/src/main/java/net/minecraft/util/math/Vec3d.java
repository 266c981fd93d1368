// Stand-in for the host's net.minecraft.util.math.Vec3d.
package net.minecraft.util.math;

/** An immutable vector of three doubles. */
public class Vec3d {
    /** ZERO */
    public static final Vec3d field_186680_a = new Vec3d(0.0D, 0.0D, 0.0D);

    /** x */
    public final double field_72450_a;
    /** y */
    public final double field_72448_b;
    /** z */
    public final double field_72449_c;

    public Vec3d(double x, double y, double z) {
        this.field_72450_a = x;
        this.field_72448_b = y;
        this.field_72449_c = z;
    }

    /** addVector */
    public Vec3d func_72441_c(double x, double y, double z) {
        return new Vec3d(field_72450_a + x, field_72448_b + y, field_72449_c + z);
    }

    /** add */
    public Vec3d func_178787_e(Vec3d v) {
        return func_72441_c(v.field_72450_a, v.field_72448_b, v.field_72449_c);
    }

    /** subtract */
    public Vec3d func_178788_d(Vec3d v) {
        return func_72441_c(-v.field_72450_a, -v.field_72448_b, -v.field_72449_c);
    }

    /** scale */
    public Vec3d func_186678_a(double f) {
        return new Vec3d(field_72450_a * f, field_72448_b * f, field_72449_c * f);
    }

    /** dotProduct */
    public double func_72430_b(Vec3d v) {
        return field_72450_a * v.field_72450_a + field_72448_b * v.field_72448_b + field_72449_c * v.field_72449_c;
    }

    /** crossProduct */
    public Vec3d func_72431_c(Vec3d v) {
        return new Vec3d(
                field_72448_b * v.field_72449_c - field_72449_c * v.field_72448_b,
                field_72449_c * v.field_72450_a - field_72450_a * v.field_72449_c,
                field_72450_a * v.field_72448_b - field_72448_b * v.field_72450_a);
    }

    /** lengthSquared */
    public double func_189985_c() {
        return func_72430_b(this);
    }

    /** lengthVector */
    public double func_72433_c() {
        return Math.sqrt(func_189985_c());
    }

    /** normalize: unit vector in the same direction, or ZERO if this is (almost) zero. */
    public Vec3d func_72432_b() {
        double len = func_72433_c();
        return len < 1.0E-4D ? field_186680_a : func_186678_a(1.0D / len);
    }

    /** squareDistanceTo */
    public double func_72436_e(Vec3d v) {
        return v.func_178788_d(this).func_189985_c();
    }

    /** distanceTo */
    public double func_72438_d(Vec3d v) {
        return Math.sqrt(func_72436_e(v));
    }

    /** rotatePitch: rotates about the X axis by the angle in radians (positive turns +Z towards +Y). */
    public Vec3d func_178789_a(float angle) {
        float c = MathHelper.func_76134_b(angle);
        float s = MathHelper.func_76126_a(angle);
        return new Vec3d(field_72450_a, field_72448_b * c + field_72449_c * s, field_72449_c * c - field_72448_b * s);
    }

    /** rotateYaw: rotates about the Y axis by the angle in radians (positive turns +Z towards +X). */
    public Vec3d func_178785_b(float angle) {
        float c = MathHelper.func_76134_b(angle);
        float s = MathHelper.func_76126_a(angle);
        return new Vec3d(field_72450_a * c + field_72449_c * s, field_72448_b, field_72449_c * c - field_72450_a * s);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Vec3d)) return false;
        Vec3d v = (Vec3d) o;
        return Double.compare(field_72450_a, v.field_72450_a) == 0
                && Double.compare(field_72448_b, v.field_72448_b) == 0
                && Double.compare(field_72449_c, v.field_72449_c) == 0;
    }

    @Override
    public int hashCode() {
        int h = Double.hashCode(field_72450_a);
        h = 31 * h + Double.hashCode(field_72448_b);
        return 31 * h + Double.hashCode(field_72449_c);
    }

    @Override
    public String toString() {
        return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")";
    }
}
