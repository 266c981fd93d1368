// Stand-in for the host's net.minecraft.util.text.TextFormatting: the section-sign codes.
package net.minecraft.util.text;

import java.util.regex.Pattern;

public enum TextFormatting {
    /**
     * Fourteen of the host's twenty-two codes; the stripping pattern still removes all of them.
     */
    DARK_RED('4'), GOLD('6'), GRAY('7'), BLUE('9'), AQUA('b'), RED('c'), YELLOW('e'), STRIKETHROUGH('m'),
    UNDERLINE('n'), ITALIC('o'), RESET('r'), GREEN('a'), WHITE('f'), BOLD('l');

    private static final Pattern CODES = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");
    private final String code;

    TextFormatting(char code) {
        this.code = "\u00a7" + code;
    }

    public static String func_110646_a(String text) {
        return text == null ? null : CODES.matcher(text).replaceAll("");
    }

    @Override
    public String toString() {
        return code;
    }
}
