package org.syriro.modulus.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.syriro.modulus.common.armor.ItemSpecialArmor;
import org.syriro.modulus.common.container.ContainerBackpack;

/**
 * The backpack screen: the rows of the backpack in the selected hotbar slot above the player's
 * inventory. It is drawn from the 9-slot rows of the chest texture, as many as the backpack has.
 */
public class GuiBackpack extends GuiContainer {
    private static final ResourceLocation CHEST_TEXTURE = new ResourceLocation("textures/gui/container/generic_54.png");

    private final ItemStack backpack;
    private final int rows;

    public GuiBackpack(EntityPlayer player) {
        super(new ContainerBackpack(player));
        this.backpack = player.field_71071_by.func_70448_g();
        this.rows = ((ItemSpecialArmor) backpack.func_77973_b()).backpackType.slots / 9;
        // The container puts the backpack rows from y 18, then 14 px, then 3 inventory rows and
        // the hotbar 4 px below them.
        this.field_146999_f = 176;
        this.field_147000_g = 114 + rows * 18;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(CHEST_TEXTURE);
        // The top edge and the backpack rows, then the inventory part of the chest texture.
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, rows * 18 + 17);
        this.func_73729_b(this.field_147003_i, this.field_147009_r + rows * 18 + 17, 0, 126, this.field_146999_f, 96);
        this.field_146289_q.func_78276_b(backpack.func_82833_r(), this.field_147003_i + 8, this.field_147009_r + 6, 0x404040);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY);
    }
}
