// Stand-in for the host's net.minecraft.client.gui.ScaledResolution.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/**
 * The GUI's size in screen units: the display size divided by the scale factor, which is the
 * largest (up to the GUI scale setting, if set) that leaves at least 320 x 240 units.
 */
public class ScaledResolution {
    private final int scaleFactor;
    private final double scaledWidth;
    private final double scaledHeight;

    public ScaledResolution(Minecraft p0) {
        int width = p0.field_71443_c;
        int height = p0.field_71440_d;
        int limit = p0.field_71474_y != null ? p0.field_71474_y.guiScale : 0;
        int scale = 1;
        while ((limit == 0 || scale < limit) && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
            scale++;
        }
        this.scaleFactor = scale;
        this.scaledWidth = (double) width / scale;
        this.scaledHeight = (double) height / scale;
    }

    public double func_78324_d() {
        return scaledHeight;
    }

    public int func_78325_e() {
        return scaleFactor;
    }

    public int func_78326_a() {
        return (int) Math.ceil(scaledWidth);
    }

    public double func_78327_c() {
        return scaledWidth;
    }

    public int func_78328_b() {
        return (int) Math.ceil(scaledHeight);
    }
}
