package org.syriro.modulus.utility;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/**
 * A collection of methods that work with player inventory MC items.
 */
@SuppressWarnings("unused")
public class InventoryUtils {

    /**
     * @param itemStack Item to search for.
     * @param player    The player.
     * @return Number of ItemStacks normalized to the provided one.
     */
    public static int getItemStackCount(ItemStack itemStack, EntityPlayer player) {
        int stackCount = 0;
        // Only this inventory list is scanned, and empty entries are skipped.
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (stack.func_190926_b())
                continue;
            if (itemStack.func_77969_a(stack)) {
                if (itemStack.func_77960_j() == itemStack.func_77960_j()) {
                    stackCount += stack.func_190916_E();
                }
            }
        }
        // Integer division truncates: 10 matching units over a template value of 4 gives 2. A
        // template value of 0 throws ArithmeticException.
        stackCount /= itemStack.func_190916_E();
        return stackCount;
    }

    /**
     * Checks if the player has at least the given amount of an item.
     *
     * @param itemStack The itemstack.
     * @param count     The number to find (normalized).
     * @param player    The player.
     * @return Whether it has at least the amount (true) or not (false).
     */
    public static boolean hasItemStack(ItemStack itemStack, int count, EntityPlayer player) {
        NonNullList<ItemStack> inventory = player.field_71071_by.field_70462_a;
        int stackCount = 0;
        for (ItemStack stack : inventory) {
            if (stack.func_190926_b())
                continue;
            if (itemStack.func_77969_a(stack)) {
                if (itemStack.func_77960_j() == itemStack.func_77960_j()
                        && stackCount < itemStack.func_190916_E() * count) {
                    stackCount += stack.func_190916_E();
                }
            }
        }
        // Example: a template value of 4 with a count of 3 needs a total of at least 12.
        return stackCount >= itemStack.func_190916_E() * count;
    }

    /**
     * Removes a certain number of items from the players inventory.
     *
     * @param itemStack The itemstack.
     * @param count     Number to remove (normalized).
     * @param player    The player.
     */
    public static void removeItemStack(ItemStack itemStack, int count, EntityPlayer player) {
        // Example: 4 × 3 removes 12 units one at a time, earliest stacks first. If fewer are
        // present, all matching units are removed without error.
        int size = itemStack.func_190916_E() * count;
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (stack.func_77969_a(itemStack)) {
                if (stack.func_77960_j() == itemStack.func_77960_j() && size > 0) {
                    while (stack.func_190916_E() > 0 && size > 0) {
                        stack.func_190918_g(1);
                        size--;
                    }
                }
            }
        }
    }
}
