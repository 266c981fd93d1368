/*
 * Carries key state and a barrel scroll amount from client to server, written as four booleans and
 * then a float. The server acts only when the sender rides an EntityVehicle: if the sender is what
 * func_184179_bs returns and the scroll is zero, the four key flags are copied onto the vehicle
 * and a PacketSyncVehicle goes to clients within 400 blocks. If the vehicle is an EntityTank and
 * the scroll is non-zero, the barrel angle moves, for any rider.
 */
package org.syriro.modulus.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.common.vehicles.EntityTank;
import org.syriro.modulus.common.vehicles.EntityVehicle;

public class PacketVehicleControl extends PacketBase {
    public boolean throttleUp;
    public boolean throttleDown;
    public boolean moveLeft;
    public boolean moveRight;
    public float barrelScrollDelta;

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        data.writeBoolean(throttleUp);
        data.writeBoolean(throttleDown);
        data.writeBoolean(moveLeft);
        data.writeBoolean(moveRight);
        data.writeFloat(barrelScrollDelta);
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        throttleUp = data.readBoolean();
        throttleDown = data.readBoolean();
        moveLeft = data.readBoolean();
        moveRight = data.readBoolean();
        barrelScrollDelta = data.readFloat();
    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP playerEntity) {
        if (playerEntity.field_70170_p == null)
            return;

        // instanceof is false for null, so a player riding nothing is also dropped here.
        if (!(playerEntity.func_184187_bx() instanceof EntityVehicle))
            return;

        EntityVehicle vehicle = (EntityVehicle) playerEntity.func_184187_bx();
        // A barrel scroll carries no key state, so it leaves the held keys as they are.
        if (vehicle.func_184179_bs() == playerEntity && this.barrelScrollDelta == 0) {
            vehicle.throttleUp = this.throttleUp;
            vehicle.throttleDown = this.throttleDown;
            vehicle.moveLeft = this.moveLeft;
            vehicle.moveRight = this.moveRight;
            // The driver's client steers from its own copy of the heading, so it gets the server's.
            ExpansiveWeaponry.NETWORK.sendToAllAround(new PacketSyncVehicle(vehicle.func_145782_y(), vehicle.direction, vehicle.getVelocity()),
                    new NetworkRegistry.TargetPoint(vehicle.field_71093_bK, vehicle.field_70165_t, vehicle.field_70163_u, vehicle.field_70161_v, 400.0D));
        }
        
        if (vehicle instanceof EntityTank) {
            EntityTank tank = (EntityTank) vehicle;
            if (this.barrelScrollDelta != 0) {
                // func_76131_a receives the sum of the current angle and the delta, together with
                // the tank type's minBarrelAngle and maxBarrelAngle, and its result becomes the
                // new angle.
                float barrelAngle = MathHelper.func_76131_a(tank.getBarrelAngle() + this.barrelScrollDelta, tank.tankType.minBarrelAngle, tank.tankType.maxBarrelAngle);
                tank.setBarrelAngle(barrelAngle);
            }
        }
    }

    @Override
    public void handleClientSide(@Nonnull EntityPlayer clientPlayer) {
    }
}
