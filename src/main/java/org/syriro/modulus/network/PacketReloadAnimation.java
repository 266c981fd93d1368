/*
 * Carries the gun's internal name as a UTF-8 string, then reload time, reload count, reload type
 * and the chambered flag. decodeInto reads them back in that order. The client handler passes all
 * five unchanged to the proxy's reload animation hook, which the common proxy leaves empty.
 */
package org.syriro.modulus.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.ByteBufUtils;

import org.syriro.modulus.ExpansiveWeaponry;

/**
 * Server to the player's client: the gun (by internal name) was reloaded or unloaded, so play the
 * reload animation. The reload type is the ID of the client's ReloadType.
 */
public class PacketReloadAnimation extends PacketBase {
    private String weaponType;
    private int reloadTime;
    private int reloadCount;
    private int reloadType;
    private boolean chambered;

    /**
     * Builds an empty instance for decoding; the fields stay at their defaults, with weaponType
     * null, until decodeInto runs.
     */
    public PacketReloadAnimation() {
    }

    public PacketReloadAnimation(String weaponType, int reloadTime, int reloadCount, int reloadType, boolean chambered) {
        this.weaponType = weaponType;
        this.reloadTime = reloadTime;
        this.reloadCount = reloadCount;
        this.reloadType = reloadType;
        this.chambered = chambered;
    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        // The string is length-prefixed. The ints after it are read from the right offset only if
        // both sides use ByteBufUtils for it.
        ByteBufUtils.writeUTF8String(data, this.weaponType);
        data.writeInt(this.reloadTime);
        data.writeInt(this.reloadCount);
        data.writeInt(this.reloadType);
        data.writeBoolean(this.chambered);
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        this.weaponType = ByteBufUtils.readUTF8String(data);
        this.reloadTime = data.readInt();
        this.reloadCount = data.readInt();
        this.reloadType = data.readInt();
        this.chambered = data.readBoolean();
    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP entityPlayer) {

    }

    @Override
    public void handleClientSide(@Nonnull EntityPlayer entityPlayer) {
        // Only the client acts on this packet; handleServerSide is empty.
        ExpansiveWeaponry.PROXY.onReloadAnimation(entityPlayer, this.weaponType, this.reloadTime, this.reloadCount, this.reloadType, this.chambered);
    }
}
