package org.syriro.modulus.common.container;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

import org.syriro.modulus.api.armor.ArmorApi;
import org.syriro.modulus.api.armor.IArmorItemHandler;

/**
 * The expanded player inventory: the four armor slots (0-3, head to feet), the main inventory
 * (4-30), the hotbar (31-39), the off hand (40) and the extra armor slots (41 on).
 */
public class ContainerPlayerExpanded extends Container {
    private static final EntityEquipmentSlot[] EQUIPMENT_SLOTS = {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET};
    private static final int MAIN_START = 4;
    private static final int HOTBAR_START = 31;
    private static final int OFFHAND = 40;
    private static final int EXTRA_START = 41;

    private final IArmorItemHandler armor;

    public ContainerPlayerExpanded(EntityPlayer player) {
        this.armor = ArmorApi.getArmorHandler(player);
        InventoryPlayer playerInventory = player.field_71071_by;

        //Armor, head first (inventory slots 39 to 36)
        for (int i = 0; i < 4; i++) {
            final EntityEquipmentSlot equipmentSlot = EQUIPMENT_SLOTS[i];
            func_75146_a(new Slot(playerInventory, 39 - i, 8, 8 + i * 18) {
                @Override
                public int func_75219_a() {
                    return 1;
                }

                @Override
                public boolean func_75214_a(ItemStack stack) {
                    return stack.func_77973_b() instanceof ItemArmor && ((ItemArmor) stack.func_77973_b()).func_185083_B_() == equipmentSlot;
                }
            });
        }

        //Main Inventory
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                func_75146_a(new Slot(playerInventory, j + (i + 1) * 9, 8 + j * 18, 84 + i * 18));
            }
        }

        //Hotbar
        for (int i = 0; i < 9; i++) {
            func_75146_a(new Slot(playerInventory, i, 8 + i * 18, 142));
        }

        //Off hand
        func_75146_a(new Slot(playerInventory, 40, 77, 62));

        //Extra armor, two columns right of the player
        for (int i = 0; i < this.armor.getSlots(); i++) {
            func_75146_a(new SlotArmor(player, this.armor, i, 98 + (i / 4) * 18, 8 + (i % 4) * 18));
        }

        this.func_75142_b();
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }

    /**
     * Shift click: worn items (armor, off hand, extra armor) go to the main inventory and hotbar;
     * from there armor goes to its free slot (vanilla or extra) first, otherwise between the main
     * inventory and the hotbar.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        ItemStack itemStack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            itemStack = slotStack.func_77946_l();
            int end = this.field_75151_b.size();

            if (index < MAIN_START || index >= OFFHAND) {
                if (!this.func_75135_a(slotStack, MAIN_START, OFFHAND, false)) {
                    return ItemStack.field_190927_a;
                }
            } else if (armorIndex(itemStack) >= 0 && !this.field_75151_b.get(armorIndex(itemStack)).func_75216_d()) {
                if (!this.func_75135_a(slotStack, armorIndex(itemStack), armorIndex(itemStack) + 1, false)) {
                    return ItemStack.field_190927_a;
                }
            } else if (!this.func_75135_a(slotStack, EXTRA_START, end, false)) {
                if (index < HOTBAR_START) {
                    if (!this.func_75135_a(slotStack, HOTBAR_START, OFFHAND, false)) {
                        return ItemStack.field_190927_a;
                    }
                } else if (!this.func_75135_a(slotStack, MAIN_START, HOTBAR_START, false)) {
                    return ItemStack.field_190927_a;
                }
            }

            if (slotStack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }

            slot.func_190901_a(player, itemStack);
        }

        return itemStack;
    }

    /**
     * The container slot of the armor piece's equipment slot, or -1 for anything else.
     */
    private static int armorIndex(ItemStack stack) {
        if (stack.func_77973_b() instanceof ItemArmor) {
            for (int i = 0; i < EQUIPMENT_SLOTS.length; i++) {
                if (EQUIPMENT_SLOTS[i] == ((ItemArmor) stack.func_77973_b()).func_185083_B_()) {
                    return i;
                }
            }
        }
        return -1;
    }
}
