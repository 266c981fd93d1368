/*
 * Tells the server, with no payload, to leave the current container for the sending player. On the
 * server thread it calls func_75134_a on field_71070_bA and then sets field_71070_bA to
 * field_71069_bz.
 */
package org.syriro.modulus.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.IThreadListener;
import net.minecraft.world.WorldServer;

public class PacketOpenNormalInventory extends PacketBase {

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {

    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {

    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP entityPlayer) {
        IThreadListener mainThread = (WorldServer) entityPlayer.field_70170_p;
        mainThread.func_152344_a(new Runnable() {

            @Override
            public void run() {
                entityPlayer.field_71070_bA.func_75134_a(entityPlayer);
                // The assignment comes after func_75134_a so that call acts on the container being
                // left, not on the one put in its place.
                entityPlayer.field_71070_bA = entityPlayer.field_71069_bz;
            }
        });
    }

    @Override
    public void handleClientSide(@Nonnull EntityPlayer entityPlayer) {

    }
    
}
