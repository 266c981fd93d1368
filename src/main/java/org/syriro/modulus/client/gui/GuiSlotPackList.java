/*
 * A scrolling list of pack entries inside a GuiPackList screen. Clicks and selection checks go
 * back to the parent, which owns the selected index, and the parent's screen background is drawn
 * behind the list. Each slot draws three lines: a styled pack name, its version and its target API
 * revision. The list holds the given pack list itself and hands it out through getPacks.
 */
package org.syriro.modulus.client.gui;

import java.util.ArrayList;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StringUtils;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.client.GuiScrollingList;

import org.syriro.modulus.common.PackContainer;
import org.syriro.modulus.common.PackState;

public class GuiSlotPackList extends GuiScrollingList
{
    private static final ResourceLocation VERSION_CHECK_ICONS = new ResourceLocation("forge", "textures/gui/version_check_icons.png");
    private final GuiPackList parent;
    private final ArrayList<PackContainer> packs;

    public GuiSlotPackList(GuiPackList parent, ArrayList<PackContainer> packs, int listWidth, int slotHeight)
    {
        // Spans from y 32 down to 84 pixels above the parent's bottom edge, 10 pixels from the
        // left.
        super(parent.getMinecraftInstance(), listWidth, parent.field_146295_m, 32, parent.field_146295_m - 88 + 4, 10, slotHeight, parent.field_146294_l, parent.field_146295_m);
        this.parent = parent;
        this.packs = packs;
    }

    @Override
    protected int getSize() { return packs.size(); }

    @Override
    protected void elementClicked(int index, boolean doubleClick) { parent.selectPackIndex(index); }

    @Override
    protected boolean isSelected(int index) { return parent.packIndexSelected(index); }

    @Override
    protected void drawBackground() { parent.func_146276_q_(); }

    /**
     * Uses a fixed 35 pixels per pack plus one, so three packs give 106, independent of
     * slotHeight.
     */
    @Override
    protected int getContentHeight() { return (this.getSize()) * 35 + 1; }

    ArrayList<PackContainer> getPacks() { return packs; }

    @Override
    protected void drawSlot(int idx, int right, int top, int height, Tessellator tess)
    {
        PackContainer pack = packs.get(idx);
        // Yellow marks a pack with raisable warnings and strikethrough a disabled one. The file
        // name is used when the metadata name is empty, with control codes stripped from the
        // pack's own text.
        String name = (!pack.getRaisableWarnings().isEmpty()  ? TextFormatting.YELLOW : "") + String.valueOf(pack.getState() == PackState.DISABLED ? TextFormatting.STRIKETHROUGH : "") + StringUtils.func_76338_a(pack.metadata.name.isEmpty() ? pack.source.getName() : pack.metadata.getName());
        
        // Italic marks packs the parent reports as modified.
        if (parent.isModified(pack)) name = TextFormatting.ITALIC + name;
        String version = StringUtils.func_76338_a(pack.metadata.getVersion());
        String apiRevision = "Target API: " + (pack.metadata.getTargetAPI() == null ? TextFormatting.RED + "Unspecified" : pack.metadata.getTargetAPI());

        FontRenderer font = parent.getFontRenderer();
        font.func_78276_b(font.func_78269_a(name, listWidth - 10), left + 3 , top + 2, 0xFFFFFF);
        // The version line is trimmed by the slot height as well, leaving a square of free space
        // at the right.
        font.func_78276_b(font.func_78269_a(version, listWidth - (5 + height)), left + 3 , top + 12, 0xCCCCCC);
        font.func_78276_b(font.func_78269_a(apiRevision, listWidth - 10), left + 3 , top + 22, 0xCCCCCC);
    }
}
