// Stand-in for the host's net.minecraft.item.ItemArmor.
package net.minecraft.item;

import net.minecraft.inventory.EntityEquipmentSlot;

public class ItemArmor extends Item {
    public EntityEquipmentSlot func_185083_B_() {
        return null;
    }
}
