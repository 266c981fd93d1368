/*
 * Asks the server to open a GUI by integer id. The handler queues a task with func_152344_a on the
 * player's world. The task first calls func_75134_a on the player's current field_71070_bA
 * container, then opens guiID through openGui with the mod instance and zero coordinates.
 */
package org.syriro.modulus.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.IThreadListener;
import net.minecraft.world.WorldServer;

import org.syriro.modulus.ExpansiveWeaponry;

public class PacketOpenContainer extends PacketBase {
    private int guiID;

    public PacketOpenContainer() {
    }

    public PacketOpenContainer(int guiID) {
        this.guiID = guiID;
    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        data.writeInt(guiID);
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        this.guiID = data.readInt();
    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP playerEntity) {
        // Casts the player's world to WorldServer, so the handler assumes it runs only for a
        // server-side player.
        IThreadListener mainThread = (WorldServer) playerEntity.field_70170_p;
        // The lambda runs as a queued task, not inside this call, and captures playerEntity and
        // guiID as they are now.
        mainThread.func_152344_a(() -> {
            playerEntity.field_71070_bA.func_75134_a(playerEntity);
            playerEntity.openGui(ExpansiveWeaponry.INSTANCE, guiID, playerEntity.field_70170_p, 0, 0, 0);
        });
    }

    @Override
    public void handleClientSide(@Nonnull EntityPlayer clientPlayer) {

    }

}
