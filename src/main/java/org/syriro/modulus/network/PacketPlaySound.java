/*
 * Serializes a block position as three ints, then the sound name as a UTF-8 string, then volume
 * and pitch as floats. The client rebuilds these into an MSound for the proxy to play, and the
 * server handler does nothing.
 */
package org.syriro.modulus.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.ByteBufUtils;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.utility.MSound;

/**
 * Server to client: play the named sound at a position. The sender picks the players in range.
 */
public class PacketPlaySound extends PacketBase {
    private BlockPos pos;
    private String soundName;
    private float volume;
    private float pitch;

    /**
     * Leaves pos and soundName null until decodeInto fills them. Since encodeInto reads pos, only
     * the four-argument constructor makes an instance ready to send.
     */
    public PacketPlaySound() {
    }

    public PacketPlaySound(BlockPos pos, String soundName, float volume, float pitch) {
        this.pos = pos;
        this.soundName = soundName;
        this.volume = volume;
        this.pitch = pitch;
    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        data.writeInt(pos.func_177958_n());
        data.writeInt(pos.func_177956_o());
        data.writeInt(pos.func_177952_p());
        ByteBufUtils.writeUTF8String(data, soundName);
        data.writeFloat(volume);
        data.writeFloat(pitch);
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        // The three reads take x, y and z in the order encodeInto wrote them. Java evaluates
        // constructor arguments left to right, which keeps that order.
        this.pos = new BlockPos(data.readInt(), data.readInt(), data.readInt());
        this.soundName = ByteBufUtils.readUTF8String(data);
        this.volume = data.readFloat();
        this.pitch = data.readFloat();
    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP playerEntity) {
    }

    @Override
    public void handleClientSide(@Nonnull EntityPlayer clientPlayer) {
        ExpansiveWeaponry.PROXY.playSound(new MSound(pos, soundName, volume, pitch));
    }
}
