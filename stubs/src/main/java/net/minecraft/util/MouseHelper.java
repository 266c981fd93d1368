// Stand-in for the host's net.minecraft.util.MouseHelper.
package net.minecraft.util;

import org.lwjgl.input.Mouse;

/** The mouse movement since the last read, from LWJGL's Mouse. */
public class MouseHelper {
    public int field_74375_b;

    public int field_74377_a;

    public void func_74374_c() {
        if (Mouse.isCreated()) {
            field_74377_a = Mouse.getDX();
            field_74375_b = Mouse.getDY();
        } else {
            field_74377_a = 0;
            field_74375_b = 0;
        }
    }
}
