// Stand-in for the host's net.minecraft.client.gui.toasts.GuiToast.
package net.minecraft.client.gui.toasts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The toasts shown at the top right, in the order they came. */
public class GuiToast {
    private final List<SystemToast> toasts = new ArrayList<>();

    /** The toast of the given type, or null. */
    public SystemToast getToast(SystemToast.Type type) {
        for (SystemToast toast : toasts) {
            if (toast.getType() == type) {
                return toast;
            }
        }
        return null;
    }

    public void add(SystemToast toast) {
        toasts.add(toast);
    }

    public List<SystemToast> getToasts() {
        return Collections.unmodifiableList(toasts);
    }
}
