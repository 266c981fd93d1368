package org.syriro.modulus.common.network;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.FMLEventChannel;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.network.PacketBase;

/**
 * The mod's channel. Carries both packet families (the older ones in this package extend the newer base), each
 * packet as one discriminator byte (its index among the registered classes) followed by its payload. Packets
 * from a client are handled on the server's main thread, packets from the server on the next client tick
 * ({@link #handleClientPackets()}).
 */
public class NetworkHandler {
    public static final String CHANNEL = ExpansiveWeaponry.MODID;

    private final List<Class<? extends PacketBase>> packets = new ArrayList<>();
    private final Queue<PacketBase> clientPackets = new ConcurrentLinkedQueue<>();
    private FMLEventChannel channel;
    private boolean postInitialized;

    /**
     * Opens the channel and registers every packet class that is sent.
     */
    public void initialize() {
        channel = NetworkRegistry.INSTANCE.newEventDrivenChannel(CHANNEL);
        channel.register(this);

        registerPacket(org.syriro.modulus.network.PacketAimingRequest.class);
        registerPacket(org.syriro.modulus.network.PacketClearBaubles.class);
        registerPacket(org.syriro.modulus.network.PacketCraftItem.class);
        registerPacket(org.syriro.modulus.network.PacketDebug.class);
        registerPacket(org.syriro.modulus.network.PacketGunFire.class);
        registerPacket(org.syriro.modulus.network.PacketGunReload.class);
        registerPacket(org.syriro.modulus.network.PacketGunSwitchMode.class);
        registerPacket(org.syriro.modulus.network.PacketGunUnloadAttachment.class);
        registerPacket(org.syriro.modulus.network.PacketHitMarker.class);
        registerPacket(org.syriro.modulus.network.PacketOpenContainer.class);
        registerPacket(org.syriro.modulus.network.PacketOpenExtraArmorInventory.class);
        registerPacket(org.syriro.modulus.network.PacketOpenNormalInventory.class);
        registerPacket(org.syriro.modulus.network.PacketPlaySound.class);
        registerPacket(org.syriro.modulus.network.PacketReloadAnimation.class);
        registerPacket(org.syriro.modulus.network.PacketShootAnimation.class);
        registerPacket(org.syriro.modulus.network.PacketSyncVehicle.class);
        registerPacket(org.syriro.modulus.network.PacketSyncVehicleSeats.class);
        registerPacket(org.syriro.modulus.network.PacketTankTrail.class);
        registerPacket(org.syriro.modulus.network.PacketVehicleControl.class);
        registerPacket(org.syriro.modulus.network.PacketVehicleFire.class);
        registerPacket(org.syriro.modulus.network.PacketVehicleHorn.class);

        // The older family, still sent by EntityVehicle and its control packet
        registerPacket(PacketSyncVehicle.class);
        registerPacket(PacketSyncVehicleSeats.class);
        registerPacket(PacketVehicleControl.class);
    }

    /**
     * Closes the registration and orders the packets by class name, so both sides agree on the discriminators
     * whatever the registration order was.
     */
    public void postInitialize() {
        packets.sort(Comparator.comparing(Class::getName));
        postInitialized = true;
    }

    private void registerPacket(Class<? extends PacketBase> packetClass) {
        if (postInitialized)
            throw new IllegalStateException("Packet " + packetClass.getName() + " registered after post-initialization");
        if (packets.size() >= 256)
            throw new IllegalStateException("More than 256 packets registered");
        if (!packets.contains(packetClass))
            packets.add(packetClass);
    }

    public void sendToServer(PacketBase packet) {
        channel.sendToServer(encode(packet));
    }

    public void sendTo(PacketBase packet, EntityPlayerMP player) {
        channel.sendTo(encode(packet), player);
    }

    public void sendToAll(PacketBase packet) {
        channel.sendToAll(encode(packet));
    }

    public void sendToAllAround(PacketBase packet, NetworkRegistry.TargetPoint point) {
        channel.sendToAllAround(encode(packet), point);
    }

    /**
     * Handles the packets the server sent since the last client tick, oldest first, for the client's player.
     * They wait while there is no client player.
     */
    @SideOnly(Side.CLIENT)
    public void handleClientPackets() {
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        if (player == null)
            return;

        PacketBase packet;
        while ((packet = clientPackets.poll()) != null) {
            packet.handleClientSide(player);
        }
    }

    @SubscribeEvent
    public void onServerPacket(FMLNetworkEvent.ServerCustomPacketEvent event) {
        EntityPlayerMP player = ((NetHandlerPlayServer) event.getHandler()).field_147369_b;
        PacketBase packet = decode(event.getPacket());
        if (packet == null)
            return;

        // Packets arrive off the server's main thread; their handling changes the world, so it runs there.
        IThreadListener mainThread = player.func_71121_q();
        mainThread.func_152344_a(() -> packet.handleServerSide(player));
    }

    @SubscribeEvent
    public void onClientPacket(FMLNetworkEvent.ClientCustomPacketEvent event) {
        PacketBase packet = decode(event.getPacket());
        if (packet != null)
            clientPackets.add(packet);
    }

    /**
     * No packet uses the channel context, so none is passed.
     */
    private FMLProxyPacket encode(PacketBase packet) {
        int discriminator = packets.indexOf(packet.getClass());
        if (discriminator < 0)
            throw new IllegalArgumentException("Packet " + packet.getClass().getName() + " is not registered");

        PacketBuffer buffer = new PacketBuffer();
        buffer.writeByte(discriminator);
        packet.encodeInto(null, buffer);
        return new FMLProxyPacket(buffer, CHANNEL);
    }

    private PacketBase decode(FMLProxyPacket proxyPacket) {
        ByteBuf payload = proxyPacket.payload();
        int discriminator = payload.readUnsignedByte();
        if (discriminator >= packets.size()) {
            ExpansiveWeaponry.LOGGER.error("Received a packet with the unknown discriminator {}", discriminator);
            return null;
        }

        try {
            PacketBase packet = packets.get(discriminator).getConstructor().newInstance();
            packet.decodeInto(null, payload.slice());
            return packet;
        } catch (ReflectiveOperationException e) {
            ExpansiveWeaponry.LOGGER.error("Could not create packet " + packets.get(discriminator).getName(), e);
            return null;
        }
    }
}
