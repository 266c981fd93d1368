// Stand-in for the host's net.minecraft.util.text.translation.I18n: no language file is loaded, so a key
// stands for its text.
package net.minecraft.util.text.translation;

public class I18n {
    public static String func_74838_a(String key) {
        return key;
    }
}
