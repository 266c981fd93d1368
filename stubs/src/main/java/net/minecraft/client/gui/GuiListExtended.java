// Stand-in for the host's net.minecraft.client.gui.GuiListExtended.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** A list whose rows are entries that draw themselves and take clicks. */
public abstract class GuiListExtended extends GuiSlot {
    public GuiListExtended(Minecraft p0, int p1, int p2, int p3, int p4, int p5) {
        super(p0, p1, p2, p3, p4, p5);
    }

    public abstract GuiListExtended.IGuiListEntry func_148180_b(int p0);

    /** Draws every row that lies between top and bottom. */
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        int left = width / 2 - func_148139_c() / 2;
        for (int i = 0; i < func_148127_b(); i++) {
            int y = top + 4 + i * slotHeight;
            if (y + slotHeight < top || y > bottom) {
                func_148180_b(i).func_192633_a(i, left, y, partialTicks);
                continue;
            }
            func_148180_b(i).func_192634_a(i, left, y, func_148139_c(), slotHeight - 4, mouseX, mouseY,
                    getSlotIndexFromScreenCoords(mouseX, mouseY) == i, partialTicks);
        }
    }

    /** Hands a click to the entry under the mouse; true if the entry took it. */
    public boolean mouseClicked(int mouseX, int mouseY, int mouseEvent) {
        int index = getSlotIndexFromScreenCoords(mouseX, mouseY);
        if (index < 0) {
            return false;
        }
        int left = width / 2 - func_148139_c() / 2;
        int y = top + 4 + index * slotHeight;
        return func_148180_b(index).func_148278_a(index, mouseX, mouseY, mouseEvent, mouseX - left, mouseY - y);
    }

    @Override
    public void func_148128_a(int p0, int p1, float p2) {
        drawScreen(p0, p1, p2);
    }

    /** mouseClicked under its own name. */
    public boolean func_148179_a(int p0, int p1, int p2) {
        return mouseClicked(p0, p1, p2);
    }

    public interface IGuiListEntry {
        void func_148277_b(int p0, int p1, int p2, int p3, int p4, int p5);

        boolean func_148278_a(int p0, int p1, int p2, int p3, int p4, int p5);

        void func_192633_a(int p0, int p1, int p2, float p3);

        void func_192634_a(int p0, int p1, int p2, int p3, int p4, int p5, int p6, boolean p7, float p8);
    }
}
