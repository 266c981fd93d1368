// Stand-in for the host's net.minecraftforge.fml.client.GuiScrollingList.
package net.minecraftforge.fml.client;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.input.Mouse;

/**
 * A list of rows slotHeight high inside (left, top)-(left + listWidth, bottom), scrolled by a
 * distance. Subclasses give the rows, draw each one and take the clicks.
 */
public abstract class GuiScrollingList {
    protected final Minecraft client;
    protected final int listWidth;
    protected final int listHeight;
    protected final int screenWidth;
    protected final int screenHeight;
    protected final int top;
    protected final int bottom;
    protected final int right;
    protected final int left;
    protected final int slotHeight;
    private float scrollDistance;
    private int selectedIndex = -1;
    private long lastClickTime;

    public GuiScrollingList(Minecraft client, int width, int height, int top, int bottom, int left, int entryHeight, int screenWidth, int screenHeight) {
        this.client = client;
        this.listWidth = width;
        this.listHeight = height;
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = left + width;
        this.slotHeight = entryHeight;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    protected abstract int getSize();

    protected abstract void elementClicked(int index, boolean doubleClick);

    protected abstract boolean isSelected(int index);

    protected abstract void drawBackground();

    protected abstract void drawSlot(int slotIdx, int entryRight, int slotTop, int slotBuffer, Tessellator tess);

    /** The height of all rows together. */
    protected int getContentHeight() {
        return getSize() * slotHeight + 1;
    }

    /** The row at a point, or -1. */
    public int getIndexAt(int mouseX, int mouseY) {
        if (mouseX < left || mouseX > right || mouseY < top || mouseY > bottom) {
            return -1;
        }
        int index = (int) ((mouseY - top + scrollDistance) / slotHeight);
        return index >= 0 && index < getSize() ? index : -1;
    }

    /** A left click at a point selects the row there; a second click on it soon after is a double click. */
    public void mouseClicked(int mouseX, int mouseY) {
        int index = getIndexAt(mouseX, mouseY);
        if (index < 0) {
            return;
        }
        long now = System.currentTimeMillis();
        boolean doubleClick = index == selectedIndex && now - lastClickTime < 250L;
        elementClicked(index, doubleClick);
        selectedIndex = index;
        lastClickTime = now;
    }

    /** Scrolls by a distance in screen units, kept within the content. */
    public void scrollBy(float distance) {
        float max = Math.max(0, getContentHeight() - (bottom - top - 4));
        scrollDistance = Math.max(0.0F, Math.min(max, scrollDistance + distance));
    }

    /** Draws the background and every row that shows between top and bottom. */
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawBackground();
        Tessellator tess = Tessellator.func_178181_a();
        int baseY = top + 4 - (int) scrollDistance;
        for (int i = 0; i < getSize(); i++) {
            int slotTop = baseY + i * slotHeight;
            int slotBuffer = slotHeight - 4;
            if (slotTop <= bottom && slotTop + slotBuffer >= top) {
                drawSlot(i, right - 6, slotTop, slotBuffer, tess);
            }
        }
    }

    /**
     * Handles LWJGL's current mouse event at (mouseX, mouseY), in screen units, when the mouse is
     * over the list: the wheel scrolls by half a row a notch, and a left button going down clicks
     * the row under the mouse.
     */
    public void handleMouseInput(int mouseX, int mouseY) throws IOException {
        if (mouseX < left || mouseX > right || mouseY < top || mouseY > bottom) {
            return;
        }
        int scroll = Mouse.getEventDWheel();
        if (scroll != 0) {
            scrollBy(-scroll / 120.0F * slotHeight / 2);
        }
        if (Mouse.getEventButton() == 0 && Mouse.getEventButtonState()) {
            mouseClicked(mouseX, mouseY);
        }
    }
}
