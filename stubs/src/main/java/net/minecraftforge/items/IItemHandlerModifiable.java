// Stand-in for the host's net.minecraftforge.items.IItemHandlerModifiable.
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;

public interface IItemHandlerModifiable extends IItemHandler {
    void setStackInSlot(int p0, ItemStack p1);
}
