// Stand-in for the host's net.minecraft.util.text.TextComponentTranslation: the key is formatted with its
// arguments (no language files are loaded, so the key stands for its text).
package net.minecraft.util.text;

public class TextComponentTranslation extends TextComponentBase {
    private final String key;
    private final Object[] args;

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public String func_150268_i() {
        return key;
    }

    @Override
    public String func_150261_e() {
        StringBuilder builder = new StringBuilder(key);
        for (Object arg : args) builder.append(' ').append(arg);
        return builder.toString();
    }
}
