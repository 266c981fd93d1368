// Stand-in for the host's net.minecraft.client.gui.GuiScreen.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * A screen: its buttons, size and client. Clicks with the left button press the button under the
 * mouse; Escape closes the screen. The client hands the screen LWJGL's events while it is open.
 */
public abstract class GuiScreen extends Gui {
    public FontRenderer field_146289_q;

    public List<GuiButton> field_146292_n = new ArrayList<>();

    public int field_146294_l;

    public int field_146295_m;

    public RenderItem field_146296_j;

    public Minecraft field_146297_k;

    public static boolean func_146272_n() {
        return Keyboard.isCreated() && (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT));
    }

    /** Handles LWJGL's current mouse event: a button going down is a click at the mouse, in screen units. */
    public void func_146274_d() throws IOException {
        if (field_146297_k == null || field_146297_k.field_71443_c <= 0 || field_146297_k.field_71440_d <= 0) {
            return;
        }
        int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        int button = Mouse.getEventButton();
        if (button >= 0 && Mouse.getEventButtonState()) {
            func_73864_a(x, y, button);
        }
    }

    /** Handles LWJGL's current keyboard event: a key going down is typed. */
    public void handleKeyboardInput() throws IOException {
        if (Keyboard.getEventKeyState()) {
            func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
        }
    }

    /** Fills the screen with a dark translucent gradient. */
    public void func_146276_q_() {
        func_73733_a(0, 0, field_146294_l, field_146295_m, 0xC0101010, 0xD0101010);
    }

    /**
     * Takes the client and size, clears the buttons, builds the screen with initGui and posts
     * Forge's InitGuiEvent.Post.
     */
    public void func_146280_a(Minecraft p0, int p1, int p2) {
        field_146297_k = p0;
        field_146289_q = p0.field_71466_p;
        field_146296_j = p0.func_175599_af();
        field_146294_l = p1;
        field_146295_m = p2;
        field_146292_n.clear();
        func_73866_w_();
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this, field_146292_n));
    }

    /** Draws a tooltip: the lines, one under the other, next to the mouse (text is not drawn). */
    public void func_146283_a(List<String> p0, int p1, int p2) {
        if (p0 == null || p0.isEmpty() || field_146289_q == null) {
            return;
        }
        int width = 0;
        for (String line : p0) {
            width = Math.max(width, field_146289_q.func_78256_a(line));
        }
        int x = p1 + 12;
        int y = p2 - 12;
        int height = 8 + (p0.size() - 1) * 10;
        func_73733_a(x - 3, y - 3, x + width + 3, y + height + 3, 0xF0100010, 0xF0100010);
        for (int i = 0; i < p0.size(); i++) {
            field_146289_q.func_175063_a(p0.get(i), x, y + i * 10, 0xFFFFFFFF);
        }
    }

    protected void func_146284_a(GuiButton p0) throws IOException {
    }

    /** Draws the stack's tooltip: its display name. */
    public void func_146285_a(ItemStack p0, int p1, int p2) {
        List<String> lines = new ArrayList<>();
        lines.add(p0.func_82833_r());
        func_146283_a(lines, p1, p2);
    }

    /** Draws the buttons. */
    public void func_73863_a(int p0, int p1, float p2) {
        for (GuiButton button : new ArrayList<>(field_146292_n)) {
            button.func_191745_a(field_146297_k, p0, p1, p2);
        }
    }

    /**
     * A left click presses the first enabled, visible button under the mouse, which calls
     * actionPerformed between Forge's ActionPerformedEvent.Pre and Post.
     */
    protected void func_73864_a(int p0, int p1, int p2) throws IOException {
        if (p2 != 0) {
            return;
        }
        for (GuiButton button : new ArrayList<>(field_146292_n)) {
            if (button.func_146116_c(field_146297_k, p0, p1)) {
                // Forge's ActionPerformedEvent comes before (cancellable) and after the press.
                GuiScreenEvent.ActionPerformedEvent.Pre event = new GuiScreenEvent.ActionPerformedEvent.Pre(this, button, field_146292_n);
                if (MinecraftForge.EVENT_BUS.post(event)) {
                    return;
                }
                func_146284_a(event.getButton());
                if (field_146297_k == null || field_146297_k.field_71462_r == this) {
                    MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.ActionPerformedEvent.Post(this, event.getButton(), field_146292_n));
                }
                return;
            }
        }
    }

    public void func_73866_w_() {
    }

    /** Escape closes the screen. */
    protected void func_73869_a(char p0, int p1) throws IOException {
        if (p1 == Keyboard.KEY_ESCAPE) {
            field_146297_k.func_147108_a(null);
        }
    }

    /** Called when the client replaces or closes this screen. */
    public void onGuiClosed() {
    }
}
