// Stand-in for the host's net.minecraft.util.text.Style: colour and underline.
package net.minecraft.util.text;

public class Style {
    private TextFormatting color;
    private Boolean underlined;

    /**
     * Unlike the host's Style, no parent style supplies unset values here.
     */
    public String func_150218_j() {
        StringBuilder builder = new StringBuilder();
        if (color != null) builder.append(color);
        if (Boolean.TRUE.equals(underlined)) builder.append(TextFormatting.UNDERLINE);
        return builder.toString();
    }

    public Style func_150228_d(Boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    public Style func_150232_l() {
        Style copy = new Style();
        copy.color = color;
        copy.underlined = underlined;
        return copy;
    }

    public Style func_150238_a(TextFormatting color) {
        this.color = color;
        return this;
    }
}
