package org.syriro.modulus.api.armor;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

/**
 * The armor capability of an item stack that can be worn in the extra armor slots.
 */
public interface IArmor {
    /**
     * The kind of piece, which decides the extra slots the stack fits in.
     */
    MArmorType getArmorType(ItemStack itemstack);

    boolean canEquip(ItemStack itemstack, EntityLivingBase player);

    boolean canUnequip(ItemStack itemstack, EntityLivingBase player);

    /**
     * Called when the stack is put into an extra armor slot.
     */
    void onEquipped(ItemStack itemstack, EntityLivingBase player);

    /**
     * Called when the stack is taken out of an extra armor slot.
     */
    void onUnequipped(ItemStack itemstack, EntityLivingBase player);
}
