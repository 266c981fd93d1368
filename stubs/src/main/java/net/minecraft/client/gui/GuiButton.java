// Stand-in for the host's net.minecraft.client.gui.GuiButton.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** A button: id, place, size, label, enabled and visible. Its art is blank; the label goes to the font. */
public class GuiButton extends Gui {
    public GuiButton(int p0, int p1, int p2, String p3) {
        this(p0, p1, p2, 200, 20, p3);
    }

    public GuiButton(int p0, int p1, int p2, int p3, int p4, String p5) {
        this.field_146127_k = p0;
        this.field_146128_h = p1;
        this.field_146129_i = p2;
        this.field_146120_f = p3;
        this.field_146121_g = p4;
        this.field_146126_j = p5;
    }

    public int field_146120_f = 200;

    public int field_146121_g = 20;

    public boolean field_146123_n;

    public boolean field_146124_l = true;

    public boolean field_146125_m = true;

    public String field_146126_j;

    public int field_146127_k;

    public int field_146128_h;

    public int field_146129_i;

    public void func_146119_b(Minecraft p0, int p1, int p2) {
    }

    public void func_191745_a(Minecraft p0, int p1, int p2, float p3) {
        if (!field_146125_m) {
            return;
        }
        field_146123_n = isInside(p1, p2);
        func_146119_b(p0, p1, p2);
        int colour = !field_146124_l ? 0xA0A0A0 : field_146123_n ? 0xFFFFA0 : 0xE0E0E0;
        func_73732_a(p0.field_71466_p, field_146126_j, field_146128_h + field_146120_f / 2, field_146129_i + (field_146121_g - 8) / 2, colour);
    }

    /** Whether a click at (p1, p2) presses this button: it must be enabled, visible and under the mouse. */
    public boolean func_146116_c(Minecraft p0, int p1, int p2) {
        return field_146124_l && field_146125_m && isInside(p1, p2);
    }

    private boolean isInside(int x, int y) {
        return x >= field_146128_h && y >= field_146129_i && x < field_146128_h + field_146120_f && y < field_146129_i + field_146121_g;
    }
}
