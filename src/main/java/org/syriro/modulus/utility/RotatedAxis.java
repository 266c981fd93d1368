package org.syriro.modulus.utility;

import org.syriro.modulus.common.vector.Vector3f;

/**
 * A rotation frame: three orthonormal axes given in world coordinates. It is built from yaw,
 * pitch and roll in degrees, rotated about its own (local) axes, and read back as yaw, pitch and
 * roll.
 * <p>
 * Yaw turns about the world Y axis, pitch about the turned Z axis, roll about the resulting X
 * axis. The local X axis of yaw {@code a} and pitch {@code b} points along
 * {@code (cos a cos b, -sin b, sin a cos b)}, so yaw {@code rotationYaw + 90} with pitch
 * {@code rotationPitch} gives an entity's look direction.
 */
public class RotatedAxis {
    /**
     * m[i][j] is world component i of local axis j (0 = X, 1 = Y, 2 = Z).
     */
    private final double[][] m = new double[3][3];

    /**
     * The frame with no rotation: the local axes are the world axes.
     */
    public RotatedAxis() {
        setAngles(0, 0, 0);
    }

    /**
     * Resets the frame to the given yaw, pitch and roll, in degrees.
     */
    public void setAngles(float yaw, float pitch, float roll) {
        double a = Math.toRadians(yaw);
        double b = Math.toRadians(pitch);
        double c = Math.toRadians(roll);
        double sa = Math.sin(a), ca = Math.cos(a);
        double sb = Math.sin(b), cb = Math.cos(b);
        double sc = Math.sin(c), cc = Math.cos(c);
        // X axis
        m[0][0] = ca * cb;
        m[1][0] = -sb;
        m[2][0] = sa * cb;
        // Y axis
        m[0][1] = ca * sb * cc + sa * sc;
        m[1][1] = cb * cc;
        m[2][1] = sa * sb * cc - ca * sc;
        // Z axis
        m[0][2] = ca * sb * sc - sa * cc;
        m[1][2] = cb * sc;
        m[2][2] = sa * sb * sc + ca * cc;
    }

    public Vector3f getXAxis() {
        return axis(0);
    }

    private Vector3f axis(int j) {
        return new Vector3f(m[0][j], m[1][j], m[2][j]);
    }

    /**
     * Yaw in degrees, from -180 to 180. Looking straight up or down (pitch ±90), the roll is read
     * as 0 and the whole turn about the vertical goes to the yaw.
     */
    public float getYaw() {
        if (isVertical()) {
            double sb = -m[1][0];
            return (float) Math.toDegrees(Math.atan2(sb * m[2][1], sb * m[0][1]));
        }
        return (float) Math.toDegrees(Math.atan2(m[2][0], m[0][0]));
    }

    /**
     * Pitch in degrees, from -90 (X axis up) to 90 (X axis down).
     */
    public float getPitch() {
        return (float) Math.toDegrees(Math.asin(clamp(-m[1][0])));
    }

    /**
     * Roll in degrees, from -180 to 180 (0 when the X axis is vertical).
     */
    public float getRoll() {
        if (isVertical())
            return 0;
        return (float) Math.toDegrees(Math.atan2(m[1][2], m[1][1]));
    }

    private boolean isVertical() {
        return Math.abs(m[1][0]) > 0.9999999D;
    }

    private static double clamp(double value) {
        return Math.max(-1.0D, Math.min(1.0D, value));
    }

    /**
     * Turns the frame about its own Y axis, in the same sense as the yaw of
     * {@link #setAngles}: with no pitch or roll, {@code rotateLocalYaw(d)} after
     * {@code setAngles(y, 0, 0)} gives yaw {@code y + d}.
     */
    public void rotateLocalYaw(float angle) {
        rotateLocal(angle, new Vector3f(0, 1, 0));
    }

    /**
     * Turns the frame by the angle, in degrees, about an axis given in the frame's own
     * coordinates. The axis must have length 1. The sense is that of {@link #rotateLocalYaw} for
     * the Y axis and of the pitch for the Z axis.
     */
    public void rotateLocal(float angle, Vector3f axis) {
        // Rotation by -angle about the axis (Rodrigues' formula), applied on the local side.
        double t = -Math.toRadians(angle);
        double s = Math.sin(t), c = Math.cos(t), k = 1 - c;
        double x = axis.x, y = axis.y, z = axis.z;
        double[][] r = {
                {c + x * x * k, x * y * k - z * s, x * z * k + y * s},
                {y * x * k + z * s, c + y * y * k, y * z * k - x * s},
                {z * x * k - y * s, z * y * k + x * s, c + z * z * k}};
        double[][] result = new double[3][3];
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++)
                result[i][j] = m[i][0] * r[0][j] + m[i][1] * r[1][j] + m[i][2] * r[2][j];
        for (int i = 0; i < 3; i++)
            System.arraycopy(result[i], 0, m[i], 0, 3);
    }

    @Override
    public String toString() {
        return "RotatedAxis[yaw=" + getYaw() + ", pitch=" + getPitch() + ", roll=" + getRoll() + "]";
    }
}
