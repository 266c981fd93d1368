/*
 * Checks the mod's network channel ExpansiveWeaponry.NETWORK inside a running test game. It covers
 * client-to-server packets that open a container or steer a vehicle, server-to-client hit markers
 * counted by the particles they add, and the refusal of an unregistered packet class. setUp resets
 * the server player before every test. Each test then sends a packet, advances the game with
 * TestGame.tick and checks what the handler changed, looking for effects only after a tick and not
 * inside the send call.
 */
package org.syriro.modulus.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.network.NetworkRegistry.TargetPoint;

import org.junit.Before;
import org.junit.Test;
import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.TestGame;
import org.syriro.modulus.UserConfig;
import org.syriro.modulus.common.container.ContainerGunWorkbench;
import org.syriro.modulus.common.vehicles.EntityGroundVehicle;
import org.syriro.modulus.common.vehicles.VehicleAction;
import org.syriro.modulus.init.ContentManager;
import org.syriro.modulus.init.GUI_ID;
import org.syriro.modulus.network.PacketDebug;
import org.syriro.modulus.network.PacketHitMarker;
import org.syriro.modulus.network.PacketOpenContainer;

public class NetworkHandlerTest {
    private Minecraft mc;
    private EntityPlayerMP player;

    @Before
    public void setUp() {
        mc = TestGame.client();
        player = TestGame.player();
        player.func_184210_p();
        player.field_71071_by.func_174888_l();
        // openContainerFromClient asserts these two fields are the same object before any tick, so
        // this reset gives it a known starting point whatever an earlier test opened.
        player.field_71070_bA = player.field_71069_bz;
        mc.field_71439_g.field_71075_bZ.field_75098_d = false;
    }

    /** Issue 4: a client's PacketOpenContainer opens the container of getServerGuiElement on the server's thread. */
    @Test
    public void openContainerFromClient() {
        ExpansiveWeaponry.NETWORK.sendToServer(new PacketOpenContainer(GUI_ID.WORKBENCH.ordinal()));
        // Still unchanged right after sending, because the packet is handled only once the game
        // ticks.
        assertSame(player.field_71069_bz, player.field_71070_bA);
        TestGame.tick(2);
        assertTrue(player.field_71070_bA instanceof ContainerGunWorkbench);
        mc.func_147108_a(null);
    }

    /** Issue 4: the old family's vehicle control from the client (EXIT) takes the server player off the vehicle. */
    @Test
    public void oldFamilyVehicleControl() {
        EntityGroundVehicle vehicle = new EntityGroundVehicle(player.field_70165_t, player.field_70163_u, player.field_70161_v,
                ContentManager.VEHICLE_TYPES.get("jeep").type, TestGame.world());
        TestGame.world().func_72838_d(vehicle);
        TestGame.tick(1);
        // Mounts the player directly on the server entity, so only the EXIT action in the packet
        // can take him off again.
        vehicle.func_184230_a(player, EnumHand.MAIN_HAND);
        assertSame(vehicle, player.func_184187_bx());
        ExpansiveWeaponry.NETWORK.sendToServer(new PacketVehicleControl(Collections.singletonList(VehicleAction.EXIT), vehicle));
        TestGame.tick(1);
        vehicle.func_70106_y();
        assertNull(player.func_184187_bx());
    }

    /** Issue 4: a server packet is handled on the next client tick, and sendToAllAround reaches only players in range. */
    @Test
    public void serverPacketOnNextClientTick() {
        int before = mc.field_71452_i.getParticles().size();
        int id = mc.field_71439_g.func_145782_y();
        double x = player.field_70165_t, y = player.field_70163_u, z = player.field_70161_v;
        // The player is 4 blocks from this target point, inside the radius of 5, so the packet
        // reaches him; the next target is 6 blocks away and outside it.
        ExpansiveWeaponry.NETWORK.sendToAllAround(new PacketHitMarker(id, false, 2), new TargetPoint(player.field_71093_bK, x + 4, y, z, 5));
        ExpansiveWeaponry.NETWORK.sendToAllAround(new PacketHitMarker(id, false, 3), new TargetPoint(player.field_71093_bK, x + 6, y, z, 5));
        // No particle yet, because the client handles the received packet only on its next tick.
        assertEquals(before, mc.field_71452_i.getParticles().size());
        TestGame.tick(1);
        // An increase of two, which comes from the one packet in range.
        assertEquals(before + 2, mc.field_71452_i.getParticles().size());
    }

    /** Issue 16: with "Enable Blood Particles" off, a hit marker adds no blood. */
    @Test
    public void bloodSettingOffAddsNoBlood() {
        int before = mc.field_71452_i.getParticles().size();
        boolean blood = UserConfig.bloodParticles;
        // The static setting is saved and restored in finally, so a failed send cannot leave blood
        // off for later tests.
        UserConfig.bloodParticles = false;
        try {
            ExpansiveWeaponry.NETWORK.sendTo(new PacketHitMarker(mc.field_71439_g.func_145782_y(), false, 2), player);
            TestGame.tick(1);
        } finally {
            UserConfig.bloodParticles = blood;
        }
        assertEquals(before, mc.field_71452_i.getParticles().size());
    }

    /** Issue 4: a packet class that is not registered is refused. */
    @Test(expected = IllegalArgumentException.class)
    public void unregisteredPacketRefused() {
        // The anonymous subclass is a class of its own that was never registered with the channel,
        // so sendToServer must throw.
        ExpansiveWeaponry.NETWORK.sendToServer(new PacketDebug() {
        });
    }
}
