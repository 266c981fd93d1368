package org.syriro.modulus.client.gui;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.common.container.ContainerPlayerExpanded;
import org.syriro.modulus.network.PacketClearBaubles;
import org.syriro.modulus.network.PacketOpenNormalInventory;

/**
 * The expanded player inventory: the vanilla armor slots, the extra armor slots in two columns
 * right of them, the inventory and the off hand. A button goes back to the normal inventory; in
 * creative mode another empties the extra armor slots.
 */
public class GuiPlayerExpanded extends GuiContainer {
    private static final ResourceLocation BACKGROUND = new ResourceLocation("exw", "textures/gui/player_expanded.png");
    private static final int BUTTON_INVENTORY = 0;
    private static final int BUTTON_CLEAR = 1;

    private final EntityPlayer player;

    public GuiPlayerExpanded(EntityPlayer player) {
        super(new ContainerPlayerExpanded(player));
        this.player = player;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        this.field_146292_n.add(new GuiButton(BUTTON_INVENTORY, this.field_147003_i + 136, this.field_147009_r + 61, 34, 18, "Back"));
        if (player.func_184812_l_()) {
            this.field_146292_n.add(new GuiButton(BUTTON_CLEAR, this.field_147003_i + 136, this.field_147009_r + 8, 34, 18, "Clear"));
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == BUTTON_INVENTORY) {
            // The server goes back to the player's own container, then the inventory opens here.
            ExpansiveWeaponry.NETWORK.sendToServer(new PacketOpenNormalInventory());
            this.field_146297_k.func_147108_a(new GuiInventory(player));
        } else if (button.field_146127_k == BUTTON_CLEAR) {
            ExpansiveWeaponry.NETWORK.sendToServer(new PacketClearBaubles());
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(BACKGROUND);
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY);
    }
}
