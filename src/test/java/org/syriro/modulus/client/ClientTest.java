/*
 * Drives the running client with real input and checks what the mod does on the client: key
 * bindings, the reload and shoot animations, aiming, the fire-mode overlay, the title-screen
 * warnings, the GUI-handler screens, the generated pack files and model reloading. Before each
 * test, setUp takes the client, its player and the server player from TestGame, empties both
 * players' inventories and resets shared state, so a test only holds what hold gives it. Key
 * presses and clicks go through the external xdotool program to the window named Minecraft. After
 * each one the game is ticked, so both sides handle it before the test asserts. Tests that change
 * shared config, system properties or static flags put them back before they end.
 */
package org.syriro.modulus.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.opengl.GL11;
import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.ModConfig;
import org.syriro.modulus.TestGame;
import org.syriro.modulus.api.anim.AnimationUtils;
import org.syriro.modulus.client.anim.AnimStateMachine;
import org.syriro.modulus.client.gui.GuiAttachments;
import org.syriro.modulus.client.gui.GuiBackpack;
import org.syriro.modulus.client.gui.GuiDuplicatePacks;
import org.syriro.modulus.client.gui.GuiEXWMainMenu;
import org.syriro.modulus.client.gui.GuiGunWorkbench;
import org.syriro.modulus.client.gui.GuiOutdatedPacks;
import org.syriro.modulus.client.gui.GuiPackList;
import org.syriro.modulus.client.gui.GuiPlayerExpanded;
import org.syriro.modulus.client.gui.GuiSignatureError;
import org.syriro.modulus.client.input.KeyType;
import org.syriro.modulus.common.entity.ModulusEntityItem;
import org.syriro.modulus.common.guns.GunType;
import org.syriro.modulus.common.guns.ItemAmmo;
import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.common.guns.WeaponFireMode;
import org.syriro.modulus.common.vehicles.EntityGroundVehicle;
import org.syriro.modulus.init.ContentManager;
import org.syriro.modulus.network.PacketShootAnimation;
import org.syriro.modulus.proxy.ClientProxy;

public class ClientTest {
    /**
     * Filled again before every test. input acts on the client side, so hold and setUp keep client
     * (the client-side player) and player (the server-side one) in step, while most assertions
     * read the server side.
     */
    private Minecraft mc;
    private EntityPlayerSP client;
    private EntityPlayerMP player;

    @Before
    public void setUp() {
        // TestGame.client() starts the game on first use and uses Assume to skip the test where no
        // display exists, so without a display every test in this class is skipped.
        mc = TestGame.client();
        client = mc.field_71439_g;
        player = TestGame.player();
        // Both sides are emptied, so neither keeps stacks from an earlier test; otherwise the
        // client's prediction and the server would disagree about the held item.
        for (EntityPlayer p : new EntityPlayer[] {client, player}) {
            p.field_71071_by.func_174888_l();
            p.func_184210_p();
        }
        // Clears the creative flag, which ArmorTest's clearBaublesOnlyInCreative sets to true on
        // the same shared server player.
        player.field_71075_bZ.field_75098_d = false;
        // Passing null to the screen setter means each test begins with no screen from an earlier
        // test left open.
        mc.func_147108_a(null);
    }

