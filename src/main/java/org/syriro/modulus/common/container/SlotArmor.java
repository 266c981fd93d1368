/*
 * Armor slot over an IArmorItemHandler that holds one item and fires the armor capability's equip
 * and unequip hooks. Placement is checked by the handler with the player; taking requires a
 * non-empty slot whose armor allows unequipping. Hooks fire only while the handler's event block
 * is off and only for stacks carrying the armor capability.
 */
package org.syriro.modulus.common.container;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

import org.syriro.modulus.api.armor.ArmorCapabilities;
import org.syriro.modulus.api.armor.IArmor;
import org.syriro.modulus.api.armor.IArmorItemHandler;

public class SlotArmor extends SlotItemHandler {
    /**
     * Index within the handler, passed to its validity check.
     */
    int armorSlot;
    /**
     * Player handed to the handler's check and to the hooks run when a stack is put in.
     */
    EntityPlayer player;

    public SlotArmor(EntityPlayer player, IArmorItemHandler itemHandler, int slot, int xPos, int yPos) {
        super(itemHandler, slot, xPos, yPos);
        this.armorSlot = slot;
        this.player = player;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return ((IArmorItemHandler) getItemHandler()).isItemValidForSlot(this.armorSlot, stack, this.player);
    }

    @Override
    public boolean func_82869_a(EntityPlayer player) {
        ItemStack stack = this.func_75211_c();
        if (stack.func_190926_b()) {
            // An empty slot has nothing to take.
            return false;
        }
        IArmor armor = stack.getCapability(ArmorCapabilities.CAPABILITY_ITEM_ARMOR, null);
        return armor.canUnequip(stack, player);
    }

    @Override
    public ItemStack func_190901_a(EntityPlayer playerIn, ItemStack stack) {
        // Runs after the stack has been taken: if the slot is now empty, the taken stack gets its
        // unequip hook.
        if (!this.func_75216_d() && !((IArmorItemHandler) getItemHandler()).isEventBlocked() && stack.hasCapability(ArmorCapabilities.CAPABILITY_ITEM_ARMOR, null)) {
            stack.getCapability(ArmorCapabilities.CAPABILITY_ITEM_ARMOR, null).onUnequipped(stack, playerIn);
        }
        super.func_190901_a(playerIn, stack);
        return stack;
    }

    @Override
    public void func_75215_d(ItemStack stack) {
        // Before a replacement, the current stack is unequipped unless the new stack equals it, so
        // putting back an identical stack fires no hooks.
        if (this.func_75216_d() && !ItemStack.func_77989_b(stack, this.func_75211_c()) && !((IArmorItemHandler) getItemHandler()).isEventBlocked() && this.func_75211_c().hasCapability(ArmorCapabilities.CAPABILITY_ITEM_ARMOR, null)) {
            this.func_75211_c().getCapability(ArmorCapabilities.CAPABILITY_ITEM_ARMOR, null).onUnequipped(this.func_75211_c(), this.player);
        }
        // A copy is kept because the slot's stack changes once super has replaced it, and the old
        // one is still needed for the comparison below.
        ItemStack oldStack = this.func_75211_c().func_77946_l();
        super.func_75215_d(stack);
        // The new stack is equipped only if it differs from the old one, so swapping one armor
        // piece for another fires unequip and then equip.
        if (this.func_75216_d() && !ItemStack.func_77989_b(oldStack, this.func_75211_c()) && !((IArmorItemHandler) getItemHandler()).isEventBlocked() && this.func_75211_c().hasCapability(ArmorCapabilities.CAPABILITY_ITEM_ARMOR, null)) {
            this.func_75211_c().getCapability(ArmorCapabilities.CAPABILITY_ITEM_ARMOR, null).onEquipped(this.func_75211_c(), this.player);
        }
    }

    @Override
    public int func_75219_a() {
        return 1;
    }
}
