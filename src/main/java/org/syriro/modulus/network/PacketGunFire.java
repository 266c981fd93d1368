/*
 * Asks the server to fire the gun in the sender's main hand. The packet carries one boolean,
 * whether the player is aiming. The server looks up the held gun's fire mode and passes both to
 * the gun's fire handler. The client side does nothing.
 */
package org.syriro.modulus.network;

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
     * Defaults to false. Only this value is written and read, as a single boolean.
     */
    public boolean isAiming = false;

    public PacketGunFire() {
    }

    public PacketGunFire(boolean isAiming) {
        this.isAiming = isAiming;
    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        data.writeBoolean(this.isAiming);
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        this.isAiming = data.readBoolean();
    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP entityPlayer) {
        // Returns when the held stack is the shared empty instance.
        if (entityPlayer.func_184614_ca() == ItemStack.field_190927_a) {
            return;
        }

        if (entityPlayer.func_184614_ca().func_77973_b() instanceof ItemGun) {
            ItemGun itemGun = (ItemGun) entityPlayer.func_184614_ca().func_77973_b();
            // A gun stack without a fire mode does not fire.
            WeaponFireMode fireMode = GunType.getFireMode(entityPlayer.func_184614_ca());
            if (fireMode == null) {
                return;
            }

            // The held stack and the aiming flag from the packet are passed to the gun's own fire
            // handler.
            itemGun.onGunFire(entityPlayer, entityPlayer.field_70170_p, entityPlayer.func_184614_ca(), itemGun, fireMode, this.isAiming);
        }
    }

    @Override
    public void handleClientSide(@Nonnull EntityPlayer entityPlayer) {

    }
}
