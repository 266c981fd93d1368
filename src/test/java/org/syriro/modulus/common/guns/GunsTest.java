/*
 * Drives the gun features through the packets the client sends, against a running test game, then
 * checks ammo counts, target health, fire modes, aiming state, attachments and walk speed. Each
 * test gets its own spot 50 blocks further along x, an empty, non-creative, non-sprinting player,
 * a cleared shoot cooldown and infiniteAmmo off. send() uses the real network when a client exists
 * and otherwise calls the handler directly, then ticks once so the assertions see the server's
 * result. Tests that press real mouse buttons or post render frames need the client, and they move
 * the pointer over the game window with xdotool.
 */
package org.syriro.modulus.common.guns;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.TestGame;
import org.syriro.modulus.UserConfig;
import org.syriro.modulus.api.anim.AnimationUtils;
import org.syriro.modulus.client.ClientRenderHooks;
import org.syriro.modulus.common.TagKeys;
import org.syriro.modulus.common.container.ContainerAttachments;
import org.syriro.modulus.common.entity.EntityArmedVillager;
import org.syriro.modulus.common.entity.EntityShotgunPellet;
import org.syriro.modulus.common.handler.ServerTickHandler;
import org.syriro.modulus.init.ContentManager;
import org.syriro.modulus.init.GUI_ID;
import org.syriro.modulus.network.*;
import org.syriro.modulus.utility.InventoryUtils;
import org.syriro.modulus.utility.SchemaGenerator;

public class GunsTest {
    /**
     * Static, so it keeps counting across tests: the first test gets x 5050 and the second 5100,
     * which keeps earlier targets and shots out of range.
     */
    private static int areas;
    private EntityPlayerMP p;
    private double x;

    @Before
    public void setUp() {
        p = TestGame.player();
        p.field_71071_by.func_174888_l();
        p.field_71075_bZ.field_75098_d = false;
        p.func_70031_b(false);
        x = 5000 + 50 * ++areas;
        p.func_70012_b(x, 64, 0, 0, 0);
        ServerTickHandler.playerShootCooldown.clear();
        // One test turns infiniteAmmo on, and resetting it here makes later tests spend rounds
        // again.
        TestGame.world().func_82736_K().func_82764_b("infiniteAmmo", "false");
    }

    private static void send(PacketBase packet) {
        if (TestGame.game().client != null) {
            ExpansiveWeaponry.NETWORK.sendToServer(packet);
        } else {
            // Without a client there is no network connection, so the server handler runs directly
            // for the test player.
            packet.handleServerSide(TestGame.player());
        }
        // Both paths tick once, so the server has acted before the caller asserts.
        TestGame.tick(1);
    }

    private static ItemStack stack(Item item, int count) {
        return new ItemStack(item, count);
    }

    private ItemStack hold(String gun) {
        p.field_71071_by.func_70299_a(0, stack(ContentManager.GUN_TYPES.get(gun), 1));
        p.field_71071_by.field_70461_c = 0;
        syncClient();
        // The held stack is the same object as slot 0, so packets that change the gun on the
        // server show up on the returned stack.
        return p.func_184614_ca();
    }

    private void syncClient() {
        if (TestGame.game().client != null) {
            // The client player gets a copy, so its own handlers see the same gun and fire mode
            // without sharing the server's stack.
            TestGame.game().client.field_71439_g.field_71071_by.func_70299_a(0, p.func_184614_ca().func_77946_l());
        }
    }

    private static void press(String how, int button) throws Exception {
        // Moves the pointer to 400, 240 inside the game window and sends an X button event, where
        // X numbers left as 1 and right as 3.
        new ProcessBuilder("xdotool", "mousemove", "" + (Display.getX() + 400), "" + (Display.getY() + 240), how, "" + button)
                .inheritIO().start().waitFor();
        // Waits up to 200 times 10 ms for LWJGL to report the new state. button / 2 maps X button
        // 1 to LWJGL 0 and 3 to 1, and processMessages pumps window events so the state can
        // change.
        for (int i = 0; i < 200 && Mouse.isButtonDown(button / 2) != how.equals("mousedown"); i++) {
            Thread.sleep(10);
            Display.processMessages();
        }
        TestGame.tick(1);
    }

