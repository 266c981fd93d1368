/*
 * Sends which entity sits in each seat of a vehicle to clients, where
 * EntityVehicle.handleSetPassengers receives the id array. The constructor maps
 * getSeatingPositions to entity ids, and the wire form is the vehicle id, the array length, then
 * each id. The server handler does nothing.
 */
package org.syriro.modulus.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.common.vehicles.EntityVehicle;

public class PacketSyncVehicleSeats extends PacketBase {
    private int entityID;
    private int[] passengerIds;

    public PacketSyncVehicleSeats() {
    }

    public PacketSyncVehicleSeats(EntityVehicle vehicle) {
        this.entityID = vehicle.func_145782_y();

        Entity[] list = vehicle.getSeatingPositions();
        passengerIds = new int[list.length];
        for (int i = 0; i < list.length; i++) {
            // An empty seat becomes -1, so the array keeps one entry per seat with indices
            // matching the seat positions; seats [rider with id 42, empty] give [42, -1].
            passengerIds[i] = list[i] != null ? list[i].func_145782_y() : -1;
        }
    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        data.writeInt(entityID);
        data.writeInt(passengerIds.length);
        for (int passengerId : passengerIds) {
            data.writeInt(passengerId);
        }
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        this.entityID = data.readInt();

        // The length written ahead of the ids sizes the array, so the reader knows how many ints
        // follow.
        passengerIds = new int[data.readInt()];
        for (int i = 0; i < passengerIds.length; i++) {
            passengerIds[i] = data.readInt();
        }
    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP playerEntity) {

    }

    @Override
    @SideOnly(Side.CLIENT)
    public void handleClientSide(@Nonnull EntityPlayer clientPlayer) {
    	// The world comes from the Minecraft client singleton rather than from clientPlayer, and a
    	// null world is skipped before the lookup.
    	World world = Minecraft.func_71410_x().field_71441_e;
    	if (world != null && world.func_73045_a(entityID) instanceof EntityVehicle) {
            EntityVehicle vehicle = (EntityVehicle) world.func_73045_a(entityID);
            if (vehicle == null) {
                ExpansiveWeaponry.LOGGER.error("Could not get vehicle for sync packet");
                return;
            }
            vehicle.handleSetPassengers(passengerIds);
    	}
    }
}
