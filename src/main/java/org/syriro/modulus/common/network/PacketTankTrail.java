/*
 * Server-to-client packet that carries the start and end points of a shot. PacketBase's writeVec3d
 * and readVec3d handle both points in the same order, origin then dest. On the client, the doubles
 * become float Vector3f values, and a TankShotDebugTracer for that segment is added through
 * InstantBulletRenderer.addDebugTracer.
 */
package org.syriro.modulus.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.Vec3d;

import org.lwjgl.util.vector.Vector3f;
import org.syriro.modulus.client.handler.InstantBulletRenderer;
import org.syriro.modulus.client.handler.TankShotDebugTracer;

public class PacketTankTrail extends PacketBase {
    /**
     * Public and set only by the constructor or by decodeInto; the handler reads it through
     * this.origin, because a local variable shadows the name.
     */
    public Vec3d origin;
    public Vec3d dest;

    public PacketTankTrail() {
    }

    public PacketTankTrail(Vec3d origin, Vec3d dest) {
        this.origin = origin;
        this.dest = dest;
    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        writeVec3d(data, origin);
        writeVec3d(data, dest);
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        this.origin = readVec3d(data);
        this.dest = readVec3d(data);
    }

    @Override
    public void handleServerSide(EntityPlayerMP playerEntity) {

    }

    @Override
    public void handleClientSide(EntityPlayer clientPlayer) {
        // Each double is cast to float because Vector3f holds floats, so very large coordinates
        // lose precision here.
        Vector3f origin = new Vector3f((float) this.origin.field_72450_a, (float) this.origin.field_72448_b, (float) this.origin.field_72449_c);
        Vector3f dest = new Vector3f((float) this.dest.field_72450_a, (float) this.dest.field_72448_b, (float) this.dest.field_72449_c);

        InstantBulletRenderer.addDebugTracer(new TankShotDebugTracer(origin, dest));
    }
}
