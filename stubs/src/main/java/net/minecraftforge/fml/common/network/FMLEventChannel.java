// Stand-in for the host's net.minecraftforge.fml.common.network.FMLEventChannel: a mod's own channel whose packets
// reach the objects registered to it as events. Here both ends are in this process: a packet crosses as bytes (a
// copy of its payload) and is handed over at once, with the logical side set to the receiving one.
package net.minecraftforge.fml.common.network;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;
import net.minecraftforge.fml.relauncher.Side;
import standin.Example;

public class FMLEventChannel {
    private final String name;
    private final EventBus eventBus = new EventBus();

    FMLEventChannel(String name) {
        this.name = name;
    }

    /** Registers the object's {@code @SubscribeEvent} methods for this channel's packet events. */
    public void register(Object handler) {
        eventBus.register(handler);
    }

    public void unregister(Object handler) {
        eventBus.unregister(handler);
    }

    /** Client to server: handled as coming from the client's player (the server player of the example). */
    public void sendToServer(FMLProxyPacket pkt) {
        EntityPlayerMP player = serverPlayer();
        if (player == null) return;
        deliver(new FMLNetworkEvent.ServerCustomPacketEvent(new NetHandlerPlayServer(player), cross(pkt)), Side.SERVER);
    }

    /** Server to one client: reaches the client when the player is the client's own. */
    public void sendTo(FMLProxyPacket pkt, EntityPlayerMP player) {
        if (player != null && player == serverPlayer()) toClient(pkt);
    }

    /** Server to every client: the one client here. */
    public void sendToAll(FMLProxyPacket pkt) {
        if (serverPlayer() != null) toClient(pkt);
    }

    /** Server to the clients whose player is in the point's dimension and strictly within its range. */
    public void sendToAllAround(FMLProxyPacket pkt, NetworkRegistry.TargetPoint point) {
        EntityPlayerMP player = serverPlayer();
        if (player == null || player.field_71093_bK != point.dimension) return;
        double dx = point.x - player.field_70165_t;
        double dy = point.y - player.field_70163_u;
        double dz = point.z - player.field_70161_v;
        if (dx * dx + dy * dy + dz * dz < point.range * point.range) toClient(pkt);
    }

    private static EntityPlayerMP serverPlayer() {
        Example.Game game = Example.game();
        return game == null ? null : game.serverPlayer;
    }

    /** Without a client player (a dedicated server), packets for the client go nowhere. */
    private void toClient(FMLProxyPacket pkt) {
        Minecraft client = Minecraft.func_71410_x();
        if (client == null || client.field_71439_g == null) return;
        deliver(new FMLNetworkEvent.ClientCustomPacketEvent(null, cross(pkt)), Side.CLIENT);
    }

    /** The packet as the other end receives it: a fresh buffer holding a copy of the readable bytes. */
    private FMLProxyPacket cross(FMLProxyPacket pkt) {
        PacketBuffer copy = new PacketBuffer();
        copy.writeBytes(pkt.payload(), pkt.payload().readerIndex(), pkt.payload().readableBytes());
        return new FMLProxyPacket(copy, name);
    }

    private void deliver(Event event, Side side) {
        Side previous = FMLCommonHandler.instance().setEffectiveSide(side);
        try {
            eventBus.post(event);
        } finally {
            FMLCommonHandler.instance().setEffectiveSide(previous);
        }
    }
}
