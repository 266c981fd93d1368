/*
 * Carries no payload. On the server it strips every attachment from the gun in the sender's main
 * hand and returns each one to the player. Items that do not fit in the inventory are dropped. The
 * client side does nothing.
 */
package org.syriro.modulus.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

import org.syriro.modulus.common.guns.AttachmentEnum;
import org.syriro.modulus.common.guns.GunType;
import org.syriro.modulus.common.guns.ItemAttachment;
import org.syriro.modulus.common.guns.ItemGun;

public class PacketGunUnloadAttachment extends PacketBase {

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {

    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {

    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP entityPlayer) {
        // Nothing happens unless the main-hand item is an ItemGun.
        if (entityPlayer.func_184614_ca().func_77973_b() instanceof ItemGun) {
            ItemStack gunStack = entityPlayer.func_184614_ca();
            InventoryPlayer inventory = entityPlayer.field_71071_by;

            // Checks each attachment slot in turn, so all fitted attachments are removed in one
            // request.
            for (AttachmentEnum attachment : AttachmentEnum.values()) {
                ItemStack itemStack = GunType.getAttachment(gunStack, attachment);
                // Only stacks whose item is an ItemAttachment are removed, and other slot contents
                // are left alone.
                if (itemStack.func_77973_b() instanceof ItemAttachment) {
                    // Removal is keyed by the slot the attachment sits in. It happens before the
                    // stack is offered to the inventory; what does not fit is dropped.
                    GunType.removeAttachment(gunStack, attachment);
                    if (!inventory.func_70441_a(itemStack)) {
                        entityPlayer.func_71019_a(itemStack, false);
                    }
                }
            }
        }

    }

    @Override
    public void handleClientSide(@Nonnull EntityPlayer entityPlayer) {

    }
}
