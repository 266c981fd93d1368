/*
 * A selectable list of packs with load warnings, built once from the given containers and shown by
 * a GuiOutdatedPacks screen. Each entry draws the pack's name, version, target API and one
 * translated line for each raisable warning. Clicking an entry stores its index in the list, and
 * the selection check compares slot indexes against it.
 */
package org.syriro.modulus.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiListExtended;
import net.minecraft.client.resources.I18n;

import org.syriro.modulus.api.type.LoadWarnings;
import org.syriro.modulus.common.PackContainer;

public class OutdatedPacksList extends GuiListExtended {

    private final GuiOutdatedPacks owner;
    private final List<OutdatedPackListEntry> packList = new ArrayList<>();
    /**
     * -1 means nothing is selected.
     */
    private int selectedIndex = -1;

    public OutdatedPacksList(GuiOutdatedPacks ownerIn, List<PackContainer> erroredPacks, Minecraft mcIn, int widthIn, int heightIn, int topIn, int bottomIn, int slotHeightIn) {
        super(mcIn, widthIn, heightIn, topIn, bottomIn, slotHeightIn);
        this.owner = ownerIn;
        for (PackContainer container : erroredPacks) {
            this.packList.add(new OutdatedPackListEntry(container));
        }
    }

    @Override
    public IGuiListEntry func_148180_b(int index) {
        return packList.get(index);
    }

    @Override
    public int func_148127_b() {
        return packList.size();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public boolean func_148131_a(int slotIndex) {
        return slotIndex == selectedIndex;
    }

    @Override
    public int func_148139_c() {
        // Fixed row width of 420 pixels.
        return 420;
    }

    @Override
    public int func_148137_d() {
        // Moves the scrollbar 50 pixels right of its default position.
        return super.func_148137_d() + 50;
    }

    public class OutdatedPackListEntry implements IGuiListEntry {

        private final PackContainer container;

        public OutdatedPackListEntry(PackContainer container) {
            this.container = container;
        }

        @Override
        public void func_192633_a(int slotIndex, int x, int y, float partialTicks) {

        }

        @Override
        public void func_192634_a(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected, float partialTicks) {
            // Text starts 35 pixels into the row; the fixed lines sit 10 to 11 pixels apart.
            field_148161_k.field_71466_p.func_78276_b(container.metadata.getName(), x + 35, y + 1, 0xFFFFFF);
            field_148161_k.field_71466_p.func_78276_b("Version: " + container.metadata.getVersion(), x + 35, y + 12, 0x808080);
            field_148161_k.field_71466_p.func_78276_b("Target API: " + (container.metadata.getTargetAPI() != null ? container.metadata.getTargetAPI() : "Unspecified"), x + 35, y + 22, 0x808080);
            field_148161_k.field_71466_p.func_78276_b("Warning(s): ", x + 35, y + 32, 0x808080);
            // Warnings start at y + 42 and take 10 pixels each, so three warnings reach y + 72;
            // the slot height sets how many fit inside a row.
            int yPos = y + 42;
            for (LoadWarnings warn : container.getRaisableWarnings()) {
                // Each warning's reason is used as a translation key.
                field_148161_k.field_71466_p.func_78276_b(I18n.func_135052_a(warn.getReason()), x + 35, yPos, 0x808080);
                yPos += 10;
            }
        }

        @Override
        public boolean func_148278_a(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
            // Records the selection but returns false, reporting the click to the list as
            // unhandled.
            OutdatedPacksList.this.setSelectedIndex(slotIndex);
            return false;
        }

        @Override
        public void func_148277_b(int slotIndex, int x, int y, int mouseEvent, int relativeX, int relativeY) {

        }
    }

}
