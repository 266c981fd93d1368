// Stand-in for the host's net.minecraft.inventory.IInventory.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.IWorldNameable;

public interface IInventory extends IWorldNameable {
    void func_174885_b(int p0, int p1);

    void func_174886_c(EntityPlayer p0);

    int func_174887_a_(int p0);

    void func_174888_l();

    void func_174889_b(EntityPlayer p0);

    int func_174890_g();

    boolean func_191420_l();

    void func_70296_d();

    int func_70297_j_();

    ItemStack func_70298_a(int p0, int p1);

    void func_70299_a(int p0, ItemStack p1);

    boolean func_70300_a(EntityPlayer p0);

    ItemStack func_70301_a(int p0);

    int func_70302_i_();

    ItemStack func_70304_b(int p0);

    boolean func_94041_b(int p0, ItemStack p1);
}
