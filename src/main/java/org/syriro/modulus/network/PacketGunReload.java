/*
 * Sends one flag from client to server choosing between unload and reload. The server applies it
 * to the stack in the sender's main hand, handing off to the held gun's or ammo item's own unload
 * or reload method.
 */
package org.syriro.modulus.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

import org.syriro.modulus.common.guns.ItemAmmo;
import org.syriro.modulus.common.guns.ItemGun;

/**
 * Client to server: reload (or, with unload, empty) the held gun, or the held magazine.
 */
public class PacketGunReload extends PacketBase {
    /**
     * Defaults to false, so a packet built by the no-argument constructor means reload until
     * decodeInto overwrites the flag.
     */
    private boolean unload = false;

    public PacketGunReload() {
    }

    public PacketGunReload(boolean unload) {
        this.unload = unload;
    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        data.writeBoolean(this.unload);
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        this.unload = data.readBoolean();
    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP entityPlayer) {
        // func_184614_ca gives the main-hand stack; any item that is neither a gun nor ammo falls
        // through both branches and nothing happens.
        ItemStack stack = entityPlayer.func_184614_ca();
        if (stack.func_77973_b() instanceof ItemGun) {
            ItemGun itemGun = (ItemGun) stack.func_77973_b();
            if (this.unload) {
                itemGun.unload(entityPlayer, stack);
            } else {
                itemGun.reload(entityPlayer, stack);
            }
        } else if (stack.func_77973_b() instanceof ItemAmmo) {
            ItemAmmo itemAmmo = (ItemAmmo) stack.func_77973_b();
            if (this.unload) {
                itemAmmo.unload(entityPlayer, stack);
            } else {
                itemAmmo.reload(entityPlayer, stack);
            }
        }
    }

    @Override
    public void handleClientSide(@Nonnull EntityPlayer entityPlayer) {

    }
}
