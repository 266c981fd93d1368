// Stand-in for the host's net.minecraft.client.renderer.GlStateManager.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL13;

/** Hands each call to GL11/GL13 as it is; it keeps no state cache of its own. */
public class GlStateManager {
    public static void func_179084_k() {
        GL11.glDisable(GL11.GL_BLEND);
    }

    public static void func_179089_o() {
        GL11.glEnable(GL11.GL_CULL_FACE);
    }

    public static void func_179090_x() {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
    }

    public static void func_179091_B() {
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
    }

    public static void func_179092_a(int p0, float p1) {
        GL11.glAlphaFunc(p0, p1);
    }

    public static void func_179094_E() {
        GL11.glPushMatrix();
    }

    public static void func_179097_i() {
        GL11.glDisable(GL11.GL_DEPTH_TEST);
    }

    public static void func_179098_w() {
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    public static void func_179103_j(int p0) {
        GL11.glShadeModel(p0);
    }

    public static void func_179109_b(float p0, float p1, float p2) {
        GL11.glTranslatef(p0, p1, p2);
    }

    public static void func_179112_b(int p0, int p1) {
        GL11.glBlendFunc(p0, p1);
    }

    public static void func_179114_b(float p0, float p1, float p2, float p3) {
        GL11.glRotatef(p0, p1, p2, p3);
    }

    public static void func_179118_c() {
        GL11.glDisable(GL11.GL_ALPHA_TEST);
    }

    public static void func_179121_F() {
        GL11.glPopMatrix();
    }

    public static void func_179124_c(float p0, float p1, float p2) {
        GL11.glColor4f(p0, p1, p2, 1.0F);
    }

    public static void func_179126_j() {
        GL11.glEnable(GL11.GL_DEPTH_TEST);
    }

    public static void func_179129_p() {
        GL11.glDisable(GL11.GL_CULL_FACE);
    }

    public static void func_179131_c(float p0, float p1, float p2, float p3) {
        GL11.glColor4f(p0, p1, p2, p3);
    }

    public static void func_179132_a(boolean p0) {
        GL11.glDepthMask(p0);
    }

    public static void func_179137_b(double p0, double p1, double p2) {
        GL11.glTranslated(p0, p1, p2);
    }

    public static void func_179138_g(int p0) {
        GL13.glActiveTexture(p0);
    }

    public static void func_179140_f() {
        GL11.glDisable(GL11.GL_LIGHTING);
    }

    public static void func_179141_d() {
        GL11.glEnable(GL11.GL_ALPHA_TEST);
    }

    public static void func_179145_e() {
        GL11.glEnable(GL11.GL_LIGHTING);
    }

    public static void func_179147_l() {
        GL11.glEnable(GL11.GL_BLEND);
    }

    public static void func_179152_a(float p0, float p1, float p2) {
        GL11.glScalef(p0, p1, p2);
    }

    public static int func_187397_v(int p0) {
        return GL11.glGetInteger(p0);
    }

    public static void func_187401_a(GlStateManager.SourceFactor p0, GlStateManager.DestFactor p1) {
        GL11.glBlendFunc(p0.factor, p1.factor);
    }

    public static void func_187428_a(GlStateManager.SourceFactor p0, GlStateManager.DestFactor p1, GlStateManager.SourceFactor p2, GlStateManager.DestFactor p3) {
        OpenGlHelper.func_148821_a(p0.factor, p1.factor, p2.factor, p3.factor);
    }

    public static void func_187441_d(float p0) {
        GL11.glLineWidth(p0);
    }

    public enum DestFactor {
        /**
         * Only two blend factors exist here, while the real enum lists many more; code naming any
         * other factor will not compile against this stub.
         */
        ONE_MINUS_SRC_ALPHA(GL11.GL_ONE_MINUS_SRC_ALPHA), ZERO(GL11.GL_ZERO);

        public final int factor;

        DestFactor(int factor) {
            this.factor = factor;
        }
    }

    public enum SourceFactor {
        /**
         * As with DestFactor, only two source factors are defined, fewer than the real enum.
         */
        ONE(GL11.GL_ONE), SRC_ALPHA(GL11.GL_SRC_ALPHA);

        public final int factor;

        SourceFactor(int factor) {
            this.factor = factor;
        }
    }
}
