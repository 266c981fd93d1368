// Stand-in for the host's net.minecraft.creativetab.CreativeTabs.
package net.minecraft.creativetab;

import java.util.Arrays;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** A creative tab. Every tab built is added to {@link #field_78032_a}, its index being its place there. */
public abstract class CreativeTabs {
    /** CREATIVE_TAB_ARRAY: all tabs, in the order they were built. */
    public static CreativeTabs[] field_78032_a = new CreativeTabs[0];

    private final int index;
    private final String label;

    public CreativeTabs(String label) {
        synchronized (CreativeTabs.class) {
            this.index = field_78032_a.length;
            field_78032_a = Arrays.copyOf(field_78032_a, index + 1);
            field_78032_a[index] = this;
        }
        this.label = label;
    }

    /** getTabIndex */
    public int func_78021_a() {
        return index;
    }

    /** getTabLabel */
    public String func_78013_b() {
        return label;
    }

    /** getTabIconItem */
    public abstract ItemStack func_78016_d();

    /** displayAllRelevantItems: one stack of every registered item whose tab is this one. */
    public void func_78018_a(NonNullList<ItemStack> items) {
        for (Item item : Item.field_150901_e) {
            if (item.func_77640_w() == this) {
                items.add(new ItemStack(item));
            }
        }
    }
}
