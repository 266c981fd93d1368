// Stand-in for the host's net.minecraft.client.gui.inventory.GuiInventory.
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.player.EntityPlayer;

public class GuiInventory extends GuiContainer {
    public GuiInventory(net.minecraft.inventory.Container container) {
        super(container);
    }

    /** The player's own inventory screen. */
    public GuiInventory(EntityPlayer player) {
        super(player.field_71069_bz);
    }
}
