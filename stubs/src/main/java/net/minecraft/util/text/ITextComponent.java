// Stand-in for the host's net.minecraft.util.text.ITextComponent.
package net.minecraft.util.text;

public interface ITextComponent extends Iterable<ITextComponent> {
    String func_150254_d();

    ITextComponent func_150255_a(Style p0);

    Style func_150256_b();

    ITextComponent func_150257_a(ITextComponent p0);

    String func_150261_e();
}
