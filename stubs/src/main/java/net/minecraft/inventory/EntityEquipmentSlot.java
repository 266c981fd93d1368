// Stand-in for the host's net.minecraft.inventory.EntityEquipmentSlot.
package net.minecraft.inventory;

public enum EntityEquipmentSlot {
    CHEST, FEET, HEAD, LEGS;
}
