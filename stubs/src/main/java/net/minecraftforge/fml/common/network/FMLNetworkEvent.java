// Stand-in for the host's net.minecraftforge.fml.common.network.FMLNetworkEvent: what an event-driven channel
// fires when a packet reaches it.
package net.minecraftforge.fml.common.network;

import net.minecraft.network.INetHandler;
import net.minecraft.network.play.INetHandlerPlayClient;
import net.minecraft.network.play.INetHandlerPlayServer;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

public class FMLNetworkEvent<T extends INetHandler> extends Event {
    private final T handler;

    FMLNetworkEvent(T handler) {
        this.handler = handler;
    }

    /** The receiving end of the connection (on the server, the sender's {@code NetHandlerPlayServer}). */
    public T getHandler() {
        return handler;
    }

    /** A packet of a mod channel arrived. */
    public static class CustomPacketEvent<S extends INetHandler> extends FMLNetworkEvent<S> {
        private final FMLProxyPacket packet;

        CustomPacketEvent(S handler, FMLProxyPacket packet) {
            super(handler);
            this.packet = packet;
        }

        public FMLProxyPacket getPacket() {
            return packet;
        }
    }

    /** A packet from the server reached the client. */
    public static class ClientCustomPacketEvent extends CustomPacketEvent<INetHandlerPlayClient> {
        public ClientCustomPacketEvent(INetHandlerPlayClient handler, FMLProxyPacket packet) {
            super(handler, packet);
        }
    }

    /** A packet from a client reached the server. */
    public static class ServerCustomPacketEvent extends CustomPacketEvent<INetHandlerPlayServer> {
        public ServerCustomPacketEvent(INetHandlerPlayServer handler, FMLProxyPacket packet) {
            super(handler, packet);
        }
    }
}
