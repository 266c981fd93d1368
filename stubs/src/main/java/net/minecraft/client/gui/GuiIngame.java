// Stand-in for the host's net.minecraft.client.gui.GuiIngame.
package net.minecraft.client.gui;

import net.minecraft.util.text.ITextComponent;

/** The in-game overlay; it keeps the message shown above the hotbar. */
public class GuiIngame extends Gui {
    private ITextComponent overlayMessage;
    private boolean animateOverlayMessageColor;

    public void func_175188_a(ITextComponent p0, boolean p1) {
        this.overlayMessage = p0;
        this.animateOverlayMessageColor = p1;
    }

    /** The message last set above the hotbar, or null. */
    public ITextComponent getOverlayMessage() {
        return overlayMessage;
    }

    public boolean isOverlayMessageAnimated() {
        return animateOverlayMessageColor;
    }
}
