package org.syriro.modulus.common.container;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.syriro.modulus.utility.InventoryUtils;

/**
 * The gun workbench's container. It holds no items of its own: the workbench crafts from the
 * player's main inventory, which it shows below the crafting list (the screen is 222 x 227, so the
 * rows sit 82 px and the hotbar 24 px above its bottom, centred).
 */
public class ContainerGunWorkbench extends Container {

    public ContainerGunWorkbench(EntityPlayer player) {
        InventoryPlayer playerInventory = player.field_71071_by;
        int left = (222 - 9 * 18) / 2 + 1;

        //Main Inventory (container slots 0-26)
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                func_75146_a(new Slot(playerInventory, j + (i + 1) * 9, left + j * 18, 227 - 82 + i * 18));
            }
        }

        //Hotbar (container slots 27-35)
        for (int i = 0; i < 9; i++) {
            func_75146_a(new Slot(playerInventory, i, left + i * 18, 227 - 24));
        }
    }

    /**
     * Whether the player's main inventory holds at least the stack's count of its item and
     * damage, in any number of stacks.
     */
    public static boolean hasStack(ItemStack required, EntityPlayer player) {
        return InventoryUtils.hasItemStack(required, 1, player);
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        // Shift-click moves a stack from the main rows to the hotbar and back.
        ItemStack itemStack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            itemStack = slotStack.func_77946_l();

            boolean moved = index < 27 ? this.func_75135_a(slotStack, 27, 36, false)
                    : this.func_75135_a(slotStack, 0, 27, false);
            if (!moved)
                return ItemStack.field_190927_a;

            if (slotStack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }

        return itemStack;
    }
}
