/*
 * Shows a scrolling list of the packs it is given, under a heading, with one Continue button.
 * Continue hands the screen back to the parent it was built with.
 */
package org.syriro.modulus.client.gui;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.text.TextFormatting;

import org.syriro.modulus.common.PackContainer;

/**
 * Warns about content packs made for another version of the mod's API, listing each with its
 * version, target API and warnings. Continue goes on to the parent screen.
 */
public class GuiOutdatedPacks extends GuiScreen {
    private final GuiScreen parent;
    /**
     * These packs are kept so the list can be rebuilt with the same packs each time the screen is
     * laid out again.
     */
    private final List<PackContainer> erroredPacks;
    private OutdatedPacksList packList;

    public GuiOutdatedPacks(GuiScreen parent, List<PackContainer> erroredPacks) {
        this.parent = parent;
        this.erroredPacks = erroredPacks;
    }

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        this.field_146292_n.add(new GuiButton(0, this.field_146294_l / 2 - 100, this.field_146295_m - 30, "Continue"));
        // The list is made from the current screen size, so it is remade on every layout, such as
        // after a resize. Drawing and clicks use it, so this must have run first.
        this.packList = new OutdatedPacksList(this, erroredPacks, this.field_146297_k, this.field_146294_l, this.field_146295_m, 45, this.field_146295_m - 40, 72);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        // The list is drawn before the headings so it does not cover them. The inherited call last
        // draws the Continue button on top.
        this.packList.func_148128_a(mouseX, mouseY, partialTicks);
        this.func_73732_a(this.field_146289_q, TextFormatting.YELLOW + "Outdated content packs", this.field_146294_l / 2, 15, 0xFFFFFF);
        this.func_73732_a(this.field_146289_q, "These content packs were made for another version of Expansive Weaponry and may not work.", this.field_146294_l / 2, 28, 0xCCCCCC);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // The Continue button handles the click first, then the same click goes to the list.
        super.func_73864_a(mouseX, mouseY, mouseButton);
        this.packList.func_148179_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 0) {
            this.field_146297_k.func_147108_a(parent);
        }
    }
}
