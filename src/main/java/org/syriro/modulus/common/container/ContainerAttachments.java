/*
 * Screen for editing the attachments of the gun in the player's main hand. The constructor copies
 * the gun's attachments into a four-slot inventory indexed by AttachmentEnum ordinal, then adds
 * container slots 0 to 3 for attachments, 4 to 30 for the main inventory and 31 to 39 for the
 * hotbar. Edits reach the gun only on close, when the server writes all four slots back onto the
 * held stack. Shift-clicks move stacks between these ranges, trying matching attachment slots
 * first.
 */
package org.syriro.modulus.common.container;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.syriro.modulus.common.guns.AttachmentEnum;
import org.syriro.modulus.common.guns.AttachmentType;
import org.syriro.modulus.common.guns.GunType;
import org.syriro.modulus.common.guns.ItemAttachment;
import org.syriro.modulus.common.guns.ItemGun;

public class ContainerAttachments extends Container {

    /**
     * Slot i holds the attachment for AttachmentEnum.values()[i]; both the constructor and
     * func_75134_a rely on this, so the enum needs exactly four values, declared in the order the
     * slots below are laid out.
     */
    private final InventoryBasic attachmentsInv = new InventoryBasic("attachments", false, 4);
    private final ItemStack weapon;

    public ContainerAttachments(EntityPlayer player) {
        weapon = player.func_184614_ca();
        InventoryPlayer playerInventory = player.field_71071_by;

        // Opening with anything but a gun in the main hand throws instead of building the screen.
        if (!(weapon.func_77973_b() instanceof ItemGun)) {
            throw new RuntimeException("Player attempted to add attachments to an illegal item!");
        }

        GunType gunType = ((ItemGun) weapon.func_77973_b()).type;

        for (AttachmentEnum attachment : AttachmentEnum.values()) {
            // Filled by ordinal, matching the slot indices below and the write-back on close.
            attachmentsInv.func_70299_a(attachment.ordinal(), GunType.getAttachment(weapon, attachment));
        }

        //Attachment slots
        func_75146_a(new AttachmentSlot(attachmentsInv, 0, 97 + 24, 17 + 24, gunType.acceptedAttachments.get(AttachmentEnum.SIGHT)));
        // Each position is offset by 24 pixels on both axes; the last argument is the list of
        // internal names the slot accepts for that category, and null (none listed for the gun
        // type) accepts nothing.
        func_75146_a(new AttachmentSlot(attachmentsInv, 1, 57 + 24, 9 + 24, gunType.acceptedAttachments.get(AttachmentEnum.SLIDE)));
        func_75146_a(new AttachmentSlot(attachmentsInv, 2, 84 + 24, 79 + 24, gunType.acceptedAttachments.get(AttachmentEnum.CHARM)));
        func_75146_a(new AttachmentSlot(attachmentsInv, 3, 14 + 24, 45 + 24, gunType.acceptedAttachments.get(AttachmentEnum.BARREL)));

        //Main Inventory
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                // Player inventory indices 9 to 35 become container slots 4 to 30, in rows 18
                // pixels apart starting at y 159.
                func_75146_a(new Slot(playerInventory, j + (i + 1) * 9, 8 + j * 18, 159 + i * 18));
            }
        }

        //Hotbar
        for (int i = 0; i < 9; i++) {
            // Compared by reference, so only the very stack in the main hand is locked; the check
            // is fixed when the screen opens.
            final boolean isCurrent = playerInventory.func_70301_a(i) == weapon;
            func_75146_a(new Slot(playerInventory, i, 8 + i * 18, 217) {
                @Override
                public boolean func_82869_a(EntityPlayer entityPlayer) {
                    // The gun's own hotbar slot cannot be taken from, which keeps the gun being
                    // edited in place while the screen is open.
                    return !isCurrent;
                }
            });
        }

        // Pushes the filled slots to listeners right away.
        this.func_75142_b();
    }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        // The container stays usable for as long as it is open.
        return true;
    }

    @Override
    public void func_75134_a(EntityPlayer playerIn) {
        // The stack held on the cursor is handed back on both sides. Only the server writes the
        // attachments back; on the client, closing does nothing more.
        super.func_75134_a(playerIn);
        if (playerIn.field_70170_p.field_72995_K) {
            return;
        }

        for (int i = 0; i < attachmentsInv.func_70302_i_(); i++) {
            ItemStack stack = attachmentsInv.func_70301_a(i);
            AttachmentEnum attachmentEnum = AttachmentEnum.values()[i];
            // Every slot is passed to setAttachment, empty ones included.
            GunType.setAttachment(this.weapon, attachmentEnum, stack);
        }
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        ItemStack itemStack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            itemStack = slotStack.func_77946_l();

            // From a player slot, each attachment slot that accepts the stack is tried first, one
            // slot at a time. An attachment slot's stack goes to the whole player range 4 to 39.
            if (index >= 4) {
                for (int i = 0; i < 4; i++) {
                    Slot attachSlot = this.field_75151_b.get(i);
                    // The slot's accept check, so only a slot whose allowed list names this
                    // attachment type is tried.
                    if (attachSlot.func_75214_a(slotStack)) {
                        // Attachment slots hold one item, so only one item of the stack moves, and
                        // the method returns as soon as any slot takes it.
                        if (func_75135_a(slotStack, i, i + 1, false)) {
                            return itemStack;
                        }
                    }
                }

                // From the main inventory (4 to 30), the hotbar (31 to 39) is tried next, and from
                // the hotbar the main inventory, so a stack never merges with itself. If that
                // fails, an empty stack is returned.
                if (index < 31) {
                    if (!func_75135_a(slotStack, 31, 40, false)) {
                        return ItemStack.field_190927_a;
                    }
                } else if (!func_75135_a(slotStack, 4, 31, false)) {
                    return ItemStack.field_190927_a;
                }
            } else if (!func_75135_a(slotStack, 4, 40, false)) {
                return ItemStack.field_190927_a;
            }
        }

        return itemStack;
    }

    /**
     * Slot that holds one item and accepts only attachments whose type's internal name is in the
     * gun type's list for its category.
     */
    private static class AttachmentSlot extends Slot {

        @Nullable
        private final List<String> allowedAttachments;

        public AttachmentSlot(IInventory inventoryIn, int index, int xPosition, int yPosition, @Nullable List<String> acceptedAttachments) {
            super(inventoryIn, index, xPosition, yPosition);
            this.allowedAttachments = acceptedAttachments;
        }

        @Override
        public int func_75219_a() {
            return 1;
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            if (!(stack.func_77973_b() instanceof ItemAttachment)) {
                return false;
            }

            AttachmentType type = ((ItemAttachment) stack.func_77973_b()).type;
            // A stack of a non-attachment item, or a slot with a null list, is always rejected.
            return allowedAttachments != null && allowedAttachments.contains(type.internalName);
        }
    }
}
