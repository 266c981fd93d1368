// Stand-in for the host's net.minecraft.client.renderer.culling.Frustum.
package net.minecraft.client.renderer.culling;

import java.nio.FloatBuffer;

import net.minecraft.util.math.AxisAlignedBB;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLContext;

/**
 * The view volume of the current GL projection and model-view matrices, read when it is built.
 * Boxes are given in world coordinates and moved by the camera position set with setPosition.
 * Without a GL context every box counts as visible.
 */
public class Frustum {
    private final float[][] planes;
    private double x, y, z;

    public Frustum() {
        planes = GLContext.getCapabilities() != null ? readPlanes() : null;
    }

    public boolean func_78546_a(AxisAlignedBB p0) {
        if (planes == null) {
            return true;
        }
        double minX = p0.field_72340_a - x, minY = p0.field_72338_b - y, minZ = p0.field_72339_c - z;
        double maxX = p0.field_72336_d - x, maxY = p0.field_72337_e - y, maxZ = p0.field_72334_f - z;
        for (float[] plane : planes) {
            // The box is outside when even its corner furthest along the plane's normal is behind it.
            double px = plane[0] >= 0 ? maxX : minX;
            double py = plane[1] >= 0 ? maxY : minY;
            double pz = plane[2] >= 0 ? maxZ : minZ;
            if (plane[0] * px + plane[1] * py + plane[2] * pz + plane[3] < 0) {
                return false;
            }
        }
        return true;
    }

    public void func_78547_a(double p0, double p1, double p2) {
        x = p0;
        y = p1;
        z = p2;
    }

    private static float[][] readPlanes() {
        float[] projection = matrix(GL11.GL_PROJECTION_MATRIX);
        float[] modelView = matrix(GL11.GL_MODELVIEW_MATRIX);
        // clip = projection * modelView, both column-major.
        float[] clip = new float[16];
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                float sum = 0;
                for (int k = 0; k < 4; k++) {
                    sum += projection[k * 4 + row] * modelView[col * 4 + k];
                }
                clip[col * 4 + row] = sum;
            }
        }
        float[][] result = new float[6][];
        for (int i = 0; i < 3; i++) {
            result[i * 2] = plane(clip, i, 1);
            result[i * 2 + 1] = plane(clip, i, -1);
        }
        return result;
    }

    /** The plane row3 + sign * row(axis) of the clip matrix. */
    private static float[] plane(float[] clip, int axis, int sign) {
        float[] plane = new float[4];
        for (int col = 0; col < 4; col++) {
            plane[col] = clip[col * 4 + 3] + sign * clip[col * 4 + axis];
        }
        return plane;
    }

    private static float[] matrix(int which) {
        FloatBuffer buffer = BufferUtils.createFloatBuffer(16);
        GL11.glGetFloat(which, buffer);
        float[] values = new float[16];
        buffer.get(values);
        return values;
    }
}
