// Stand-in for the host's net.minecraft.client.resources.I18n.
package net.minecraft.client.resources;

import java.util.IllegalFormatException;

/** No language file is loaded: a key stands for itself, with the arguments put in where it has places. */
public class I18n {
    public static String func_135052_a(String p0, Object... p1) {
        if (p0 == null) {
            return null;
        }
        if (p1 == null || p1.length == 0) {
            return p0;
        }
        try {
            return String.format(p0, p1);
        } catch (IllegalFormatException e) {
            return "Format error: " + p0;
        }
    }
}
