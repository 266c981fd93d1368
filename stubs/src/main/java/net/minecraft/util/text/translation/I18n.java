// Stand-in for the host's net.minecraft.util.text.translation.I18n.
package net.minecraft.util.text.translation;

public class I18n {
    public static String func_74838_a(String p0) {
        return null;
    }
}
