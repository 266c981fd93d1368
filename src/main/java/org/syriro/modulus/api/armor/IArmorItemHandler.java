package org.syriro.modulus.api.armor;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

/**
 * A player's extra armor slots.
 */
public interface IArmorItemHandler extends IItemHandlerModifiable {
    /**
     * True when the stack carries the armor capability, its kind fits the slot and it may be
     * equipped by the player (null when no player is known).
     */
    boolean isItemValidForSlot(int slot, ItemStack stack, EntityLivingBase player);

    /**
     * While true, slots do not fire the equip and unequip callbacks.
     */
    boolean isEventBlocked();
}
