/*
 * Lists the packs the content manager had loaded when the screen opened, with a details column for
 * the selected one and buttons to toggle it or go back. The slot list calls back into this screen
 * to read and change the selection and to get the font and client, so the selected index here is
 * the state both share. Toggling writes only to the disabled packs store and leaves the pack's
 * loaded state alone. A gap between the two marks a change as pending.
 */
package org.syriro.modulus.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.text.TextFormatting;

import org.lwjgl.input.Mouse;
import org.syriro.modulus.DisabledPacks;
import org.syriro.modulus.api.type.LoadWarnings;
import org.syriro.modulus.common.PackContainer;
import org.syriro.modulus.common.PackState;
import org.syriro.modulus.init.ContentManager;

/**
 * The content pack list: every pack found, with the details of the selected one on the right. A
 * pack can be disabled or enabled again; the change is kept in the disabled packs file and takes
 * effect at the next start, and the pack's name is shown in italics until then.
 */
public class GuiPackList extends GuiScreen {
    private static final int BUTTON_DONE = 0;
    private static final int BUTTON_TOGGLE = 1;

    private final GuiScreen parent;
    /**
     * The list is copied at construction, so indices held by the slot list keep pointing at the
     * same packs while this screen is open.
     */
    private final ArrayList<PackContainer> packs;
    private GuiSlotPackList packList;
    private GuiButton toggleButton;
    /**
     * -1 means nothing is selected.
     */
    private int selected = -1;
    private int listWidth;

    public GuiPackList(GuiScreen parent) {
        this.parent = parent;
        this.packs = new ArrayList<>(ContentManager.getLoadedContentPacks());
    }

    @Override
    public void func_73866_w_() {
        // The list is as wide as the longest pack name plus 10, kept between 100 and 150. Names 60
        // wide give 100, names 130 wide give 140, and names 200 wide give 150.
        this.listWidth = 100;
        for (PackContainer pack : packs) {
            this.listWidth = Math.max(this.listWidth, this.field_146289_q.func_78256_a(pack.metadata.getName()) + 10);
        }
        this.listWidth = Math.min(this.listWidth, 150);
        this.packList = new GuiSlotPackList(this, packs, listWidth, 35);

        this.field_146292_n.clear();
        // Both buttons share the list's width and sit at x 10; the toggle button is 22 pixels
        // above Done.
        this.field_146292_n.add(new GuiButton(BUTTON_DONE, 10, this.field_146295_m - 38, listWidth, 20, I18n.func_135052_a("gui.done")));
        this.toggleButton = new GuiButton(BUTTON_TOGGLE, 10, this.field_146295_m - 60, listWidth, 20, "Disable");
        this.field_146292_n.add(toggleButton);
        // This call must come after the toggle button is created, since it changes that button.
        updateToggleButton();
    }

    Minecraft getMinecraftInstance() {
        return this.field_146297_k;
    }

    FontRenderer getFontRenderer() {
        return this.field_146289_q;
    }

    void selectPackIndex(int index) {
        this.selected = index;
        updateToggleButton();
    }

    boolean packIndexSelected(int index) {
        return index == selected;
    }

    /**
     * Whether the pack has been disabled or enabled since the game started.
     */
    boolean isModified(PackContainer pack) {
        // Returns true when the saved flag and the load-time state disagree: a pack that loaded
        // normally but is now listed as disabled, or a disabled pack that is no longer listed.
        return DisabledPacks.INSTANCE.isDisabled(pack.metadata.getPackID()) != (pack.getState() == PackState.DISABLED);
    }

    private PackContainer getSelected() {
        // Returns null for the -1 of no selection and for any index outside the list.
        return selected >= 0 && selected < packs.size() ? packs.get(selected) : null;
    }

    private void updateToggleButton() {
        PackContainer pack = getSelected();
        // Greys out the button when nothing is selected. The label names the action a click would
        // take, and it is read from the saved flag, not the load-time state.
        toggleButton.field_146124_l = pack != null;
        toggleButton.field_146126_j = pack != null && DisabledPacks.INSTANCE.isDisabled(pack.metadata.getPackID()) ? "Enable" : "Disable";
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == BUTTON_DONE) {
            this.field_146297_k.func_147108_a(parent);
        } else if (button.field_146127_k == BUTTON_TOGGLE) {
            PackContainer pack = getSelected();
            if (pack != null) {
                String packID = pack.metadata.getPackID();
                if (DisabledPacks.INSTANCE.isDisabled(packID)) {
                    DisabledPacks.INSTANCE.enablePack(packID);
                } else {
                    DisabledPacks.INSTANCE.disablePack(packID);
                }
                // The label is refreshed at once, since the saved flag it reads has just flipped.
                updateToggleButton();
            }
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        // Turns raw mouse coordinates into the screen's scaled ones. The raw Y counts up from the
        // bottom, so it is flipped. With an 854 by 480 window and a 427 by 240 screen, raw (200,
        // 100) gives (100, 189).
        int mouseX = Mouse.getEventX() * this.field_146294_l / this.field_146297_k.field_71443_c;
        int mouseY = this.field_146295_m - Mouse.getEventY() * this.field_146295_m / this.field_146297_k.field_71440_d - 1;
        super.func_146274_d();
        // The inherited handling runs first, then the list gets the same event with the converted
        // position.
        this.packList.handleMouseInput(mouseX, mouseY);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.packList.drawScreen(mouseX, mouseY, partialTicks);
        this.func_73732_a(this.field_146289_q, "Content Packs", this.field_146294_l / 2, 16, 0xFFFFFF);

        PackContainer pack = getSelected();
        if (pack != null) {
            // The details column starts the list's width plus 20 pixels from the left edge, level
            // with the list's top at 35.
            int left = listWidth + 20;
            int y = 35;
            List<String> lines = new ArrayList<>();
            lines.add(TextFormatting.WHITE + pack.metadata.getName());
            lines.add("Version: " + pack.metadata.getVersion());
            lines.add("Pack ID: " + pack.metadata.getPackID());
            lines.add("File: " + pack.source.getName());
            // A pack with no target API shows "Unspecified" in red.
            lines.add("Target API: " + (pack.metadata.getTargetAPI() != null ? pack.metadata.getTargetAPI() : TextFormatting.RED + "Unspecified"));
            lines.add("State: " + pack.getState());
            if (pack.metadata.getAuthorList().length > 0) {
                lines.add("Authors: " + pack.metadata.getAuthorsFormatted());
            }
            // Optional fields are added only when they are non-empty, so a pack without authors,
            // URL or credits gets no blank lines for them.
            if (!pack.metadata.getURL().isEmpty()) {
                lines.add("URL: " + pack.metadata.getURL());
            }
            if (!pack.metadata.getCredits().isEmpty()) {
                lines.add("Credits: " + pack.metadata.getCredits());
            }
            for (LoadWarnings warning : pack.getRaisableWarnings()) {
                lines.add(TextFormatting.YELLOW + I18n.func_135052_a(warning.getReason()));
            }
            if (isModified(pack)) {
                lines.add(TextFormatting.ITALIC + "Takes effect after a restart.");
            }
            lines.add("");
            // The description is wrapped to the width left on the screen, keeping a 10-pixel right
            // margin. Every line, wrapped or not, goes 10 pixels below the one before.
            int width = this.field_146294_l - left - 10;
            lines.addAll(this.field_146289_q.func_78271_c(pack.metadata.getDescription(), width));
            for (String line : lines) {
                this.field_146289_q.func_175063_a(line, left, y, 0xDDDDDD);
                y += 10;
            }
        }
        // The buttons are drawn last, over the list and the details.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
