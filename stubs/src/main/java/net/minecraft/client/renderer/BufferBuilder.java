// Stand-in for the host's net.minecraft.client.renderer.BufferBuilder.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

import org.lwjgl.opengl.GL11;

/**
 * Immediate mode: begin is glBegin, pos/tex/color keep the parts of the next vertex, endVertex emits
 * it (colour, texture coordinate, then position) and Tessellator.draw is glEnd.
 */
public class BufferBuilder {
    private boolean drawing;
    private VertexFormat format;
    private int vertexCount;
    private double x, y, z;
    private double u, v;
    private boolean hasTex;
    private float red, green, blue, alpha;
    private boolean hasColor;

    public BufferBuilder func_181662_b(double p0, double p1, double p2) {
        x = p0;
        y = p1;
        z = p2;
        return this;
    }

    public BufferBuilder func_181666_a(float p0, float p1, float p2, float p3) {
        red = p0;
        green = p1;
        blue = p2;
        alpha = p3;
        hasColor = true;
        return this;
    }

    public void func_181668_a(int p0, VertexFormat p1) {
        if (drawing) {
            throw new IllegalStateException("Already building!");
        }
        drawing = true;
        format = p1;
        vertexCount = 0;
        hasTex = false;
        hasColor = false;
        GL11.glBegin(p0);
    }

    public BufferBuilder func_181669_b(int p0, int p1, int p2, int p3) {
        return func_181666_a(p0 / 255.0F, p1 / 255.0F, p2 / 255.0F, p3 / 255.0F);
    }

    public void func_181675_d() {
        if (hasColor) {
            GL11.glColor4f(red, green, blue, alpha);
        }
        if (hasTex) {
            GL11.glTexCoord2d(u, v);
        }
        GL11.glVertex3d(x, y, z);
        vertexCount++;
    }

    public BufferBuilder func_187315_a(double p0, double p1) {
        u = p0;
        v = p1;
        hasTex = true;
        return this;
    }

    /** The format given to the open batch, or null. */
    public VertexFormat getVertexFormat() {
        return format;
    }

    /** Vertices emitted since the last begin. */
    public int getVertexCount() {
        return vertexCount;
    }

    /** Ends the batch; false if none was open. */
    boolean finish() {
        boolean wasDrawing = drawing;
        drawing = false;
        format = null;
        return wasDrawing;
    }
}
