package org.syriro.modulus.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.Vec3d;

/**
 * One packet of the mod's channel, carried by {@link org.syriro.modulus.common.network.NetworkHandler}. Every
 * subclass must be registered there and have a public no-argument constructor: the receiving side builds the
 * packet with it, then fills it through decodeInto, reading what encodeInto wrote, in the same order.
 */
public abstract class PacketBase {
    /**
     * Writes the packet's payload.
     */
    public abstract void encodeInto(ChannelHandlerContext ctx, ByteBuf data);

    /**
     * Reads the payload written by encodeInto.
     */
    public abstract void decodeInto(ChannelHandlerContext ctx, ByteBuf data);

    /**
     * Runs on the server's main thread for a packet a client sent; the player is the sender.
     */
    public abstract void handleServerSide(EntityPlayerMP playerEntity);

    /**
     * Runs on the client tick for a packet the server sent; the player is the client's own.
     */
    public abstract void handleClientSide(EntityPlayer clientPlayer);

    protected void writeVec3d(ByteBuf data, Vec3d vec) {
        data.writeDouble(vec.field_72450_a);
        data.writeDouble(vec.field_72448_b);
        data.writeDouble(vec.field_72449_c);
    }

    protected Vec3d readVec3d(ByteBuf data) {
        return new Vec3d(data.readDouble(), data.readDouble(), data.readDouble());
    }
}
