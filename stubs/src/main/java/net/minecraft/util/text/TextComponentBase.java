// Stand-in for the host's net.minecraft.util.text.TextComponentBase: a text with its style and siblings.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TextComponentBase implements ITextComponent {
    protected final List<ITextComponent> siblings = new ArrayList<>();
    private Style style;

    @Override
    public ITextComponent func_150257_a(ITextComponent component) {
        // Unlike the host, the sibling gets no parent style here, so it does not inherit this
        // component's colour or underline.
        siblings.add(component);
        return this;
    }

    @Override
    public ITextComponent func_150255_a(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public Style func_150256_b() {
        if (style == null) style = new Style();
        return style;
    }

    @Override
    public String func_150254_d() {
        StringBuilder builder = new StringBuilder();
        for (ITextComponent component : this) {
            builder.append(component.func_150256_b().func_150218_j()).append(component.func_150261_e())
                    .append(TextFormatting.RESET);
        }
        return builder.toString();
    }

    public String func_150260_c() {
        StringBuilder builder = new StringBuilder();
        for (ITextComponent component : this) builder.append(component.func_150261_e());
        return builder.toString();
    }

    @Override
    public Iterator<ITextComponent> iterator() {
        List<ITextComponent> all = new ArrayList<>();
        all.add(this);
        for (ITextComponent sibling : siblings) for (ITextComponent c : sibling) all.add(c);
        return all.iterator();
    }

    @Override
    public String toString() {
        return func_150260_c();
    }
}