    private static void frames(int n) {
        for (int i = 0; i < n; i++) {
            // Posting the start of a render tick runs the per-frame client handlers without
            // drawing a frame.
            MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 1.0F));
        }
    }

    private ItemStack loadedRifle() {
        ItemStack gun = hold("rifle");
        p.field_71071_by.func_70299_a(5, stack(ContentManager.AMMO_TYPES.get("rifle_mag"), 1));
        // false means reload, not unload, so the magazine moves from slot 5 into the gun.
        send(new PacketGunReload(false));
        return gun;
    }

    private static EntityVillager target(double x, double z) {
        EntityVillager villager = new EntityVillager(TestGame.world());
        // With yaw 0 the player at z 0 faces +z, so a target at the same x and a positive z is in
        // the line of fire.
        villager.func_70012_b(x, 64, z, 0, 0);
        TestGame.world().func_72838_d(villager);
        return villager;
    }

    private static int rounds(ItemStack gun) {
        return ItemAmmo.getAmmoCount(ItemGun.getLoadedAmmo(gun));
    }

    /** G1: a loaded gun fires, uses a round, hurts the target in line and recoils on the client; an empty gun does nothing. */
    @Test
    public void fireHitsTargetAndEmptyGunDoesNothing() {
        EntityVillager villager = target(x, 5);
        ItemStack gun = loadedRifle();
        // A full rifle magazine holds 10, and one round is chambered on reload, leaving 9 counted
        // in the magazine.
        assertEquals(9, rounds(gun));
        send(new PacketGunFire(false));
        assertEquals(8, rounds(gun));
        // One hit takes the villager from 20 to 16.
        assertEquals(16F, villager.func_110143_aJ(), 0.01F);
        if (TestGame.game().client != null) {
            // The extra tick lets the recoil reach the client's animation state.
            TestGame.tick(1);
            assertEquals(1F, ClientRenderHooks.getAnimMachine(TestGame.client().field_71439_g).lastGunRecoil, 0F);
        }

        // A new unloaded rifle replaces the loaded one. With the cooldown cleared, an empty gun is
        // the only reason left for no shot.
        hold("rifle");
        ServerTickHandler.playerShootCooldown.clear();
        send(new PacketGunFire(false));
        assertEquals(16F, villager.func_110143_aJ(), 0.01F);
    }

    /** G1 rules: fire delay cooldown, sprint firing refused, the infiniteAmmo game rule. */
    @Test
    public void cooldownSprintAndInfiniteAmmo() {
        EntityVillager villager = target(x, 5);
        ItemStack gun = loadedRifle();
        // Both packets reach the server in the same tick, so the fire delay lets only one of them
        // through.
        ExpansiveWeaponry.NETWORK.sendToServer(new PacketGunFire(false));
        ExpansiveWeaponry.NETWORK.sendToServer(new PacketGunFire(false));
        TestGame.tick(1);
        assertEquals(8, rounds(gun));
        // Two more ticks let the delay pass, so the sprint check is what refuses the next shot.
        TestGame.tick(2);
        p.func_70031_b(true);
        send(new PacketGunFire(false));
        assertEquals(8, rounds(gun));
        p.func_70031_b(false);
        TestGame.world().func_82736_K().func_82764_b("infiniteAmmo", "true");
        send(new PacketGunFire(false));
        assertEquals(8, rounds(gun));
        // The round count stays at 8 while health drops from 16 to 12, so the shot fired without
        // spending a round.
        assertEquals(12F, villager.func_110143_aJ(), 0.01F);
    }

    /** G2: reload takes only an accepted magazine; unload gives it back. */
    @Test
    public void reloadAndUnload() {
        ItemStack gun = hold("rifle");
        // ak_mag is not accepted by the rifle and must stay in slot 3.
        p.field_71071_by.func_70299_a(3, stack(ContentManager.AMMO_TYPES.get("ak_mag"), 1));
        p.field_71071_by.func_70299_a(4, stack(ContentManager.AMMO_TYPES.get("rifle_mag"), 1));
        send(new PacketGunReload(false));
        assertSame(ContentManager.AMMO_TYPES.get("rifle_mag"), ItemGun.getLoadedAmmo(gun).func_77973_b());
        assertTrue(ItemGun.hasChamberedRound(gun));
        assertEquals(1, p.field_71071_by.func_70301_a(3).func_190916_E());
        assertTrue(p.field_71071_by.func_70301_a(4).func_190926_b());

        send(new PacketGunReload(true));
        assertFalse(ItemGun.hasPhysicalAmmoLoaded(gun));
        // The unloaded magazine lands in slot 1, the lowest empty slot, with the 9 rounds it held.
        assertEquals(9, ItemAmmo.getAmmoCount(p.field_71071_by.func_70301_a(1)));
    }

    /** G2: the fire mode key cycles SEMI, BURST, FULL; a burst counts its rounds down. */
    @Test
    public void switchFireMode() {
        ItemStack gun = loadedRifle();
        assertEquals(WeaponFireMode.SEMI, GunType.getFireMode(gun));
        send(new PacketGunSwitchMode());
        assertEquals(WeaponFireMode.BURST, GunType.getFireMode(gun));
        send(new PacketGunFire(false));
        // One shot of the burst has fired, and the tag counts 2 as remaining.
        assertEquals(2, gun.func_77978_p().func_74762_e(TagKeys.REMAINING_BURST));
        send(new PacketGunSwitchMode());
        // Two more switches go from BURST to FULL and from FULL back to SEMI.
        send(new PacketGunSwitchMode());
        assertEquals(WeaponFireMode.SEMI, GunType.getFireMode(gun));
    }

    /** G2: aiming requests reach the server (handled before the client's next frame, which sends its own). */
    @Test
    public void aiming() {
        ExpansiveWeaponry.NETWORK.sendToServer(new PacketAimingRequest(p.func_110124_au(), true));
        // Runs the server's scheduled work at once instead of ticking, so the client's next frame
        // cannot send its own aiming state first.
        TestGame.world().runScheduledTasks();
        assertTrue(AnimationUtils.IS_AIMING.contains(p.func_110124_au()));
        ExpansiveWeaponry.NETWORK.sendToServer(new PacketAimingRequest(p.func_110124_au(), false));
        TestGame.world().runScheduledTasks();
        assertFalse(AnimationUtils.IS_AIMING.contains(p.func_110124_au()));
    }

    /** G1 rules: the held fire button fires once in SEMI, one burst in BURST, on and on in FULL. */
    @Test
    public void fireModesOnTheHeldButton() throws Exception {
        TestGame.client();
        ItemStack gun = loadedRifle();
        TestGame.tick(21);
        int[] shots = new int[3];
        // Shots are stored by ordinal, so the expected array follows the enum's declaration order.
        for (WeaponFireMode mode : WeaponFireMode.values()) {
            GunType.setFireMode(gun, mode);
            syncClient();
            int before = rounds(gun);
            press("mousedown", 1);
            TestGame.tick(7);
            press("mouseup", 1);
            // The ticks after release pass before the rounds are counted again.
            TestGame.tick(3);
            shots[mode.ordinal()] = before - rounds(gun);
        }
        assertArrayEquals(new int[] {1, 4, 3}, shots);
    }

    /** G2: with toggleAds one right click latches aiming down the sights, and the server learns it. */
    @Test
    public void toggleAds() throws Exception {
        TestGame.client();
        hold("rifle");
        TestGame.tick(1);
        UserConfig.toggleAds = true;
        try {
            press("mousedown", 3);
            // A single frame between press and release makes this one click, not a held button.
            frames(1);
            press("mouseup", 3);
            // Twelve frames let the client pass the latched aim on, and the tick lets the server
            // handle it.
            frames(12);
            TestGame.tick(1);
            assertTrue(AnimationUtils.IS_AIMING.contains(p.func_110124_au()));
        } finally {
            // Turning the option off in finally keeps it from carrying into later tests, and the
            // frames and tick that follow let the server see aiming end.
            UserConfig.toggleAds = false;
            frames(12);
            TestGame.tick(1);
        }
        assertFalse(AnimationUtils.IS_AIMING.contains(p.func_110124_au()));
    }

    /**
     * G3: an attachment is fitted through the container (an unaccepted one is refused) and all are taken off; a
     * shift-clicked hotbar stack moves whole, and the stack on the cursor is dropped on close.
     */
    @Test
    public void attachments() {
        ItemStack gun = hold("rifle");
        assertSame(ItemStack.field_190927_a, GunType.getAttachment(gun, AttachmentEnum.SIGHT));
        p.field_71071_by.func_70299_a(9, stack(ContentManager.ATTACHMENT_TYPES.get("red_dot"), 1));
        p.field_71071_by.func_70299_a(10, stack(ContentManager.ATTACHMENT_TYPES.get("scope"), 1));
        send(new PacketOpenContainer(GUI_ID.ATTACHMENTS.ordinal()));
        TestGame.tick(1);
        Container container = p.field_71070_bA;
        assertTrue(container instanceof ContainerAttachments);
        // As this test addresses the container, the player's main rows start at index 4 and the
        // hotbar at 31, so 4 and 5 are inventory slots 9 and 10, which hold the red dot and the
        // scope.
        container.func_184996_a(4, 0, ClickType.QUICK_MOVE, p);
        container.func_184996_a(5, 0, ClickType.QUICK_MOVE, p);
        Item mag = ContentManager.AMMO_TYPES.get("rifle_mag");
        p.field_71071_by.func_70299_a(8, stack(mag, 2));
        // 31 + 8 is hotbar slot 8, and both magazines must still be in the inventory afterwards.
        container.func_184996_a(31 + 8, 0, ClickType.QUICK_MOVE, p);
        assertEquals(2, InventoryUtils.getItemStackCount(stack(mag, 1), p));
        p.field_71071_by.func_70437_b(stack(mag, 1));
        // Closing with a magazine on the cursor must drop it as one item entity within 2 blocks of
        // the player.
        container.func_75134_a(p);
        assertTrue(p.field_71071_by.func_70445_o().func_190926_b());
        assertEquals(1, TestGame.world().func_72872_a(EntityItem.class, p.field_70121_D.func_186662_g(2)).size());
        // The scope, not the red dot, ends up on the sight, and its inventory slot is now empty.
        assertSame(ContentManager.ATTACHMENT_TYPES.get("scope"), GunType.getAttachment(gun, AttachmentEnum.SIGHT).func_77973_b());
        assertTrue(p.field_71071_by.func_70301_a(10).func_190926_b());

        send(new PacketGunUnloadAttachment());
        assertSame(ItemStack.field_190927_a, GunType.getAttachment(gun, AttachmentEnum.SIGHT));
        // Taking the attachments off returns them to the inventory, which then holds 2 attachment
        // items.
        assertEquals(2, p.field_71071_by.field_70462_a.stream().filter(s -> s.func_77973_b() instanceof ItemAttachment).count());
    }

    /** G4: a shotgun (sprint firing allowed) fires pellets from its internal storage that hurt the target. */
    @Test
    public void shotgunPellets() {
        EntityVillager villager = target(x, 6);
        ItemStack gun = hold("shotgun");
        p.field_71071_by.func_70299_a(6, stack(ContentManager.BULLET_TYPES.get("shell"), 10));
        send(new PacketGunReload(false));
        // 10 shells minus the 6 left means 4 were loaded.
        assertEquals(6, p.field_71071_by.func_70301_a(6).func_190916_E());
        p.func_70031_b(true);
        // Called directly rather than through send, so no tick passes and the 4 pellets can be
        // counted before they move or hit.
        new PacketGunFire(false).handleServerSide(p);
        assertEquals(4, TestGame.world().field_72996_f.stream().filter(e -> e instanceof EntityShotgunPellet).count());
        TestGame.tick(3);
        // Pellet hits take the villager from 20 to 8.
        assertEquals(8F, villager.func_110143_aJ(), 0.01F);
        assertEquals(2, gun.func_77978_p().func_74762_e(TagKeys.AMMO_COUNT));
    }

    /** G4: a held magazine is emptied into its bullets and filled again from them. */
    @Test
    public void magazineUnloadAndRefill() {
        p.field_71071_by.func_70299_a(0, stack(ContentManager.AMMO_TYPES.get("rifle_mag"), 1));
        p.field_71071_by.field_70461_c = 0;
        send(new PacketGunReload(true));
        assertEquals(0, ItemAmmo.getAmmoCount(p.func_184614_ca()));
        // A full rifle magazine unloads into 10 bullets in slot 1.
        assertEquals(10, p.field_71071_by.func_70301_a(1).func_190916_E());
        send(new PacketGunReload(false));
        assertEquals(10, ItemAmmo.getAmmoCount(p.func_184614_ca()));
        assertTrue(p.field_71071_by.func_70301_a(1).func_190926_b());
    }

    /** G4: the armed villager fires its gun at what it faces, and ticks as an entity. */
    @Test
    public void armedVillagerFires() {
        EntityArmedVillager shooter = new EntityArmedVillager(TestGame.world());
        // Yaw 45 faces -x and +z together, so a target 3 back in x and 3 along z (x + 17, z 3) is
        // straight ahead.
        shooter.func_70012_b(x + 20, 64, 0, 45, 0);
        TestGame.world().func_72838_d(shooter);
        EntityVillager villager = target(x + 17, 3);
        TestGame.tick(1);
        assertTrue(villager.func_110143_aJ() < 20F);
        // A tick count of 1 after one game tick shows the shooter is ticked as a normal entity.
        assertEquals(1, shooter.field_70173_aa);
        shooter.func_70106_y();
    }

    /** G5: a held gun's weight slows the player's walk. */
    @Test
    public void weaponWeight() {
        TestGame.client();
        hold("rifle");
        TestGame.tick(1);
        // Holding the rifle brings walk speed from the default 0.1 down to 0.075.
        assertEquals(0.075F, p.field_71075_bZ.func_75094_b(), 0.0001F);
        p.field_71071_by.func_174888_l();
        TestGame.tick(1);
        assertEquals(0.1F, p.field_71075_bZ.func_75094_b(), 0.0001F);
    }

    /** P2: SchemaGenerator writes GunType and AmmoType with their fields. */
    @Test
    public void schema() throws Exception {
        File run = new File("run");
        // mkdir returns false when run already exists, and only a directory made here is deleted
        // afterwards.
        boolean made = run.mkdir();
        try {
            SchemaGenerator.main(new String[0]);
            assertTrue(FileUtils.readFileToString(new File(run, "GunType.json"), StandardCharsets.UTF_8).contains("\"acceptedAmmo\""));
            assertTrue(FileUtils.readFileToString(new File(run, "AmmoType.json"), StandardCharsets.UTF_8).contains("\"ammoCapacity\""));
        } finally {
            if (made) {
                FileUtils.deleteDirectory(run);
            }
        }
    }
}
