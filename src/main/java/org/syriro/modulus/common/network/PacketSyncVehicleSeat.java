/*
 * Carries a vehicle's entity id and a seat index from the server to the client, where the matching
 * vehicle in the client's world is given that seat index. The two fields travel as two ints
 * written by encodeInto and read back by decodeInto. Only the client handler acts; the server
 * handler does nothing.
 */
package org.syriro.modulus.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.common.vehicles.EntityVehicle;

public class PacketSyncVehicleSeat extends PacketBase {

    private int entityID;
    private int seatIndex;

    /**
     * The fields stay zero here; decodeInto fills them when a packet arrives.
     */
    public PacketSyncVehicleSeat() {
    }

    public PacketSyncVehicleSeat(int entityID, int seatIndex) {
        this.entityID = entityID;
        this.seatIndex = seatIndex;
    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        // decodeInto must read the ints in this same order, or the id and seat index swap.
        data.writeInt(entityID);
        data.writeInt(seatIndex);
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        entityID = data.readInt();
        seatIndex = data.readInt();
    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP playerEntity) {
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void handleClientSide(@Nonnull EntityPlayer clientPlayer) {
        World world = Minecraft.func_71410_x().field_71441_e;
        // If the id finds no entity, or one that is not an EntityVehicle, the packet is dropped
        // without a log message.
        if (world.func_73045_a(entityID) instanceof EntityVehicle) {
            EntityVehicle vehicle = (EntityVehicle) world.func_73045_a(entityID);
            if (vehicle == null) {
                ExpansiveWeaponry.LOGGER.warn("Could not get vehicle for sync packet");
                return;
            }
            vehicle.setSeatIndex(seatIndex);
        }
    }
}
