/*
 * Replaces the title screen's buttons with the mod's own layout and draws its own slim title
 * screen: the mod's name, its version and the number of loaded content packs. A click on the
 * content pack button opens the pack list with this screen as its parent. Every other click falls
 * through to the inherited handler, which acts on the button's id.
 */
package org.syriro.modulus.client.gui;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.text.TextFormatting;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.client.gui.components.ANDAIButton;
import org.syriro.modulus.init.ContentManager;

/**
 * The mod's title screen, shown in place of the vanilla one. The buttons keep the vanilla button
 * ids, so the title screen's own handling opens single player, multiplayer, the mod list, the
 * options and quits; the content pack button opens the pack list.
 */
public class GuiEXWMainMenu extends GuiMainMenu {
    /**
     * Only id 20 is caught here before the inherited handler sees it; the other ids are passed on
     * as they are.
     */
    private static final int BUTTON_OPTIONS = 0;
    private static final int BUTTON_SINGLEPLAYER = 1;
    private static final int BUTTON_MULTIPLAYER = 2;
    private static final int BUTTON_QUIT = 4;
    private static final int BUTTON_MODS = 6;
    private static final int BUTTON_CONTENT_PACKS = 20;

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        // The buttons form a column 200 pixels wide, centred on the screen. The half-width buttons
        // are 98 wide with a 4-pixel gap, so x + 102 lines the right one up with the column's
        // right edge. With a screen height of 240, the first row sits at 108, the pack and mod row
        // at 156, and the options and quit row at 192.
        int x = this.field_146294_l / 2 - 100;
        int y = this.field_146295_m / 4 + 48;
        this.field_146292_n.add(new ANDAIButton(BUTTON_SINGLEPLAYER, x, y, I18n.func_135052_a("menu.singleplayer")));
        this.field_146292_n.add(new ANDAIButton(BUTTON_MULTIPLAYER, x, y + 24, I18n.func_135052_a("menu.multiplayer")));
        this.field_146292_n.add(new ANDAIButton(BUTTON_CONTENT_PACKS, x, y + 48, 98, 20, "Content Packs", true));
        this.field_146292_n.add(new ANDAIButton(BUTTON_MODS, x + 102, y + 48, 98, 20, "Mods", true));
        this.field_146292_n.add(new ANDAIButton(BUTTON_OPTIONS, x, y + 84, 98, 20, I18n.func_135052_a("menu.options"), true));
        this.field_146292_n.add(new ANDAIButton(BUTTON_QUIT, x + 102, y + 84, 98, 20, I18n.func_135052_a("menu.quit"), true));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == BUTTON_CONTENT_PACKS) {
            // Passing this screen as the parent lets the pack list come back here when Done is
            // pressed.
            this.field_146297_k.func_147108_a(new GuiPackList(this));
        } else {
            super.func_146284_a(button);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        // The title is centred at a quarter of the screen height, 48 pixels above the first button
        // row.
        this.func_73732_a(this.field_146289_q, TextFormatting.BOLD + ExpansiveWeaponry.NAME, this.field_146294_l / 2, this.field_146295_m / 4, 0xFFFFFF);

        // The count is read on every frame, so the corner shows the content manager's current
        // list.
        int packs = ContentManager.getLoadedContentPacks().size();
        this.func_73731_b(this.field_146289_q, ExpansiveWeaponry.NAME + " " + ExpansiveWeaponry.VERSION, 2, this.field_146295_m - 20, 0xFFFFFF);
        // The plural ending is dropped only for exactly one pack: 0 gives "0 content packs", 1
        // gives "1 content pack".
        this.func_73731_b(this.field_146289_q, packs + " content pack" + (packs != 1 ? "s" : ""), 2, this.field_146295_m - 10, 0xFFFFFF);

        // Only the buttons are drawn, not the vanilla title screen under them.
        for (GuiButton button : this.field_146292_n) {
            button.func_191745_a(this.field_146297_k, mouseX, mouseY, partialTicks);
        }
    }
}
