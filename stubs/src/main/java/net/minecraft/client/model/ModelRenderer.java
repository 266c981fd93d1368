// Stand-in for the host's net.minecraft.client.model.ModelRenderer.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * One model part: boxes around a rotation point, turned by three angles (radians). Rendering draws
 * the boxes as plain GL quads; no texture is applied (missing art is blank).
 */
public class ModelRenderer {
    public float field_78795_f;

    public float field_78796_g;

    public float field_78797_d;

    public float field_78798_e;

    public float field_78800_c;

    public boolean field_78806_j = true;

    public float field_78808_h;

    public float field_82906_o;

    public float field_82908_p;

    /** Each box as {x1, y1, z1, x2, y2, z2}, already grown by its inflation. */
    private final List<float[]> boxes = new ArrayList<>();

    public ModelRenderer(ModelBase model) {
    }

    public void func_78790_a(float p0, float p1, float p2, int p3, int p4, int p5, float p6) {
        boxes.add(new float[] {p0 - p6, p1 - p6, p2 - p6, p0 + p3 + p6, p1 + p4 + p6, p2 + p5 + p6});
    }

    public void func_78793_a(float p0, float p1, float p2) {
        field_78800_c = p0;
        field_78797_d = p1;
        field_78798_e = p2;
    }

    /** Moves and turns the current GL matrix to this part's rotation point and angles. */
    public void func_78794_c(float p0) {
        GL11.glTranslatef(field_78800_c * p0, field_78797_d * p0, field_78798_e * p0);
        if (field_78808_h != 0.0F) {
            GL11.glRotatef((float) Math.toDegrees(field_78808_h), 0.0F, 0.0F, 1.0F);
        }
        if (field_78796_g != 0.0F) {
            GL11.glRotatef((float) Math.toDegrees(field_78796_g), 0.0F, 1.0F, 0.0F);
        }
        if (field_78795_f != 0.0F) {
            GL11.glRotatef((float) Math.toDegrees(field_78795_f), 1.0F, 0.0F, 0.0F);
        }
    }

    /** Draws the boxes, unless the part is hidden. */
    public void render(float scale) {
        if (!field_78806_j) {
            return;
        }
        GL11.glPushMatrix();
        GL11.glTranslatef(field_82906_o, field_82908_p, 0.0F);
        func_78794_c(scale);
        GL11.glBegin(GL11.GL_QUADS);
        for (float[] b : boxes) {
            float x1 = b[0] * scale, y1 = b[1] * scale, z1 = b[2] * scale;
            float x2 = b[3] * scale, y2 = b[4] * scale, z2 = b[5] * scale;
            quad(x1, y1, z1, x2, y1, z1, x2, y2, z1, x1, y2, z1);
            quad(x1, y1, z2, x1, y2, z2, x2, y2, z2, x2, y1, z2);
            quad(x1, y1, z1, x1, y2, z1, x1, y2, z2, x1, y1, z2);
            quad(x2, y1, z1, x2, y1, z2, x2, y2, z2, x2, y2, z1);
            quad(x1, y1, z1, x1, y1, z2, x2, y1, z2, x2, y1, z1);
            quad(x1, y2, z1, x2, y2, z1, x2, y2, z2, x1, y2, z2);
        }
        GL11.glEnd();
        GL11.glPopMatrix();
    }

    private static void quad(float... v) {
        for (int i = 0; i < 12; i += 3) {
            GL11.glVertex3f(v[i], v[i + 1], v[i + 2]);
        }
    }
}
