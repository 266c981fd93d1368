/*
 * Client-to-server packet that lists driving actions for one vehicle. The actions travel as the
 * entity id, then a count, then each action's enum ordinal. The server looks the id up in the
 * player's world, ignores any entity that is not an EntityVehicle and applies the actions through
 * drive. It then sends a PacketSyncVehicle with the vehicle's direction and velocity to players
 * within 400 blocks of the vehicle in the same dimension.
 */
package org.syriro.modulus.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.common.vehicles.EntityVehicle;
import org.syriro.modulus.common.vehicles.VehicleAction;

public class PacketVehicleControl extends PacketBase {

    /**
     * The defaults are a single UNKNOWN action and id -1, so a packet from the no-argument
     * constructor still encodes a well-formed message.
     */
    private List<VehicleAction> actions = Collections.singletonList(VehicleAction.UNKNOWN);
    private int entityId = -1;

    public PacketVehicleControl() {
    }

    public PacketVehicleControl(List<VehicleAction> actions, EntityVehicle vehicle) {
        this();
        this.entityId = vehicle.func_145782_y();
        this.actions = actions;
    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        data.writeInt(entityId);
        data.writeInt(actions.size());
        for (VehicleAction action : actions) {
            // Sending ordinals ties the wire format to the order of VehicleAction's constants, so
            // client and server must share the same enum order.
            data.writeInt(action.ordinal());
        }
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        entityId = data.readInt();
        // A new ArrayList replaces the default singleton list, which cannot be added to.
        actions = new ArrayList<>();
        int size = data.readInt();
        for (int i = 0; i < size; i++) {
            actions.add(VehicleAction.values()[data.readInt()]);
        }
    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP playerEntity) {
        if (playerEntity.field_70170_p == null) return;
        Entity entity = playerEntity.field_70170_p.func_73045_a(entityId);
        if (!(entity instanceof EntityVehicle)) return;
        EntityVehicle vehicle = (EntityVehicle) entity;
        vehicle.drive(actions, playerEntity);
        // Broadcasting around the vehicle's position, not just to the driver, updates every nearby
        // client's copy of the vehicle after drive changes it.
        ExpansiveWeaponry.NETWORK.sendToAllAround(
                new PacketSyncVehicle(entityId, vehicle.direction, vehicle.getVelocity()),
                new NetworkRegistry.TargetPoint(vehicle.field_71093_bK, vehicle.field_70165_t, vehicle.field_70163_u, vehicle.field_70161_v, 400.0D)
        );
    }

    @Override
    public void handleClientSide(@Nonnull EntityPlayer clientPlayer) {
    }

}
