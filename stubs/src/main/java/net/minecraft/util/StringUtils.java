// Stand-in for the host's net.minecraft.util.StringUtils.
package net.minecraft.util;

public class StringUtils {
    public static String func_76338_a(String p0) {
        return null;
    }
}
