package org.syriro.modulus.api.armor;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

/**
 * The player's extra armor slots: one stack per slot, each holding only armor whose kind fits
 * that slot.
 */
public class ArmorContainer extends ItemStackHandler implements IArmorItemHandler {
    private boolean blockEvents = false;

    public ArmorContainer() {
        super(MArmorType.EXTRA_SLOTS);
    }

    @Override
    public boolean isItemValidForSlot(int slot, ItemStack stack, EntityLivingBase player) {
        if (stack.func_190926_b() || !stack.hasCapability(ArmorCapabilities.CAPABILITY_ITEM_ARMOR, null)) {
            return false;
        }
        IArmor armor = stack.getCapability(ArmorCapabilities.CAPABILITY_ITEM_ARMOR, null);
        return armor.getArmorType(stack).hasSlot(slot) && armor.canEquip(stack, player);
    }

    /**
     * An empty stack always clears the slot; any other stack is only stored when it fits.
     */
    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        if (stack.func_190926_b() || this.isItemValidForSlot(slot, stack, null)) {
            super.setStackInSlot(slot, stack);
        }
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (!this.isItemValidForSlot(slot, stack, null)) {
            return stack;
        }
        return super.insertItem(slot, stack, simulate);
    }

    @Override
    public int getSlotLimit(int slot) {
        return 1;
    }

    @Override
    public boolean isEventBlocked() {
        return blockEvents;
    }

    public void setEventBlock(boolean blockEvents) {
        this.blockEvents = blockEvents;
    }
}
