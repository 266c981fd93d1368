package org.syriro.modulus.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.syriro.modulus.common.container.ContainerAttachments;

/**
 * The attachments screen of the gun in the main hand: the four attachment slots around the gun,
 * and the player's inventory below.
 */
public class GuiAttachments extends GuiContainer {
    private static final ResourceLocation BACKGROUND = new ResourceLocation("exw", "textures/gui/attachments.png");

    private final ItemStack weapon;

    public GuiAttachments(EntityPlayer player) {
        super(new ContainerAttachments(player));
        this.weapon = player.func_184614_ca();
        // The hotbar row of the container sits at y 217.
        this.field_146999_f = 176;
        this.field_147000_g = 241;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(BACKGROUND);
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
        this.field_146289_q.func_78276_b(weapon.func_82833_r(), this.field_147003_i + 8, this.field_147009_r + 6, 0x404040);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY);
    }
}
