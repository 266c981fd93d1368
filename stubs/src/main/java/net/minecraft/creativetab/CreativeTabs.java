// Stand-in for the host's net.minecraft.creativetab.CreativeTabs.
package net.minecraft.creativetab;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class CreativeTabs {
    public CreativeTabs(String p0) {
    }

    public String func_78013_b() {
        return null;
    }

    public ItemStack func_78016_d() {
        return null;
    }

    public void func_78018_a(NonNullList<ItemStack> p0) {
    }
}
