// Stand-in for the host's net.minecraft.inventory.Container: slots, shift-click merging and plain clicks.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List<Slot> field_75151_b = new ArrayList<>();
    public int field_75152_c;

    public Container() {
    }

    public Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    public Slot func_75139_a(int index) {
        return field_75151_b.get(index);
    }

    /** onContainerClosed: the stack held on the cursor is dropped by the player. */
    public void func_75134_a(EntityPlayer player) {
        ItemStack held = player.field_71071_by.func_70445_o();
        if (!held.func_190926_b()) {
            player.func_71019_a(held, false);
            player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        }
    }

    public void func_75142_b() {
    }

    public abstract boolean func_75145_c(EntityPlayer player);

    public ItemStack func_82846_b(EntityPlayer player, int index) {
        return ItemStack.field_190927_a;
    }

    /**
     * A plain left click (type 0, button 0) picks up a slot's stack into the player's hand stack or puts the
     * held stack down; a shift click (type 1) calls {@link #func_82846_b}.
     */
    public ItemStack func_184996_a(int slotId, int button, ClickType type, EntityPlayer player) {
        if (type == ClickType.QUICK_MOVE) return func_82846_b(player, slotId);
        Slot slot = field_75151_b.get(slotId);
        ItemStack held = player.field_71071_by.func_70445_o();
        if (held.func_190926_b()) {
            if (slot.func_75216_d() && slot.func_82869_a(player)) {
                ItemStack taken = slot.func_75209_a(slot.func_75211_c().func_190916_E());
                player.field_71071_by.func_70437_b(slot.func_190901_a(player, taken));
            }
        } else if (!slot.func_75216_d() && slot.func_75214_a(held)) {
            int count = Math.min(held.func_190916_E(), slot.func_75219_a());
            ItemStack placed = held.func_77946_l();
            placed.func_190920_e(count);
            held.func_190918_g(count);
            slot.func_75215_d(placed);
            player.field_71071_by.func_70437_b(held.func_190926_b() ? ItemStack.field_190927_a : held);
        }
        func_75142_b();
        return ItemStack.field_190927_a;
    }

    /**
     * Moves the stack into the slots start..end-1 (backwards when reverse): first onto like stacks, then into empty
     * ones. As in the host, the stack is shrunk first and the like stack's count then set to the sum.
     */
    public boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.func_190926_b(); pass++) {
            for (int n = 0; n < end - start && !stack.func_190926_b(); n++) {
                Slot slot = field_75151_b.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.func_75211_c();
                if (pass == 0 && !there.func_190926_b() && there.func_77969_a(stack)
                        && ItemStack.func_77970_a(there, stack)) {
                    int room = Math.min(slot.func_75219_a(), there.func_77976_d()) - there.func_190916_E();
                    int count = Math.min(room, stack.func_190916_E());
                    if (count > 0) {
                        int total = there.func_190916_E() + count;
                        stack.func_190918_g(count);
                        there.func_190920_e(total);
                        slot.func_75218_e();
                        moved = true;
                    }
                } else if (pass == 1 && there.func_190926_b() && slot.func_75214_a(stack)) {
                    int count = Math.min(slot.func_75219_a(), stack.func_190916_E());
                    ItemStack placed = stack.func_77946_l();
                    placed.func_190920_e(count);
                    stack.func_190918_g(count);
                    slot.func_75215_d(placed);
                    moved = true;
                }
            }
        }
        return moved;
    }
}
