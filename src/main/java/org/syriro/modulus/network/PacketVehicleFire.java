/*
 * Asks the server, with no payload, to fire the tank the sender rides. After checking that the
 * sender is the tank's func_184179_bs, that the tank is not disabled and that its fire delay timer
 * is zero or less, it resets the timer to the type's fireDelay and ray traces up to 200 from the
 * tank. The hit then decides the effect: damage plus particles for a live vehicle, damage alone
 * for any other entity not flagged field_70128_L, or an explosion at the hit point otherwise.
 */
package org.syriro.modulus.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.WorldServer;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.common.guns.MDamageSources;
import org.syriro.modulus.common.vehicles.EntityTank;
import org.syriro.modulus.common.vehicles.EntityVehicle;
import org.syriro.modulus.common.vehicles.TankType;
import org.syriro.modulus.utility.Raycaster;

public class PacketVehicleFire extends PacketBase {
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

        if (!(playerEntity.func_184187_bx() instanceof EntityTank))
            return;

        EntityTank tank = (EntityTank) playerEntity.func_184187_bx();
        if (tank.func_184179_bs() != playerEntity)
            return;
        
        if (tank.isDisabled() || tank.getFireDelayTimer() > 0)
        	return;
        
        TankType tankType = (TankType) tank.type;
        
        // The timer is set before the ray trace, so a shot whose trace returns null still spends
        // the delay.
        tank.setFireDelayTimer(tankType.fireDelay);

        RayTraceResult result = Raycaster.standardEntityRayTrace(tank.field_70170_p, tank, 200D, 1f);
        if (result != null && result.field_72307_f != null) {
        	// In a development environment the shooter sees the shot's line, from the tank's eyes to the hit.
        	if (ExpansiveWeaponry.DEV_ENV) {
        		Vec3d origin = new Vec3d(tank.field_70165_t, tank.field_70163_u + tank.func_70047_e(), tank.field_70161_v);
        		ExpansiveWeaponry.NETWORK.sendTo(new PacketTankTrail(origin, result.field_72307_f), playerEntity);
        	}
        	// Damage goes through attackEntityWithoutKnockback with the type's damage, and the
        	// five particles are spawned only when the world is a WorldServer.
        	if (result.field_72313_a == RayTraceResult.Type.ENTITY && result.field_72308_g instanceof EntityVehicle
        			&& !((EntityVehicle) result.field_72308_g).isDisabled()) {
        		Raycaster.attackEntityWithoutKnockback(result.field_72308_g, MDamageSources.VEHICLE, tankType.damage);
        		
        		if (tank.field_70170_p instanceof WorldServer) {
        			WorldServer ws = (WorldServer) tank.field_70170_p;
        			ws.func_175739_a(EnumParticleTypes.EXPLOSION_NORMAL, result.field_72307_f.field_72450_a, result.field_72307_f.field_72448_b, result.field_72307_f.field_72449_c, 5, 1d, 1d, 1d, 0d);
        		}
        	}
        	else if (result.field_72313_a == RayTraceResult.Type.ENTITY && result.field_72308_g != null && !result.field_72308_g.field_70128_L && !(result.field_72308_g instanceof EntityVehicle)) {
    			Raycaster.attackEntityWithoutKnockback(result.field_72308_g, MDamageSources.VEHICLE, tankType.damage);
        	}
        	else {
    			// Block hits, entities flagged field_70128_L and disabled vehicles all reach this
    			// call, which takes explosionStrength and damageTerrain from the tank type.
    			tank.field_70170_p.func_72885_a(playerEntity, result.field_72307_f.field_72450_a, result.field_72307_f.field_72448_b, result.field_72307_f.field_72449_c, tankType.explosionStrength, true, tankType.damageTerrain);
        	}
        }
    }

    @Override
    public void handleClientSide(@Nonnull EntityPlayer clientPlayer) {

    }
}
