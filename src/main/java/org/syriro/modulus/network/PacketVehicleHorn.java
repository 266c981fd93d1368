/*
 * Asks the server, with no payload, to sound the horn of the vehicle the sender rides. Only the
 * rider returned by func_184179_bs can trigger it, and the vehicle type plays the sound at the
 * vehicle's BlockPos in the sender's world. Other riders, and players riding nothing or a
 * non-vehicle, are ignored.
 */
package org.syriro.modulus.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;

import org.syriro.modulus.common.type.SoundType;
import org.syriro.modulus.common.vehicles.EntityVehicle;

public class PacketVehicleHorn extends PacketBase {
    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {

    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {

    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP playerEntity) {
        if (playerEntity.field_70170_p == null)
            return;

        if (!(playerEntity.func_184187_bx() instanceof EntityVehicle))
            return;

        EntityVehicle vehicle = (EntityVehicle) playerEntity.func_184187_bx();
        if (vehicle.func_184179_bs() == playerEntity) {
        	vehicle.type.playSoundPos(new BlockPos(vehicle), playerEntity.field_70170_p, SoundType.VEHICLE_HORN);
        }
    }

    @Override
    public void handleClientSide(@Nonnull EntityPlayer clientPlayer) {

    }
}
