package org.syriro.modulus.common.vector;

import java.nio.FloatBuffer;

import javax.annotation.Nullable;

import net.minecraft.util.math.Vec3d;

/**
 * A mutable vector of three floats. The static operations write into a given destination, or
 * into a new vector when the destination is null, and leave their operands as they were.
 */
public class Vector3f extends Vector implements ReadableVector3f, WritableVector3f {
    public float x;
    public float y;
    public float z;

    public Vector3f() {
    }

    public Vector3f(float x, float y, float z) {
        set(x, y, z);
    }

    /**
     * Narrowing from double to float can lose precision.
     */
    public Vector3f(double x, double y, double z) {
        this((float) x, (float) y, (float) z);
    }

    public Vector3f(Vec3d vec) {
        this(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public float getZ() {
        return z;
    }

    @Override
    public void setX(float x) {
        this.x = x;
    }

    @Override
    public void setY(float y) {
        this.y = y;
    }

    @Override
    public void setZ(float z) {
        this.z = z;
    }

    @Override
    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public float lengthSquared() {
        return x * x + y * y + z * z;
    }

    @Override
    public Vector3f scale(float scale) {
        x *= scale;
        y *= scale;
        z *= scale;
        return this;
    }

    /**
     * Writes this vector scaled to length 1 into dest (a new vector when null); this vector is
     * left as it was.
     *
     * @return dest
     */
    public Vector3f normalise(@Nullable Vector3f dest) {
        float length = length();
        if (dest == null)
            dest = new Vector3f();
        dest.set(x / length, y / length, z / length);
        return dest;
    }

    @Override
    public Vector3f store(FloatBuffer buf) {
        buf.put(x);
        buf.put(y);
        buf.put(z);
        return this;
    }

    public Vec3d toVec3() {
        return new Vec3d(x, y, z);
    }

    /**
     * left + right, written into dest (a new vector when null).
     */
    public static Vector3f add(Vector3f left, Vector3f right, @Nullable Vector3f dest) {
        if (dest == null)
            dest = new Vector3f();
        dest.set(left.x + right.x, left.y + right.y, left.z + right.z);
        return dest;
    }

    /**
     * left - right, written into dest (a new vector when null).
     */
    public static Vector3f sub(Vector3f left, Vector3f right, @Nullable Vector3f dest) {
        if (dest == null)
            dest = new Vector3f();
        dest.set(left.x - right.x, left.y - right.y, left.z - right.z);
        return dest;
    }

    @Override
    public String toString() {
        return "Vector3f[" + x + ", " + y + ", " + z + "]";
    }
}
