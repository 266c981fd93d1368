// Stand-in for the host's net.minecraft.inventory.ClickType.
package net.minecraft.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE;
}
