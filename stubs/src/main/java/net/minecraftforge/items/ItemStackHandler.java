// Stand-in for the host's net.minecraftforge.items.ItemStackHandler: a list of stacks, saved as NBT.
package net.minecraftforge.items;

import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;

/**
 * Unlike Forge's class, this one does not implement INBTSerializable and has only the sized
 * constructor.
 */
public class ItemStackHandler implements IItemHandlerModifiable {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) {
        stacks = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
    }

    public void setSize(int size) {
        stacks = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.func_190926_b()) return ItemStack.field_190927_a;
        ItemStack there = stacks.get(slot);
        int limit = Math.min(getSlotLimit(slot), stack.func_77976_d());
        if (!there.func_190926_b()) {
            if (!there.func_77969_a(stack) || !ItemStack.func_77970_a(there, stack)) return stack;
            limit -= there.func_190916_E();
        }
        if (limit <= 0) return stack;
        int moved = Math.min(limit, stack.func_190916_E());
        if (!simulate) {
            if (there.func_190926_b()) {
                ItemStack placed = stack.func_77946_l();
                placed.func_190920_e(moved);
                stacks.set(slot, placed);
            } else {
                there.func_190917_f(moved);
            }
            onContentsChanged(slot);
        }
        if (moved == stack.func_190916_E()) return ItemStack.field_190927_a;
        ItemStack rest = stack.func_77946_l();
        rest.func_190918_g(moved);
        return rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack there = stacks.get(slot);
        if (amount <= 0 || there.func_190926_b()) return ItemStack.field_190927_a;
        int moved = Math.min(amount, there.func_190916_E());
        ItemStack taken = there.func_77946_l();
        taken.func_190920_e(moved);
        if (!simulate) {
            if (moved == there.func_190916_E()) stacks.set(slot, ItemStack.field_190927_a);
            else there.func_190918_g(moved);
            onContentsChanged(slot);
        }
        return taken;
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    public NBTTagCompound serializeNBT() {
        // ItemStackHelper saves each slot index as a byte, where Forge saves an int, so slots past
        // 255 do not load back into the same slot.
        NBTTagCompound tag = ItemStackHelper.func_191282_a(new NBTTagCompound(), stacks);
        tag.func_74768_a("Size", stacks.size());
        return tag;
    }

    public void deserializeNBT(NBTTagCompound tag) {
        setSize(tag.func_150297_b("Size", 3) ? tag.func_74762_e("Size") : stacks.size());
        // Forge calls onLoad() after reading; this stub has no such hook.
        ItemStackHelper.func_191283_b(tag, stacks);
    }

    protected void onContentsChanged(int slot) {
    }
}
