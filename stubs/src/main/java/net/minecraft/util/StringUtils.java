// Stand-in for the host's net.minecraft.util.StringUtils.
package net.minecraft.util;

import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern CODES = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");

    /** The text without its formatting codes. */
    public static String func_76338_a(String text) {
        return CODES.matcher(text).replaceAll("");
    }
}
