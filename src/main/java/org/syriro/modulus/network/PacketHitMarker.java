/*
 * The encoder writes the entity ID, the headshot flag and the blood amount, and the decoder reads
 * them back in the same order. The client handler then plays the hit marker and, if the entity is
 * found, adds blood.
 */
package org.syriro.modulus.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.annotation.Nonnull;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.UserConfig;

/**
 * Server to the shooter's client: a shot hit the living entity with this ID. The client shows the
 * hit marker and the entity's blood.
 */
public class PacketHitMarker extends PacketBase {
    private int entityID;
    private boolean headshot;
    private int bloodAmount;

    /**
     * Leaves the fields at their defaults for decodeInto to fill on the receiving side.
     */
    public PacketHitMarker() {
    }

    public PacketHitMarker(int entityID, boolean headshot, int bloodAmount) {
        this.entityID = entityID;
        this.headshot = headshot;
        this.bloodAmount = bloodAmount;
    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        data.writeInt(this.entityID);
        data.writeBoolean(this.headshot);
        data.writeInt(this.bloodAmount);
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        // These reads must mirror the writes in encodeInto. Changing either order without the
        // other shifts every field.
        this.entityID = data.readInt();
        this.headshot = data.readBoolean();
        this.bloodAmount = data.readInt();
    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP entityPlayer) {

    }

    @Override
    public void handleClientSide(@Nonnull EntityPlayer entityPlayer) {
        ExpansiveWeaponry.PROXY.playHitmarker(this.headshot);
        // The hit marker has already played even if this ID no longer resolves on the client.
        // Blood needs a living entity and the blood particles setting turned on.
        Entity entity = entityPlayer.field_70170_p.func_73045_a(this.entityID);
        if (entity instanceof EntityLivingBase && UserConfig.bloodParticles) {
            ExpansiveWeaponry.PROXY.addBlood((EntityLivingBase) entity, this.bloodAmount, true);
        }
    }
}
