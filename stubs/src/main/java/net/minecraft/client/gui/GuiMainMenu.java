// Stand-in for the host's net.minecraft.client.gui.GuiMainMenu.
package net.minecraft.client.gui;

/** The title screen; it has no buttons here. */
public class GuiMainMenu extends GuiScreen {
}
