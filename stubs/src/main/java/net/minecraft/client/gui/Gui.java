// Stand-in for the host's net.minecraft.client.gui.Gui.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

import org.lwjgl.opengl.GL11;

/** Draws rectangles with GL; textured rectangles take the bound texture (which is blank here). */
public class Gui {
    public Gui() {
    }

    /** Draws a w x h rectangle at (x, y) showing the texture from (u, v) of a 256 x 256 sheet. */
    public void func_73729_b(int p0, int p1, int p2, int p3, int p4, int p5) {
        float f = 1.0F / 256.0F;
        // Draws with immediate-mode GL quads and no depth value, unlike the game's Gui, which
        // builds the quad through the Tessellator at the Gui's zLevel.
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(p2 * f, (p3 + p5) * f);
        GL11.glVertex2f(p0, p1 + p5);
        GL11.glTexCoord2f((p2 + p4) * f, (p3 + p5) * f);
        GL11.glVertex2f(p0 + p4, p1 + p5);
        GL11.glTexCoord2f((p2 + p4) * f, p3 * f);
        GL11.glVertex2f(p0 + p4, p1);
        GL11.glTexCoord2f(p2 * f, p3 * f);
        GL11.glVertex2f(p0, p1);
        GL11.glEnd();
    }

    public void func_73731_b(FontRenderer p0, String p1, int p2, int p3, int p4) {
        p0.func_175063_a(p1, p2, p3, p4);
    }

    public void func_73732_a(FontRenderer p0, String p1, int p2, int p3, int p4) {
        p0.func_175063_a(p1, p2 - p0.func_78256_a(p1) / 2, p3, p4);
    }

    /** Fills (left, top)-(right, bottom) with a vertical gradient between two ARGB colours. */
    public void func_73733_a(int p0, int p1, int p2, int p3, int p4, int p5) {
        // Unlike the game's version, this one neither turns on smooth shading nor turns off the
        // alpha test, so the two colours blend only if the current GL state already shades
        // smoothly.
        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        BufferBuilder buffer = Tessellator.func_178181_a().func_178180_c();
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        color(buffer.func_181662_b(p2, p1, 0.0D), p4).func_181675_d();
        color(buffer.func_181662_b(p0, p1, 0.0D), p4).func_181675_d();
        color(buffer.func_181662_b(p0, p3, 0.0D), p5).func_181675_d();
        color(buffer.func_181662_b(p2, p3, 0.0D), p5).func_181675_d();
        Tessellator.func_178181_a().func_78381_a();
        GlStateManager.func_179084_k();
        GlStateManager.func_179098_w();
    }

    /** Fills the rectangle between two corners with an ARGB colour. */
    public static void func_73734_a(int p0, int p1, int p2, int p3, int p4) {
        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        BufferBuilder buffer = Tessellator.func_178181_a().func_178180_c();
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        int left = Math.min(p0, p2), right = Math.max(p0, p2), top = Math.min(p1, p3), bottom = Math.max(p1, p3);
        color(buffer.func_181662_b(left, bottom, 0.0D), p4).func_181675_d();
        color(buffer.func_181662_b(right, bottom, 0.0D), p4).func_181675_d();
        color(buffer.func_181662_b(right, top, 0.0D), p4).func_181675_d();
        color(buffer.func_181662_b(left, top, 0.0D), p4).func_181675_d();
        Tessellator.func_178181_a().func_78381_a();
        GlStateManager.func_179084_k();
        GlStateManager.func_179098_w();
    }

    private static BufferBuilder color(BufferBuilder buffer, int argb) {
        return buffer.func_181669_b(argb >> 16 & 255, argb >> 8 & 255, argb & 255, argb >>> 24);
    }
}
