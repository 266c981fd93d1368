package org.syriro.modulus.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.text.TextFormatting;

import org.syriro.modulus.common.PackContainer;

/**
 * Warns that two or more content packs share a pack ID. Only the first pack of each ID is loaded;
 * the screen lists every ID with the files that have it. Continue goes on to the title screen,
 * which brings up the next warning screen if there is one.
 */
public class GuiDuplicatePacks extends GuiScreen {
    private final List<String> lines = new ArrayList<>();

    public GuiDuplicatePacks(Map<String, List<PackContainer>> duplicates) {
        for (Map.Entry<String, List<PackContainer>> entry : duplicates.entrySet()) {
            lines.add(TextFormatting.YELLOW + entry.getKey());
            List<PackContainer> packs = entry.getValue();
            for (int i = 0; i < packs.size(); i++) {
                // The first pack of an ID is the one that is loaded.
                lines.add("  " + packs.get(i).source.getName() + (i == 0 ? TextFormatting.GREEN + " (loaded)" : TextFormatting.RED + " (skipped)"));
            }
        }
    }

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        this.field_146292_n.add(new GuiButton(0, this.field_146294_l / 2 - 100, this.field_146295_m - 30, "Continue"));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        this.func_73732_a(this.field_146289_q, TextFormatting.RED + "Duplicate content packs", this.field_146294_l / 2, 15, 0xFFFFFF);
        this.func_73732_a(this.field_146289_q, "These content packs share a pack ID. Only the first of each is loaded;", this.field_146294_l / 2, 30, 0xCCCCCC);
        this.func_73732_a(this.field_146289_q, "remove or rename the others.", this.field_146294_l / 2, 40, 0xCCCCCC);
        int y = 60;
        for (String line : lines) {
            // Lines that do not fit above the button are left out.
            if (y > this.field_146295_m - 45) {
                break;
            }
            this.func_73731_b(this.field_146289_q, line, this.field_146294_l / 2 - 120, y, 0xFFFFFF);
            y += 10;
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 0) {
            this.field_146297_k.func_147108_a(new GuiMainMenu());
        }
    }
}
