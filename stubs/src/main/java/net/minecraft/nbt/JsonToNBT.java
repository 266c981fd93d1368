// Stand-in for the host's net.minecraft.nbt.JsonToNBT: reads the text form written by NBTBase.toString().
package net.minecraft.nbt;

import java.util.regex.Pattern;

public class JsonToNBT {
    private static final String INT = "[-+]?[0-9]+";
    private static final String REAL = "[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?";
    private static final Pattern BYTE = Pattern.compile(INT + "b", Pattern.CASE_INSENSITIVE);
    private static final Pattern SHORT = Pattern.compile(INT + "s", Pattern.CASE_INSENSITIVE);
    private static final Pattern LONG = Pattern.compile(INT + "l", Pattern.CASE_INSENSITIVE);
    private static final Pattern INTEGER = Pattern.compile(INT);
    private static final Pattern FLOAT = Pattern.compile(REAL + "f", Pattern.CASE_INSENSITIVE);
    private static final Pattern DOUBLE = Pattern.compile(REAL + "d", Pattern.CASE_INSENSITIVE);
    /** A double without suffix needs a dot. */
    private static final Pattern DOUBLE_BARE = Pattern.compile(
            "[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);

    private final String text;
    private int pos;

    private JsonToNBT(String text) {
        this.text = text;
    }

    /** Parses {@code {key:value,...}}; throws NBTException on malformed input. */
    public static NBTTagCompound func_180713_a(String p0) throws NBTException {
        if (p0 == null) throw new NBTException("Null NBT text");
        JsonToNBT parser = new JsonToNBT(p0);
        NBTTagCompound result = parser.readCompound();
        parser.skipSpace();
        if (parser.pos < p0.length()) throw parser.error("Trailing data found");
        return result;
    }

    private NBTBase readValue() throws NBTException {
        skipSpace();
        char c = peek();
        if (c == '{') return readCompound();
        if (c == '[') return readList();
        if (c == '"') return new NBTTagString(readQuoted());
        int start = pos;
        String token = readPlain();
        if (token.isEmpty()) {
            pos = start;
            throw error("Expected value");
        }
        return typed(token);
    }

    private NBTTagCompound readCompound() throws NBTException {
        expect('{');
        NBTTagCompound compound = new NBTTagCompound();
        skipSpace();
        while (peek() != '}') {
            String key = peek() == '"' ? readQuoted() : readPlain();
            if (key.isEmpty()) throw error("Expected key");
            expect(':');
            compound.func_74782_a(key, readValue());
            if (!separator()) break;
        }
        expect('}');
        return compound;
    }

    private NBTTagList readList() throws NBTException {
        expect('[');
        skipSpace();
        // A list that opens like [B;, [I; or [L; is rejected here; the game reads these as byte,
        // int or long array tags.
        if (pos + 1 < text.length() && text.charAt(pos + 1) == ';') throw error("Typed arrays are not supported");
        NBTTagList list = new NBTTagList();
        while (peek() != ']') {
            int start = pos;
            NBTBase value = readValue();
            if (list.func_74745_c() > 0 && value.func_74732_a() != list.elementType()) {
                pos = start;
                throw error("Can't insert a tag of type " + value.func_74732_a()
                        + " into a list of type " + list.elementType());
            }
            list.func_74742_a(value);
            if (!separator()) break;
        }
        expect(']');
        return list;
    }

    private static NBTBase typed(String s) {
        try {
            if (FLOAT.matcher(s).matches()) return new NBTTagFloat(Float.parseFloat(cut(s)));
            if (BYTE.matcher(s).matches()) return new NBTTagByte(Byte.parseByte(cut(s)));
            if (LONG.matcher(s).matches()) return new NBTTagLong(Long.parseLong(cut(s)));
            if (SHORT.matcher(s).matches()) return new NBTTagShort(Short.parseShort(cut(s)));
            if (INTEGER.matcher(s).matches()) return new NBTTagInt(Integer.parseInt(s));
            if (DOUBLE.matcher(s).matches()) return new NBTTagDouble(Double.parseDouble(cut(s)));
            if (DOUBLE_BARE.matcher(s).matches()) return new NBTTagDouble(Double.parseDouble(s));
        } catch (NumberFormatException ignored) {
            // out of range: kept as a string, as the game does
        }
        if (s.equalsIgnoreCase("true")) return new NBTTagByte((byte) 1);
        if (s.equalsIgnoreCase("false")) return new NBTTagByte((byte) 0);
        return new NBTTagString(s);
    }

    private static String cut(String s) {
        return s.substring(0, s.length() - 1);
    }

    private String readQuoted() throws NBTException {
        expect('"');
        StringBuilder sb = new StringBuilder();
        while (pos < text.length()) {
            char c = text.charAt(pos++);
            if (c == '"') return sb.toString();
            if (c == '\\') {
                if (pos >= text.length()) break;
                c = text.charAt(pos++);
                if (c != '"' && c != '\\') throw error("Invalid escape sequence \\" + c);
            }
            sb.append(c);
        }
        throw error("Missing closing quote");
    }

    private String readPlain() {
        skipSpace();
        int start = pos;
        while (pos < text.length() && isPlain(text.charAt(pos))) pos++;
        return text.substring(start, pos);
    }

    private static boolean isPlain(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                || c == '_' || c == '-' || c == '.' || c == '+';
    }

    /** Consumes a ',' if one follows; true when it did. */
    private boolean separator() {
        skipSpace();
        if (peek() == ',') {
            pos++;
            skipSpace();
            return true;
        }
        return false;
    }

    private void expect(char c) throws NBTException {
        skipSpace();
        if (peek() != c) throw error("Expected '" + c + "'");
        pos++;
    }

    private char peek() {
        return pos < text.length() ? text.charAt(pos) : '\0';
    }

    private void skipSpace() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    private NBTException error(String message) {
        int from = Math.max(0, pos - 35);
        return new NBTException(message + " at: " + (from > 0 ? "..." : "") + text.substring(from, pos) + "<--[HERE]");
    }
}
