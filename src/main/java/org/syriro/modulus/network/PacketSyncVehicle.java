/*
 * Carries a vehicle's entity id, direction vector and velocity from server to clients, where the
 * matching EntityVehicle gets the direction through setDirection. The id is an int, the vector
 * three doubles for x, y and z, then the velocity, read back in the same order. The server handler
 * does nothing.
 */
package org.syriro.modulus.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.common.vehicles.EntityVehicle;

public class PacketSyncVehicle extends PacketBase {
    private int entityID;
    private Vec3d direction;
    private double velocity;
    private double wheelTurning;

    public PacketSyncVehicle() {}

    public PacketSyncVehicle(int entityID, Vec3d direction, double velocity) {
        this.entityID = entityID;
        this.direction = direction;
        this.velocity = velocity;
    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        data.writeInt(this.entityID);
        data.writeDouble(this.direction.field_72450_a);
        data.writeDouble(this.direction.field_72448_b);
        data.writeDouble(this.direction.field_72449_c);
        data.writeDouble(this.velocity);
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        this.entityID = data.readInt();
        // Java evaluates constructor arguments left to right, so the three readDouble calls map to
        // x, y and z in the order encodeInto wrote them.
        this.direction = new Vec3d(data.readDouble(), data.readDouble(), data.readDouble());
        this.velocity = data.readDouble();
    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP playerEntity) {
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void handleClientSide(@Nonnull EntityPlayer clientPlayer) {
    	World world = clientPlayer.func_130014_f_();
        // The entity is looked up by id with func_73045_a and only an EntityVehicle is updated;
        // any other result, including none, is ignored without logging because instanceof is false
        // for null.
        if (world.func_73045_a(entityID) instanceof EntityVehicle) {
	        EntityVehicle vehicle = (EntityVehicle) world.func_73045_a(entityID);
	        if (vehicle == null) {
	            ExpansiveWeaponry.LOGGER.error("Could not get vehicle for sync packet");
	            return;
	        }
	        vehicle.setDirection(direction);
        }
    }
}
