// Stand-in for the host's net.minecraft.client.gui.inventory.GuiContainer.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

/**
 * A screen over a container: a xSize x ySize panel centred on the screen. Opening it makes the
 * container the client player's open container; closing it gives the player back the inventory's.
 */
public abstract class GuiContainer extends GuiScreen {
    /** The container this screen shows. */
    public Container field_147002_h;

    public GuiContainer(Container p0) {
        this.field_147002_h = p0;
    }

    public int field_146999_f = 176;

    public int field_147000_g = 166;

    public int field_147003_i;

    public int field_147009_r;

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        if (field_146297_k.field_71439_g != null) {
            field_146297_k.field_71439_g.field_71070_bA = field_147002_h;
        }
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    /** Draws the panel (the background layer), then the buttons. */
    @Override
    public void func_73863_a(int p0, int p1, float p2) {
        func_146976_a(p2, p0, p1);
        super.func_73863_a(p0, p1, p2);
    }

    protected void func_146976_a(float p0, int p1, int p2) {
    }

    /** Slots are not drawn here, so no slot is under the mouse and no tooltip shows. */
    public void func_191948_b(int p0, int p1) {
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        if (field_146297_k != null && field_146297_k.field_71439_g != null
                && field_146297_k.field_71439_g.field_71070_bA == field_147002_h) {
            field_146297_k.field_71439_g.field_71070_bA = field_146297_k.field_71439_g.field_71069_bz;
        }
    }
}
