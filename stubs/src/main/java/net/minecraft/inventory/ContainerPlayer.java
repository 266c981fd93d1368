// Stand-in for the host's net.minecraft.inventory.ContainerPlayer: the player's own inventory screen (the 36
// main slots, then the 4 armor slots).
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

public class ContainerPlayer extends Container {
    public ContainerPlayer(InventoryPlayer inventory, boolean localWorld, EntityPlayer player) {
        for (int i = 0; i < 40; ++i) func_75146_a(new Slot(inventory, i, 8 + (i % 9) * 18, 84 + (i / 9) * 18));
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
