/*
 * Carries no fields, so encoding and decoding write and read nothing. Only the server handler
 * acts, passing the player's held stack to the gun item's fire-mode switch.
 */
package org.syriro.modulus.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

import org.syriro.modulus.common.guns.ItemGun;

/**
 * Client to server: switch the held gun to its next fire mode. No payload.
 */
public class PacketGunSwitchMode extends PacketBase {

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {

    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {

    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP entityPlayer) {
        ItemStack stack = entityPlayer.func_184614_ca();
        // The instanceof check skips any stack whose item is not a gun, so a packet sent while
        // holding anything else does nothing.
        if (stack.func_77973_b() instanceof ItemGun) {
            ((ItemGun) stack.func_77973_b()).switchFireMode(entityPlayer, stack);
        }
    }

    @Override
    public void handleClientSide(@Nonnull EntityPlayer entityPlayer) {

    }
}
