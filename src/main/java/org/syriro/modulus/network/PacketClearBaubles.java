/*
 * Carries no payload. On the server it clears every slot of the sending player's armor handler,
 * but only when that player is in creative mode. The client side does nothing.
 */
package org.syriro.modulus.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.syriro.modulus.api.armor.ArmorApi;
import org.syriro.modulus.api.armor.IArmorItemHandler;

public class PacketClearBaubles extends PacketBase {

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {

    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {

    }

    @Override
    public void handleServerSide(EntityPlayerMP player) {
        // The work is queued onto the server world's thread instead of running on the network
        // thread.
        player.func_71121_q().func_152344_a(() -> {
            // Players who are not in creative mode are ignored, and their slots stay untouched.
            if (!player.func_184812_l_())
                return;

            final IArmorItemHandler armor = ArmorApi.getArmorHandler(player);

            // Sets every slot the handler reports to the empty stack.
            for (int i = 0; i < armor.getSlots(); i++) {
                armor.setStackInSlot(i, ItemStack.field_190927_a);
            }
        });
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void handleClientSide(EntityPlayer clientPlayer) {

    }
}
