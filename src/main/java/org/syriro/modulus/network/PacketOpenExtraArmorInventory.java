/*
 * Asks the server, with an empty payload, to open the PLAYER_EXPANDED GUI for the sending player.
 * The server handler follows the same queued path as PacketOpenContainer but takes the GUI id from
 * the enum's ordinal, so the id depends on the declaration order in GUI_ID.
 */
package org.syriro.modulus.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.IThreadListener;
import net.minecraft.world.WorldServer;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.init.GUI_ID;

public class PacketOpenExtraArmorInventory extends PacketBase {
    public PacketOpenExtraArmorInventory() {

    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {

    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {

    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP entityPlayer) {
        IThreadListener mainThread = (WorldServer) entityPlayer.field_70170_p;
        mainThread.func_152344_a(() -> {
            entityPlayer.field_71070_bA.func_75134_a(entityPlayer);
            entityPlayer.openGui(ExpansiveWeaponry.INSTANCE, GUI_ID.PLAYER_EXPANDED.ordinal(), entityPlayer.field_70170_p, 0, 0, 0);
        });
    }

    @Override
    public void handleClientSide(@Nonnull EntityPlayer entityPlayer) {

    }
}
