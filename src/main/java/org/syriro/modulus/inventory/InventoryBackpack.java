/*
 * Backs a backpack item with a fixed-size list of slots that implements Minecraft's inventory
 * interface. Slot contents are loaded from the backpack stack's NBT with readFromNbt and saved
 * into a given stack with writeToNbt. The caller must invoke these explicitly, because the change
 * hook here is empty. Inserting items of the special-armor type is refused, and stack sizes are
 * capped at 64.
 */
package org.syriro.modulus.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;

import org.syriro.modulus.common.armor.ItemSpecialArmor;

public class InventoryBackpack implements IInventory {
    /**
     * The size is fixed at construction, and every slot starts as the empty stack.
     */
    public final NonNullList<ItemStack> inventory;
    /**
     * This stack is the source for readFromNbt and for the display name.
     */
    private final ItemStack backpack;

    public InventoryBackpack(ItemStack backpack, int slots) {
        // Accepts only positive multiples of 9. For example, 9 and 27 pass, while 0 and 10 throw.
        if (slots % 9 != 0 || slots < 9) {
            throw new IllegalArgumentException("Backpack must have at least 9 slots, and be a multiple of 9!");
        }
        this.backpack = backpack;
        inventory = NonNullList.func_191197_a(slots, ItemStack.field_190927_a);
    }

    @Override
    public int func_70302_i_() {
        return this.inventory.size();
    }

    @Override
    public boolean func_191420_l() {
        for (ItemStack itemstack : this.inventory) {
            if (!itemstack.func_190926_b()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        // An out-of-range index returns the empty stack instead of throwing.
        return index < 0 || index >= this.inventory.size() ? ItemStack.field_190927_a : this.inventory.get(index);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        // Splits up to count items off the slot. Only a non-empty result counts as a change.
        ItemStack stack = ItemStackHelper.func_188382_a(this.inventory, index, count);

        if (!stack.func_190926_b()) {
            this.func_70296_d();
        }

        return stack;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        // Takes the whole stack out and leaves the empty stack in its place.
        ItemStack itemstack = this.inventory.get(index);
        if (itemstack.func_190926_b()) {
            return ItemStack.field_190927_a;
        } else {
            this.inventory.set(index, ItemStack.field_190927_a);
            return itemstack;
        }
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        this.inventory.set(index, stack);

        // Clamps after storing. Because the same stack object sits in the slot, lowering its count
        // to the limit also lowers the stored stack, so a stack of 100 ends up as 64.
        if (!stack.func_190926_b() && stack.func_190916_E() > this.func_70297_j_()) {
            stack.func_190920_e(this.func_70297_j_());
        }

        this.func_70296_d();
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return false;
    }

    @Override
    public void func_174889_b(EntityPlayer player) {
    }

    @Override
    public void func_174886_c(EntityPlayer player) {
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        // Applies to every index, and rejects any item that is an ItemSpecialArmor.
        return !(stack.func_77973_b() instanceof ItemSpecialArmor);
    }

    @Override
    public int func_174887_a_(int id) {
        return 0;
    }

    @Override
    public void func_174885_b(int id, int value) {
    }

    @Override
    public int func_174890_g() {
        return 0;
    }

    @Override
    public void func_174888_l() {
        this.inventory.clear();
    }

    /**
     * Writes into the given stack's existing tag, or into a new tag when it has none, so other tag
     * data is kept. The target does not have to be the backpack stack.
     */
    public void writeToNbt(ItemStack itemStack) {
        NBTTagCompound nbt = itemStack.func_77978_p();
        if (nbt == null) {
            nbt = new NBTTagCompound();
        }

        ItemStackHelper.func_191282_a(nbt, this.inventory);
        itemStack.func_77982_d(nbt);
    }

    public void readFromNbt() {
        // With no tag, the slots keep their current contents, which are all empty after
        // construction.
        if (!backpack.func_77942_o()) {
            return;
        }

        ItemStackHelper.func_191283_b(backpack.func_77978_p(), this.inventory);
    }

    @Override
    public String func_70005_c_() {
        return "backpack";
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public ITextComponent func_145748_c_() {
        // Builds the title from the backpack's translation key with ".name" appended.
        return new TextComponentTranslation(backpack.func_77977_a() + ".name");
    }
}
