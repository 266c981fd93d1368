// Stand-in for the host's net.minecraft.client.gui.FontRenderer.
package net.minecraft.client.gui;

/**
 * Loads no glyphs and draws nothing. Every character is 6 px wide; a formatting code (the section
 * sign and the character after it) takes no room. The draw methods give back the x after the text.
 */
public class FontRenderer {
    private static final char FORMAT = '\u00a7';

    public int func_175063_a(String p0, float p1, float p2, int p3) {
        return func_175065_a(p0, p1, p2, p3, true);
    }

    public int func_175065_a(String p0, float p1, float p2, int p3, boolean p4) {
        return (int) p1 + func_78256_a(p0) + (p4 ? 1 : 0);
    }

    public int func_78256_a(String p0) {
        if (p0 == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < p0.length(); i++) {
            if (p0.charAt(i) == FORMAT && i + 1 < p0.length()) {
                i++;
            } else {
                width += 6;
            }
        }
        return width;
    }

    /** The longest start (or, when p2, the longest end) of the text that fits in p1 px. */
    public String func_78262_a(String p0, int p1, boolean p2) {
        StringBuilder out = new StringBuilder();
        int width = 0;
        int step = p2 ? -1 : 1;
        int i = p2 ? p0.length() - 1 : 0;
        while (i >= 0 && i < p0.length()) {
            char c = p0.charAt(i);
            boolean code = p2 ? i > 0 && p0.charAt(i - 1) == FORMAT : c == FORMAT && i + 1 < p0.length();
            if (code) {
                // A code travels with its character and takes no room.
                if (p2) {
                    out.append(c).append(FORMAT);
                } else {
                    out.append(c).append(p0.charAt(i + 1));
                }
                i += 2 * step;
                continue;
            }
            if (width + 6 > p1) {
                break;
            }
            width += 6;
            out.append(c);
            i += step;
        }
        return p2 ? out.reverse().toString() : out.toString();
    }

    public String func_78269_a(String p0, int p1) {
        return func_78262_a(p0, p1, false);
    }

    public int func_78276_b(String p0, int p1, int p2, int p3) {
        return func_175065_a(p0, p1, p2, p3, false);
    }

    /** The formatting codes still in force at the end of the text: the last colour and the styles after it. */
    public static String func_78282_e(String p0) {
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i + 1 < p0.length(); i++) {
            if (p0.charAt(i) != FORMAT) {
                continue;
            }
            char c = Character.toLowerCase(p0.charAt(i + 1));
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || c == 'r') {
                codes.setLength(0);
                if (c != 'r') {
                    codes.append(FORMAT).append(c);
                }
            } else if (c >= 'k' && c <= 'o') {
                codes.append(FORMAT).append(c);
            }
            i++;
        }
        return codes.toString();
    }

    /** Breaks the text into lines no wider than p1 px, at spaces where it can and at newlines. */
    public java.util.List<String> func_78271_c(String p0, int p1) {
        java.util.List<String> lines = new java.util.ArrayList<>();
        for (String paragraph : p0.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ", -1)) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && func_78256_a(candidate) > p1) {
                    lines.add(line.toString());
                    line = new StringBuilder(word);
                } else {
                    line = new StringBuilder(candidate);
                }
                while (func_78256_a(line.toString()) > p1 && line.length() > 1) {
                    String head = func_78269_a(line.toString(), p1);
                    if (head.isEmpty()) {
                        head = line.substring(0, 1);
                    }
                    lines.add(head);
                    line = new StringBuilder(line.substring(head.length()));
                }
            }
            lines.add(line.toString());
        }
        return lines;
    }
}
