// Stand-in for the host's net.minecraft.client.gui.GuiSlot.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** A vertical list of equal-height rows between top and bottom. */
public abstract class GuiSlot {
    public Minecraft field_148161_k;

    protected int width;
    protected int height;
    protected int top;
    protected int bottom;
    protected int slotHeight;

    public GuiSlot(Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
        this.field_148161_k = mc;
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.slotHeight = slotHeight;
    }

    public abstract int func_148127_b();

    public abstract boolean func_148131_a(int p0);

    /** The scroll bar stands to the right of the centred list. */
    public int func_148137_d() {
        return width / 2 + 124;
    }

    /** The rows are 220 units wide. */
    public int func_148139_c() {
        return 220;
    }

    /** The row at a point, or -1. */
    public int getSlotIndexFromScreenCoords(int x, int y) {
        int left = width / 2 - func_148139_c() / 2;
        int right = width / 2 + func_148139_c() / 2;
        int index = (y - top - 4) / slotHeight;
        boolean inside = x >= left && x <= right && y >= top && y <= bottom && index >= 0 && y - top - 4 >= 0;
        return inside && index < func_148127_b() ? index : -1;
    }

    /** Draws the list (drawScreen); the rows are drawn by the subclass's drawScreen. */
    public void func_148128_a(int p0, int p1, float p2) {
    }
}
