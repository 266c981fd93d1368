/*
 * Sent from client to server when a gun fires, and carries only whether the player is aiming. The
 * server takes the player's func_184614_ca stack and checks that it holds an ItemGun and that
 * GunType.getFireMode yields a mode. It then passes the stack, the world, the gun, the mode and
 * the aiming flag to ItemGun.onGunFire.
 */
package org.syriro.modulus.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

import org.syriro.modulus.common.guns.GunType;
import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.common.guns.WeaponFireMode;

public class PacketGunFire extends PacketBase {
    /**
     * Defaults to false, so a packet built with the no-argument constructor and never decoded
     * reports that the player is not aiming.
     */
    public boolean isAiming = false;

    public PacketGunFire() {
    }

    public PacketGunFire(boolean isAiming) {
        this.isAiming = isAiming;
    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        data.writeBoolean(isAiming);
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        this.isAiming = data.readBoolean();
    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP entityPlayer) {
        // We don't want null-pointers...
        if (entityPlayer.func_184614_ca() == ItemStack.field_190927_a || !(entityPlayer.func_184614_ca().func_77973_b() instanceof ItemGun))
            return;
        ItemGun itemGun = (ItemGun) entityPlayer.func_184614_ca().func_77973_b();
        // A null fire mode ends the handler before onGunFire, so the gun never fires without a
        // mode.
        WeaponFireMode fireMode = GunType.getFireMode(entityPlayer.func_184614_ca());
        // If fire mode is null, don't continue
        if (fireMode == null) {
            return;
        }

        itemGun.onGunFire(entityPlayer, entityPlayer.field_70170_p, entityPlayer.func_184614_ca(), itemGun, fireMode, isAiming);
    }

    @Override
    public void handleClientSide(@Nonnull EntityPlayer entityPlayer) {
    }

}
