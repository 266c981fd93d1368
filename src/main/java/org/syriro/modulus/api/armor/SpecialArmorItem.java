package org.syriro.modulus.api.armor;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

/**
 * The default armor capability: a piece of the given kind that can always be equipped and
 * unequipped and does nothing when it is.
 */
public class SpecialArmorItem implements IArmor {
    private final MArmorType armorType;

    public SpecialArmorItem(MArmorType armorType) {
        this.armorType = armorType;
    }

    @Override
    public MArmorType getArmorType(ItemStack itemstack) {
        return armorType;
    }

    @Override
    public boolean canEquip(ItemStack itemstack, EntityLivingBase player) {
        return true;
    }

    @Override
    public boolean canUnequip(ItemStack itemstack, EntityLivingBase player) {
        return true;
    }

    @Override
    public void onEquipped(ItemStack itemstack, EntityLivingBase player) {
    }

    @Override
    public void onUnequipped(ItemStack itemstack, EntityLivingBase player) {
    }
}
