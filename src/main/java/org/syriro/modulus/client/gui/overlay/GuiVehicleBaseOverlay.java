/*
 * Draws a vehicle health panel near the bottom-right corner. The panel is a dark-green-to-black
 * gradient box with a centred "health / max health" label and a bar whose length follows the
 * health fraction. render lays the panel out from the scaled screen size and calls
 * drawGradientRect for the background, which builds a single colour-interpolated quad with the
 * tessellator.
 */
package org.syriro.modulus.client.gui.overlay;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

import org.lwjgl.opengl.GL11;
import org.syriro.modulus.common.vehicles.EntityVehicle;

public class GuiVehicleBaseOverlay extends Gui {
    private static final Minecraft mc = Minecraft.func_71410_x();
    /**
     * Read from the Minecraft instance once, when the class loads.
     */
    private static final FontRenderer fontRenderer = mc.field_71466_p;
    private static final Color DARK_GREEN = new Color(0, 26, 7);

    public static void render(EntityVehicle vehicle, float partialTicks) {
        ScaledResolution scaled = new ScaledResolution(mc);
        int left = scaled.func_78326_a() - 90;
        int top = scaled.func_78328_b() - 35;

        // The fraction of full health, which sets the bar length below.
        float health = vehicle.getHealth() / vehicle.getMaxHealth();
        String text = vehicle.getHealth() + " / " + vehicle.getMaxHealth();

        int strLength = fontRenderer.func_78256_a(text);

        drawGradientRect(left, top, left + 80, top + 25, DARK_GREEN.getRGB(), Color.BLACK.getRGB(), 0.0);
        // Centred on left + 40, the middle of the 80-wide box, and drawn 4 pixels below its top.
        fontRenderer.func_175063_a(text, left + 40 - (strLength / 2f), top + 4, Color.WHITE.getRGB());
        // The bar grows up to 76 pixels inside a 2-pixel margin and turns red below half health.
        // At 30 of 100 it is 22 pixels wide (76 × 0.3 = 22.8, truncated) and red.
        func_73734_a(left + 2, top + 16, (int) (left + 2 + (76 * health)), top + 22, health < 0.5 ? Color.RED.getRGB() : Color.WHITE.getRGB());

        GlStateManager.func_179147_l();
    }

    protected static void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor, double zLevel) {
        // Unpacks ARGB into the alpha, red, green and blue of each colour.
        // DARK_GREEN gives alpha 1.0 and green 26/255, about 0.102.
        float startAlpha = (startColor >> 24 & 255) / 255.0F;
        float startRed = (startColor >> 16 & 255) / 255.0F;
        float startGreen = (startColor >> 8 & 255) / 255.0F;
        float startBlue = (startColor & 255) / 255.0F;
        float endAlpha = (endColor >> 24 & 255) / 255.0F;
        float endRed = (endColor >> 16 & 255) / 255.0F;
        float endGreen = (endColor >> 8 & 255) / 255.0F;
        float endBlue = (endColor & 255) / 255.0F;
        GlStateManager.func_179090_x();
        GlStateManager.func_179118_c();
        // Colour is weighted by source alpha, while the alpha written is the source alpha itself.
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        // The shade model is changed for the fill and set back to flat after drawing.
        GlStateManager.func_179103_j(GL11.GL_SMOOTH);
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();
        // Each vertex below gives a position and then a colour, matching the layout of the chosen
        // vertex format.
        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        // The two top corners take the start colour and the two bottom corners the end colour.
        // With smooth shading, the fill therefore fades from top to bottom.
        bufferbuilder.func_181662_b(right, top, zLevel).func_181666_a(startRed, startGreen, startBlue, startAlpha).func_181675_d();
        bufferbuilder.func_181662_b(left, top, zLevel).func_181666_a(startRed, startGreen, startBlue, startAlpha).func_181675_d();
        bufferbuilder.func_181662_b(left, bottom, zLevel).func_181666_a(endRed, endGreen, endBlue, endAlpha).func_181675_d();
        bufferbuilder.func_181662_b(right, bottom, zLevel).func_181666_a(endRed, endGreen, endBlue, endAlpha).func_181675_d();
        // Submits the buffered quad for drawing.
        tessellator.func_78381_a();
        GlStateManager.func_179103_j(GL11.GL_FLAT);
        GlStateManager.func_179141_d();
        GlStateManager.func_179098_w();
    }
}
