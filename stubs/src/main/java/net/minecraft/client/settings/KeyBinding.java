// Stand-in for the host's net.minecraft.client.settings.KeyBinding.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A named key with its code (LWJGL key codes; mouse buttons as button - 100; 0 is unbound), whether
 * it is held, and how many presses are waiting to be read. Every binding made is kept in one list.
 */
public class KeyBinding implements Comparable<KeyBinding> {
    private static final List<KeyBinding> ALL = new ArrayList<>();

    private final String description;
    private final String category;
    private final int keyCode;
    private boolean pressed;
    private int pressTime;

    @Override
    public int compareTo(KeyBinding other) {
        return description.compareTo(other.description);
    }

    public KeyBinding(String p0, int p1, String p2) {
        this.description = p0;
        this.keyCode = p1;
        this.category = p2;
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    public int func_151463_i() {
        return keyCode;
    }

    /** Consumes one waiting press; false when none is waiting. */
    public boolean func_151468_f() {
        if (pressTime == 0) {
            return false;
        }
        pressTime--;
        return true;
    }

    /** Whether the key is held down now. */
    public boolean func_151470_d() {
        return pressed;
    }

    public String func_151464_g() {
        return description;
    }

    public String getKeyCategory() {
        return category;
    }

    /** Marks every binding on the key as held or released. */
    public static void func_74510_a(int p0, boolean p1) {
        if (p0 == 0) {
            return;
        }
        for (KeyBinding binding : snapshot()) {
            if (binding.keyCode == p0) {
                binding.pressed = p1;
            }
        }
    }

    /** Counts one press for every binding on the key. */
    public static void func_74507_a(int p0) {
        if (p0 == 0) {
            return;
        }
        for (KeyBinding binding : snapshot()) {
            if (binding.keyCode == p0) {
                binding.pressTime++;
            }
        }
    }

    /** Releases every binding and drops the presses not yet read, as when a screen opens. */
    public static void unpressAll() {
        for (KeyBinding binding : snapshot()) {
            binding.pressed = false;
            binding.pressTime = 0;
        }
    }

    /** All bindings made so far, in the order they were made. */
    public static List<KeyBinding> getAll() {
        return Collections.unmodifiableList(snapshot());
    }

    private static List<KeyBinding> snapshot() {
        synchronized (ALL) {
            return new ArrayList<>(ALL);
        }
    }

    @Override
    public String toString() {
        return "KeyBinding[" + description + ", key " + keyCode + "]";
    }
}