    /**
     * Puts a fresh stack of exw:name in the selected hotbar slot on both sides, so a key handled
     * on the client and checked on the server sees the same gun.
     */
    private void hold(String name) {
        Item item = Item.func_111206_d("exw:" + name);
        client.field_71071_by.func_70299_a(client.field_71071_by.field_70461_c, new ItemStack(item));
        player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, new ItemStack(item));
    }

    /**
     * xdotool's search puts the matching windows on its window stack, and %1 makes windowfocus and
     * the later --window arguments use the first match.
     */
    private static void xdotool(String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("xdotool", "search", "--name", "Minecraft", "windowfocus", "%1"));
        command.addAll(Arrays.asList(args));
        // The call waits for xdotool to exit. The 200 ms sleep gives the display time to deliver
        // the events, and the three ticks let the game read them and send any packets to the
        // server.
        new ProcessBuilder(command).start().waitFor();
        Thread.sleep(200);
        TestGame.tick(3);
    }

    private void click(int x, int y) throws Exception {
        // Integer ratio between the client's pixel size and the ScaledResolution size, used to
        // turn GUI coordinates into window pixels. For example, 854 over 427 gives 2, so GUI point
        // (50, 40) is clicked at pixel (100, 80).
        int scale = mc.field_71443_c / new ScaledResolution(mc).func_78326_a();
        xdotool("mousemove", "--window", "%1", "" + x * scale, "" + y * scale, "click", "1");
    }

    private void overlays() {
        // Posts a Post event for every element type with partial ticks 0.5, so each overlay
        // handler the mod registers draws once. It runs inside whatever state the test has set up.
        for (RenderGameOverlayEvent.ElementType type : RenderGameOverlayEvent.ElementType.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(0.5F, new ScaledResolution(mc), type));
        }
    }

    /** K1: the bindings are registered with their keys; B switches the held gun's fire mode on the server, J toggles the hit marker, F9 reloads the models. */
    @Test
    public void keysRegisteredAndActed() throws Exception {
        List<KeyBinding> bindings = Arrays.asList(mc.field_71474_y.field_74324_K);
        // Checks only the first seven KeyType constants, in declaration order. Each must match a
        // registered binding by both internal name and key code.
        for (KeyType key : Arrays.copyOf(KeyType.values(), 7)) {
            assertTrue(key.name(), bindings.stream().anyMatch(b -> b.func_151464_g().equals(key.internalName) && b.func_151463_i() == key.keyCode));
        }
        hold("cg");
        // The key is pressed on the client, but the fire mode is read from the server player's
        // stack, so this also proves the switch reached the server. cg starts in SEMI, so one
        // press gives FULL.
        xdotool("key", "b");
        assertEquals(WeaponFireMode.FULL, GunType.getFireMode(player.func_184614_ca()));
        // ModConfig.INSTANCE is shared by every test, so the toggled value is put back after the
        // check.
        boolean hitMarker = ModConfig.INSTANCE.hitMarkerEnabled;
        xdotool("key", "j");
        assertEquals(!hitMarker, ModConfig.INSTANCE.hitMarkerEnabled);
        ModConfig.INSTANCE.hitMarkerEnabled = hitMarker;
        // assertNotSame compares object identity, so F9 passes only if the gun type gets a new
        // model instance, not just a changed one.
        Object model = ContentManager.GUN_TYPES.get("cg").type.model;
        xdotool("key", "F9");
        assertNotSame(model, ContentManager.GUN_TYPES.get("cg").type.model);
    }

    /** K1, K3: R reloads the held gun on the server, U unloads it; each drives the client's reload animation. */
    @Test
    public void reloadKeyDrivesReloadAnimation() throws Exception {
        hold("cg");
        // A cg_mag in the server inventory gives the reload something to load. Without it,
        // hasPhysicalAmmoLoaded would stay false.
        player.field_71071_by.func_70441_a(new ItemStack(Item.func_111206_d("exw:cg_mag")));
        xdotool("key", "r");
        assertTrue(ItemGun.hasPhysicalAmmoLoaded(player.func_184614_ca()));
        AnimStateMachine anim = ClientRenderHooks.getAnimMachine(client);
        // Read right after the key and its three ticks, so the reload animation must still be
        // running.
        assertTrue(anim.getReloadState().isPresent() && anim.isReloading(client, client.func_184614_ca()));
        // Draws the overlays while the reload is in progress, so the overlay code runs in its
        // reloading state.
        overlays();
        // Twelve ticks are enough for this pack's reload animation to end; the next assertion
        // depends on that length.
        TestGame.tick(12);
        assertFalse(anim.isReloading(client, client.func_184614_ca()));
        // Unloading must clear the loaded ammo, put a non-empty ammo stack back in the server
        // inventory, and start the reload animation again on the client.
        xdotool("key", "u");
        assertFalse(ItemGun.hasPhysicalAmmoLoaded(player.func_184614_ca()));
        assertTrue(player.field_71071_by.field_70462_a.stream().anyMatch(stack -> stack.func_77973_b() instanceof ItemAmmo && !stack.func_190926_b()));
        assertTrue(anim.isReloading(client, client.func_184614_ca()));
    }

    /** K3: the shoot animation packet kicks the recoil and hammer; a frame eases the hammer by the smoothing AnimationUtils also reads. */
    @Test
    public void shootPacketDrivesAnimation() {
        hold("cg");
        AnimStateMachine anim = ClientRenderHooks.getAnimMachine(client);
        // Sent from the server to the client player, like a real shot. One tick later the client
        // has handled it, with the recoil between 0 and 1 and the hammer raised.
        ExpansiveWeaponry.NETWORK.sendTo(new PacketShootAnimation("cg", 4, 2.0F, 1.0F), player);
        TestGame.tick(1);
        float hammer = anim.hammerRotation;
        assertTrue(anim.gunRecoil > 0.0F && anim.gunRecoil < 1.0F && hammer > 0.0F);
        // A render tick start with partial ticks 0.5 sets the smoothing AnimationUtils reports and
        // eases the hammer once. The assertion expects a drop of 75 / 4 * 0.5 = 9.375 from the
        // value read before.
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0.5F));
        assertEquals(0.5F, AnimationUtils.getSmoothing(), 0.0F);
        assertEquals(hammer - 75.0F / 4 * 0.5F, anim.hammerRotation, 0.001F);
        // Ten more ticks bring the recoil back to exactly 0.
        TestGame.tick(10);
        assertEquals(0.0F, anim.gunRecoil, 0.0F);
    }

    /** K3, G2: each tick draws a frame; with the right button held over the display the held gun's sights come up and the server learns it. */
    @Test
    public void framesAimWhileRightButtonHeld() throws Exception {
        hold("cg");
        try {
            // Moves the pointer into the window first, so that the press of button 3 (the right
            // button for xdotool) lands on the game display.
            xdotool("mousemove", "--window", "%1", "100", "100", "mousedown", "3");
            // Ten ticks with the button held bring the aim switch all the way to 1, and the
            // player's id is in the server's IS_AIMING set.
            TestGame.tick(10);
            assertEquals(1.0F, AnimationUtils.getAdsSwitch(), 0.0F);
            assertTrue(AnimationUtils.IS_AIMING.contains(player.func_110124_au()));
        } finally {
            // Releasing in finally means a failed assertion does not leave the right button held
            // down for later tests.
            xdotool("mouseup", "3");
        }
        // After release, ten ticks take the switch back to 0 and remove the player from IS_AIMING.
        TestGame.tick(10);
        assertEquals(0.0F, AnimationUtils.getAdsSwitch(), 0.0F);
        assertFalse(AnimationUtils.IS_AIMING.contains(player.func_110124_au()));
    }

    /** K3 rule: before any switch the gun overlay shows the mode the held gun fires in (cg: SEMI of SEMI, FULL). */
    @Test
    public void overlayShowsFiredMode() {
        hold("cg");
        // An empty compound on the client stack means no saved mode applies, so the overlay must
        // show the gun's first mode, SEMI.
        client.func_184614_ca().func_77982_d(new NBTTagCompound());
        List<String> texts = new ArrayList<>();
        FontRenderer font = mc.field_71466_p;
        // A subclass records every string passed to this draw method and then draws it as usual.
        // The real font is put back in finally, so later tests do not record text.
        mc.field_71466_p = new FontRenderer() {
            @Override
            public int func_175063_a(String text, float x, float y, int color) {
                texts.add(text);
                return super.func_175063_a(text, x, y, color);
            }
        };
        try {
            overlays();
        } finally {
            mc.field_71466_p = font;
        }
        // Both the stack's mode and the drawn text must say SEMI; the recorded list is printed if
        // the text is missing.
        assertEquals(WeaponFireMode.SEMI, GunType.getFireMode(client.func_184614_ca()));
        assertTrue(texts.toString(), texts.contains("SEMI"));
    }

    /** K2: the title screen brings up duplicate packs, the signature error (-Dexw.secure), outdated packs, then the mod's menu. */
    @Test
    public void titleScreenWarningsInOrder() throws Exception {
        // ClientProxy keeps the screens it has already brought up in the static set shownGuis.
        // Emptying it by reflection makes every warning due again, whatever earlier tests showed.
        Field shown = ClientProxy.class.getDeclaredField("shownGuis");
        shown.setAccessible(true);
        ((Set<?>) shown.get(null)).clear();
        // The test's own description says an empty exw.secure property brings up the signature
        // error. It is cleared in finally so other tests run without it.
        System.setProperty("exw.secure", "");
        try {
            // Each time the main menu is opened, the proxy must replace it with the next screen in
            // this order. Each screen is drawn once before the menu is opened again.
            for (Class<?> screen : new Class<?>[] {GuiDuplicatePacks.class, GuiSignatureError.class, GuiOutdatedPacks.class, GuiEXWMainMenu.class}) {
                mc.func_147108_a(new GuiMainMenu());
                assertEquals(screen, mc.field_71462_r.getClass());
                mc.field_71462_r.func_73863_a(100, 100, 0.5F);
            }
        } finally {
            System.clearProperty("exw.secure");
        }
        // Clicks half the width minus 51 and a quarter of the height plus 106, where the menu's
        // pack-list button is. On a 427 by 240 screen that is (162, 166).
        click(mc.field_71462_r.field_146294_l / 2 - 51, mc.field_71462_r.field_146295_m / 4 + 106);
        assertEquals(GuiPackList.class, mc.field_71462_r.getClass());
        // Clicks inside the pack list and draws it; the test passes as long as neither throws.
        click(20, 40);
        mc.field_71462_r.func_73863_a(100, 100, 0.5F);
    }

    /** K2: the GUI handler builds the expanded inventory, workbench, backpack and (X key) attachments screens; they, dropped items and the overlays draw. */
    @Test
    public void guiHandlerScreensDraw() throws Exception {
        // JUnit does not fix test order, so up to four openings pass any warning screens still due
        // (three warnings, then the menu) before the screens are built.
        for (int i = 0; i < 4 && !(mc.field_71462_r instanceof GuiEXWMainMenu); i++) {
            mc.func_147108_a(new GuiMainMenu());
        }
        Class<?>[] screens = {GuiPlayerExpanded.class, GuiGunWorkbench.class, GuiBackpack.class, GuiAttachments.class};
        // Ids 0 to 2 are opened through the mod's GUI handler at 0, 64, 0, and id 3 by the X key.
        // The backpack screen, id 2, needs the rucksack held, and the others need the cg.
        for (int id = 0; id < screens.length; id++) {
            hold(id == 2 ? "rucksack" : "cg");
            mc.func_147108_a(null);
            if (id < 3) {
                client.openGui(ExpansiveWeaponry.INSTANCE, id, mc.field_71441_e, 0, 64, 0);
            } else {
                xdotool("key", "x");
            }
            assertEquals(screens[id], mc.field_71462_r.getClass());
            mc.field_71462_r.func_73863_a(100, 100, 0.5F);
        }
        mc.func_147108_a(null);
        for (String name : new String[] {"cg", "cg_mag"}) {
            // Draws a dropped gun and a dropped magazine through the renderer that the render
            // manager returns for each.
            ModulusEntityItem item = new ModulusEntityItem(mc.field_71441_e, 0, 64, 0, new ItemStack(Item.func_111206_d("exw:" + name)));
            mc.func_175598_ae().func_78713_a(item).func_76986_a(item, 0, 0, 0, 0, 1);
        }
        EntityGroundVehicle jeep = new EntityGroundVehicle(0, 64, 0, ContentManager.VEHICLE_TYPES.get("jeep").type, mc.field_71441_e);
        // vehicleInit(true) runs before riding, and the assertion shows the client player really
        // rode the jeep while the overlays drew.
        jeep.vehicleInit(true);
        assertTrue(client.func_184220_m(jeep));
        // Turns each dev UI on for a single overlay pass and off again, so ModConfig is left as
        // the test found it.
        ModConfig.INSTANCE.weaponDevUI = true;
        overlays();
        ModConfig.INSTANCE.weaponDevUI = false;
        ModConfig.INSTANCE.vehicleDevUI = true;
        overlays();
        ModConfig.INSTANCE.vehicleDevUI = false;
        // glGetError reports a flag still pending from any drawing in this test, so any OpenGL
        // error left by the screens, items or overlays fails here.
        assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
    }

    /** S6: with generateContentPackInfo the folder pack gets its pack files, item models, sounds, lang (armor once) and crafting files. */
    @Test
    public void packFilesGenerated() throws Exception {
        // Skips where no display exists, since only a started client writes the folder pack's
        // files.
        TestGame.client();
        // Pairs of entries: a path under client_pack, then text that file must contain. For
        // example, assets/exw/models/item/cg.json must contain guns/cg.
        String[] expected = {"pack.mcmeta", "pack_format", "exwpack.info", "examplepack", "assets/exw/models/item/cg.json", "guns/cg",
                "assets/exw/models/item/cg_mag.json", "item/generated", "assets/exw/sounds.json", "exw:cg_shot",
                "assets/exw/lang/en_us.lang", "item.cg.name=CG", "crafting/guns.json", "exw:cg", "crafting/armor.json", "exw:cv"};
        for (int i = 0; i < expected.length; i += 2) {
            File file = new File(TestGame.MOD_DIR, "client_pack/" + expected[i]);
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            assertTrue(expected[i], text.contains(expected[i + 1]));
            // In every file the CV lang line occurs at most once: indexOf equals lastIndexOf when
            // it appears once, and both are -1 when it is absent. So armor names must not be
            // written into the lang file twice.
            assertEquals(text.indexOf("item.cv.name=CV"), text.lastIndexOf("item.cv.name=CV"));
        }
    }

    /** K4: in the development environment the auto-reloader reloads the models once a class file changes. */
    @Test
    public void autoReloaderReloadsModels() throws Exception {
        GunType type = ContentManager.GUN_TYPES.get("cg").type;
        Object model = type.model;
        boolean dev = ExpansiveWeaponry.DEV_ENV;
        // DEV_ENV is true only while AutoReloader.init runs, so the reloader starts, and it is
        // restored at once because the flag is static.
        ExpansiveWeaponry.DEV_ENV = true;
        AutoReloader.init();
        ExpansiveWeaponry.DEV_ENV = dev;
        // The one-second wait makes the new modification time clearly later than the file's state
        // when the reloader started.
        Thread.sleep(1000);
        // The class output directory is found from AutoReloader's code source, so ModelGun.class
        // is touched where the running classes are loaded from.
        File classes = new File(AutoReloader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        assertTrue(new File(classes, "org/syriro/modulus/client/model/ModelGun.class").setLastModified(System.currentTimeMillis()));
        // Polls up to 40 times with 100 ms and one tick each, about four seconds, ending early
        // once the gun type holds a new model.
        for (int i = 0; i < 40 && type.model == model; i++) {
            Thread.sleep(100);
            TestGame.tick(1);
        }
        assertNotSame(model, type.model);
    }
}
