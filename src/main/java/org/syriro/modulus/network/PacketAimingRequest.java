/*
 * Carries a player UUID and an aiming flag from client to server. On the server the flag adds that
 * UUID to the shared AnimationUtils.IS_AIMING collection or removes it. The client-side handler
 * does nothing.
 */
package org.syriro.modulus.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

import org.syriro.modulus.api.anim.AnimationUtils;

/**
 * Client to server: whether the player with this UUID is fully aiming down the sights. The server
 * keeps the aiming players in {@link AnimationUtils#IS_AIMING}.
 */
public class PacketAimingRequest extends PacketBase {
    private UUID playerID;
    private boolean isAiming;

    public PacketAimingRequest() {
    }

    public PacketAimingRequest(UUID playerID, boolean isAiming) {
        this.playerID = playerID;
        this.isAiming = isAiming;
    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        // The UUID goes out as two longs, the most significant half first, and decodeInto reads
        // them back in the same order.
        data.writeLong(this.playerID.getMostSignificantBits());
        data.writeLong(this.playerID.getLeastSignificantBits());
        data.writeBoolean(this.isAiming);
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        // Java evaluates constructor arguments left to right, so the first readLong becomes the
        // most significant half, matching encodeInto.
        this.playerID = new UUID(data.readLong(), data.readLong());
        this.isAiming = data.readBoolean();
    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP entityPlayer) {
        // The UUID comes from the payload rather than from entityPlayer, so the entry changed is
        // the one named in the packet.
        if (this.isAiming) {
            AnimationUtils.IS_AIMING.add(this.playerID);
        } else {
            AnimationUtils.IS_AIMING.remove(this.playerID);
        }
    }

    @Override
    public void handleClientSide(@Nonnull EntityPlayer entityPlayer) {

    }
}
