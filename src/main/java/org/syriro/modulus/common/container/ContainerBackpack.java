/*
 * Screen for the backpack item in the player's selected hotbar slot. The constructor reads the
 * backpack contents from the stack into an InventoryBackpack, then lays out backpack slots, the
 * main inventory and the hotbar, in that order from the top. On close the server writes the
 * contents back into the stack, puts it back in the same hotbar slot and resends the player's
 * inventory. While it is open, special armor cannot be put into the backpack or taken from the
 * hotbar.
 */
package org.syriro.modulus.common.container;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.syriro.modulus.common.armor.ItemSpecialArmor;
import org.syriro.modulus.inventory.InventoryBackpack;

public class ContainerBackpack extends Container {

    private final InventoryBackpack inventoryBackpack;
    private final ItemStack backpack;
    /**
     * Captured at open, so the write-back goes to the same slot even if the selected hotbar slot
     * changes meanwhile.
     */
    private final int backpackIndex;

    public ContainerBackpack(EntityPlayer player) {
        this.backpack = player.field_71071_by.field_70462_a.get(player.field_71071_by.field_70461_c);
        this.backpackIndex = player.field_71071_by.field_70461_c;

        if (!(backpack.func_77973_b() instanceof ItemSpecialArmor)) {
            throw new IllegalArgumentException("Cannot open backpack for incorrect item!");
        }

        // The slot count comes from the armor's backpackType; only full rows of nine get slots, so
        // 27 slots give three rows.
        int slots = ((ItemSpecialArmor) backpack.func_77973_b()).backpackType.slots;

        this.inventoryBackpack = new InventoryBackpack(backpack, slots);
        // Stored contents are read before any slot is created, so the screen opens already filled.
        this.inventoryBackpack.readFromNbt();
        InventoryPlayer playerInventory = player.field_71071_by;

        //Backpack
        int rowPos = 18;
        for (int i = 0; i < slots / 9; i++) {
            for (int j = 0; j < 9; j++) {
                func_75146_a(new Slot(this.inventoryBackpack, j + i * 9, 8 + j * 18, rowPos + i * 18) {
                    @Override
                    public boolean func_75214_a(ItemStack stack) {
                        // Rejects every special armor item, backpacks included, so a backpack
                        // cannot be stored inside one.
                        return !(stack.func_77973_b() instanceof ItemSpecialArmor);
                    }
                });
            }
        }

        // Player rows start 14 pixels below the last backpack row; with 27 slots that is 18 + 54 +
        // 14 = 86.
        rowPos += (slots / 9) * 18 + 14;

        //Main Inventory
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                // Player inventory indices 9 to 35, the main inventory without the hotbar.
                func_75146_a(new Slot(playerInventory, j + (i + 1) * 9, 8 + j * 18, rowPos + i * 18) {
                    @Override
                    public boolean func_82869_a(EntityPlayer entityPlayer) {
                        // Special armor may leave the main inventory only if it has no
                        // backpackType.
                        return !(this.func_75211_c().func_77973_b() instanceof ItemSpecialArmor) || ((ItemSpecialArmor) this.func_75211_c().func_77973_b()).backpackType == null;
                    }
                });
            }
        }

        // 58 is three rows of 18 plus a 4 pixel gap before the hotbar.
        rowPos += 58;

        //Hotbar
        for (int i = 0; i < 9; i++) {
            func_75146_a(new Slot(playerInventory, i, 8 + i * 18, rowPos) {
                @Override
                public boolean func_82869_a(EntityPlayer entityPlayer) {
                    // Any special armor in the hotbar is locked, which keeps the open backpack in
                    // its slot.
                    return !(this.func_75211_c().func_77973_b() instanceof ItemSpecialArmor);
                }
            });
        }

        // Pushes the filled slots to listeners right away.
        this.func_75142_b();
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }

    @Override
    public void func_75134_a(EntityPlayer entityPlayer) {
        // The stack held on the cursor is handed back on both sides.
        super.func_75134_a(entityPlayer);
        if (entityPlayer.field_70170_p.field_72995_K) {
            return;
        }

        // Contents go into the stack captured at open, which is then put back at the captured
        // index.
        this.inventoryBackpack.writeToNbt(this.backpack);
        entityPlayer.field_71071_by.field_70462_a.set(backpackIndex, backpack);

        ((EntityPlayerMP) entityPlayer).func_71120_a(entityPlayer.field_71069_bz);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        ItemStack itemStack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            itemStack = slotStack.func_77946_l();

            // Container slots below the backpack inventory size are backpack slots; their stacks
            // go to the player slots starting from the last one, and player stacks go into the
            // backpack front to back.
            if (index < this.inventoryBackpack.func_70302_i_()) {
                // The result is empty when nothing merged or when the source slot does not accept
                // the stack.
                if (!this.func_75135_a(slotStack, this.inventoryBackpack.func_70302_i_(), this.field_75151_b.size(), true) || !slot.func_75214_a(slotStack)) {
                    return ItemStack.field_190927_a;
                }
            } else {
                if (!this.func_75135_a(slotStack, 0, this.inventoryBackpack.func_70302_i_(), false) || !slot.func_75214_a(slotStack)) {
                    return ItemStack.field_190927_a;
                }
            }

            // A fully moved stack empties the source slot; a partly moved one only marks the slot
            // as changed.
            if (slotStack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }

        return itemStack;
    }
}
