// Stand-in for the host's net.minecraft.inventory.ItemStackHelper.
package net.minecraft.inventory;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;

public class ItemStackHelper {
    /** Splits {@code count} items off the stack at {@code index}. */
    public static ItemStack func_188382_a(List<ItemStack> stacks, int index, int count) {
        if (index < 0 || index >= stacks.size() || stacks.get(index).func_190926_b() || count <= 0) {
            return ItemStack.field_190927_a;
        }
        ItemStack stack = stacks.get(index);
        ItemStack split = stack.func_77946_l();
        int taken = Math.min(count, stack.func_190916_E());
        split.func_190920_e(taken);
        stack.func_190918_g(taken);
        return split;
    }

    /** Writes the non-empty stacks with their "Slot" into an "Items" list. */
    public static NBTTagCompound func_191282_a(NBTTagCompound tag, NonNullList<ItemStack> stacks) {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < stacks.size(); ++i) {
            if (!stacks.get(i).func_190926_b()) {
                NBTTagCompound slot = new NBTTagCompound();
                slot.func_74774_a("Slot", (byte) i);
                stacks.get(i).func_77955_b(slot);
                list.func_74742_a(slot);
            }
        }
        tag.func_74782_a("Items", list);
        return tag;
    }

    public static void func_191283_b(NBTTagCompound tag, NonNullList<ItemStack> stacks) {
        NBTTagList list = tag.func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); ++i) {
            NBTTagCompound slot = list.func_150305_b(i);
            int index = slot.func_74771_c("Slot") & 255;
            if (index < stacks.size()) stacks.set(index, new ItemStack(slot));
        }
    }
}
