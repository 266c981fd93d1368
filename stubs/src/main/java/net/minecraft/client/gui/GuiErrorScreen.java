// Stand-in for the host's net.minecraft.client.gui.GuiErrorScreen.
package net.minecraft.client.gui;

/** Shows a title and a message over a red background, with a button that closes it. */
public class GuiErrorScreen extends GuiScreen {
    private final String title;
    private final String message;

    public GuiErrorScreen(String p0, String p1) {
        this.title = p0;
        this.message = p1;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 100, 140, "Cancel"));
    }

    @Override
    public void func_73863_a(int p0, int p1, float p2) {
        func_73733_a(0, 0, field_146294_l, field_146295_m, 0xFF402020, 0xFF501010);
        func_73732_a(field_146289_q, title, field_146294_l / 2, 90, 0xFFFFFF);
        func_73732_a(field_146289_q, message, field_146294_l / 2, 110, 0xFFFFFF);
        super.func_73863_a(p0, p1, p2);
    }

    @Override
    protected void func_146284_a(GuiButton p0) {
        field_146297_k.func_147108_a(null);
    }

    @Override
    protected void func_73869_a(char p0, int p1) {
    }
}
