// Stand-in for the host's net.minecraft.client.gui.toasts.SystemToast.
package net.minecraft.client.gui.toasts;

import net.minecraft.util.text.ITextComponent;

/** A toast with a title and a subtitle; there is at most one per type. */
public class SystemToast {
    private final SystemToast.Type type;
    private ITextComponent title;
    private ITextComponent subtitle;

    public SystemToast(SystemToast.Type type, ITextComponent title, ITextComponent subtitle) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
    }

    /** Shows a toast of the type, or changes the text of the one already shown. */
    public static void func_193657_a(GuiToast p0, SystemToast.Type p1, ITextComponent p2, ITextComponent p3) {
        SystemToast toast = p0.getToast(p1);
        if (toast == null) {
            p0.add(new SystemToast(p1, p2, p3));
        } else {
            toast.title = p2;
            toast.subtitle = p3;
        }
    }

    public SystemToast.Type getType() {
        return type;
    }

    public ITextComponent getTitle() {
        return title;
    }

    public ITextComponent getSubtitle() {
        return subtitle;
    }

    public enum Type {
        NARRATOR_TOGGLE;
    }
}
