/*
 * Toggles the disabled state of the vehicle that the sending player rides. The packet has no
 * payload, so encoding and decoding are empty, and only the server handler acts.
 */
package org.syriro.modulus.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

import org.syriro.modulus.common.vehicles.EntityVehicle;

/**
 * Debug toggle sent while riding a vehicle: switches the ridden vehicle between disabled (wrecked) and working.
 * No payload.
 */
public class PacketDebug extends PacketBase {
    public PacketDebug() {
    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {

    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {

    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP playerEntity) {
        // func_184187_bx returns the ridden entity; a player riding nothing or a non-vehicle
        // entity is ignored.
        if (!(playerEntity.func_184187_bx() instanceof EntityVehicle))
            return;

        EntityVehicle vehicle = (EntityVehicle) playerEntity.func_184187_bx();
        vehicle.setDisabled(!vehicle.isDisabled());
    }

    @Override
    public void handleClientSide(@Nonnull EntityPlayer clientPlayer) {

    }
}
