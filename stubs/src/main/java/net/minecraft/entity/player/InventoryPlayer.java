// Stand-in for the host's net.minecraft.entity.player.InventoryPlayer: 36 main slots (0-8 the hotbar),
// 4 armor slots and the off hand, indexed in that order as in the game.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

/**
 * Keeps a player's 41 slots in three lists, mapping each flat index to a list and an offset within
 * it; the held item, the cursor stack and merging new stacks all work on these lists.
 */
public class InventoryPlayer implements IInventory {
    public final EntityPlayer field_70458_d;
    public int field_70461_c;
    private ItemStack cursor = ItemStack.field_190927_a;
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    private NonNullList<ItemStack> listFor(int index) {
        if (index < 36) return field_70462_a;
        if (index < 40) return field_70460_b;
        return field_184439_c;
    }

    private int offset(int index) {
        return index < 36 ? index : index < 40 ? index - 36 : index - 40;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        if (index < 0 || index >= func_70302_i_()) return ItemStack.field_190927_a;
        return listFor(index).get(offset(index));
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        listFor(index).set(offset(index), stack);
    }

    /** Merges the stack into matching stacks, then into empty main slots; the stack shrinks by what fit. */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        for (int i = 0; i < 36 && !stack.func_190926_b(); i++) {
            ItemStack slot = field_70462_a.get(i);
            if (!slot.func_190926_b() && slot.func_77969_a(stack) && ItemStack.func_77970_a(slot, stack)) {
                int move = Math.min(stack.func_190916_E(), slot.func_77976_d() - slot.func_190916_E());
                if (move > 0) {
                    slot.func_190917_f(move);
                    stack.func_190918_g(move);
                }
            }
        }
        for (int i = 0; i < 36 && !stack.func_190926_b(); i++) {
            if (field_70462_a.get(i).func_190926_b()) {
                field_70462_a.set(i, stack.func_77946_l());
                stack.func_190920_e(0);
            }
        }
        return stack.func_190926_b();
    }

    /** The stack held on the mouse cursor while a container is open. */
    public ItemStack func_70445_o() {
        return cursor;
    }

    public void func_70437_b(ItemStack stack) {
        cursor = stack;
    }

    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a;
    }

    @Override
    public int func_70302_i_() {
        return 41;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        return ItemStackHelper.func_188382_a(listFor(index), offset(index), count);
    }

    @Override
    public ItemStack func_70304_b(int index) {
        ItemStack stack = func_70301_a(index);
        func_70299_a(index, ItemStack.field_190927_a);
        return stack;
    }

    @Override
    public boolean func_191420_l() {
        for (int i = 0; i < func_70302_i_(); i++) if (!func_70301_a(i).func_190926_b()) return false;
        return true;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    /**
     * Empty here; in the game this counts each change to the inventory.
     */
    @Override
    public void func_70296_d() {
    }

    /**
     * Ignores the argument; the game also requires that player to be within 8 blocks of the owner.
     */
    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return !field_70458_d.field_70128_L;
    }

    @Override
    public void func_174889_b(EntityPlayer player) {
    }

    @Override
    public void func_174886_c(EntityPlayer player) {
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return true;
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
        field_70462_a.clear();
        field_70460_b.clear();
        field_184439_c.clear();
    }

    @Override
    public String func_70005_c_() {
        return "container.inventory";
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TextComponentString(func_70005_c_());
    }
}
