/*
 * Writes the gun's internal name, then the fire delay as an int, then recoil pitch and yaw as
 * floats. decodeInto reads them in the same order, and the client handler forwards them to the
 * proxy's shoot animation hook, which the common proxy leaves empty.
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
 * Server to the shooter's client: the gun (by internal name) fired, so play its shoot animation and
 * add its recoil.
 */
public class PacketShootAnimation extends PacketBase {
    private String weaponType;
    private int fireDelay;
    private float recoilPitch;
    private float recoilYaw;

    /**
     * Builds an empty instance for decodeInto to fill; weaponType stays null until then.
     */
    public PacketShootAnimation() {
    }

    public PacketShootAnimation(String weaponType, int fireDelay, float recoilPitch, float recoilYaw) {
        this.weaponType = weaponType;
        this.fireDelay = fireDelay;
        this.recoilPitch = recoilPitch;
        this.recoilYaw = recoilYaw;
    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        ByteBufUtils.writeUTF8String(data, this.weaponType);
        data.writeInt(this.fireDelay);
        // Pitch goes before yaw on both sides. Swapping only one side would apply each recoil
        // value to the other axis.
        data.writeFloat(this.recoilPitch);
        data.writeFloat(this.recoilYaw);
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        this.weaponType = ByteBufUtils.readUTF8String(data);
        this.fireDelay = data.readInt();
        this.recoilPitch = data.readFloat();
        this.recoilYaw = data.readFloat();
    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP entityPlayer) {

    }

    @Override
    public void handleClientSide(@Nonnull EntityPlayer entityPlayer) {
        ExpansiveWeaponry.PROXY.onShootAnimation(entityPlayer, this.weaponType, this.fireDelay, this.recoilPitch, this.recoilYaw);
    }
}
