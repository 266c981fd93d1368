/*
 * Checks mod start-up. Inside the shared test game it covers registries, entity ids, game rules,
 * the signature flag, and item and creative tab registration. It also starts a dedicated server in
 * a child JVM on a fresh folder. runServer launches standin.Example with the test class path and
 * returns the combined output, which the server test searches for log lines. The server runs twice
 * on the same folder: first empty, then with one pack in the mod's folder and one in the Modulus
 * folder, which loadModulusPacks turns on.
 */
package org.syriro.modulus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.syriro.modulus.crash.EXWCrashCallable;
import org.syriro.modulus.init.ContentManager;

public class StartTest {
    /** S1: the mod started; registries filled, entity ids 100..108, game rules added, fingerprint flagged. */
    @Test
    public void modStarts() {
        TestGame.game();
        assertTrue(ForgeRegistries.BLOCKS.containsKey(new ResourceLocation("exw:gun_workbench")));
        assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("exw:ak")));
        assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(new ResourceLocation("exw:song")));
        // Entities are listed in registry order as id:path, so the equality checks both the ids
        // 100 to 108 and their order.
        List<String> entities = ForgeRegistries.ENTITIES.getValuesCollection().stream()
                .map(e -> e.id + ":" + e.getRegistryName().func_110623_a()).collect(Collectors.toList());
        assertEquals(Arrays.asList("100:grenade", "101:shotgun_pellet", "102:ground_vehicle", "103:aircraft",
                "104:boat", "105:tank", "106:helicopter", "107:armed_villager", "108:explosive_projectile"), entities);
        assertTrue(TestGame.world().func_82736_K().func_82765_e("infiniteAmmo"));
        assertTrue(TestGame.world().func_82736_K().func_82765_e("fullWeaponWeight"));
        assertTrue(EXWCrashCallable.invalidSignature);
    }

    /** S1/S3/S4: the README's command on a fresh game folder, then with packs in the mod's and the Modulus folders. */
    @Test
    public void dedicatedServerByReadmeCommand() throws Exception {
        File game = Files.createTempDirectory("exw-server").toFile();
        String out = runServer(game);
        assertTrue(out, out.contains("Loaded mods: exw on the SERVER side") && out.contains("item exw:gun_workbench"));
        // The first run on an empty folder must create disabled_packs.json in the Expansive
        // Weaponry folder.
        assertTrue(new File(game, "Expansive Weaponry/disabled_packs.json").isFile());
        File config = new File(game, "Expansive Weaponry/mod_config.json");
        // Turning on loadModulusPacks lets the zeta pack copied into the Modulus folder load, and
        // its item then appears under the modulus namespace instead of exw.
        FileUtils.writeStringToFile(config, "{\"loadModulusPacks\":true}", StandardCharsets.UTF_8);
        File packs = new File("src/test/resources/game/Expansive Weaponry");
        FileUtils.copyDirectory(new File(packs, "alpha"), new File(game, "Expansive Weaponry/alpha"));
        FileUtils.copyDirectory(new File(packs, "zeta"), new File(game, "Modulus/zeta"));
        out = runServer(game);
        assertTrue(out, out.contains("item exw:ak") && out.contains("item modulus:zeta_item"));
        // mod_config.json held only one key before the second run. Afterwards it also holds
        // hitMarkerEnabled set to true, so the server wrote its full settings back.
        assertTrue(FileUtils.readFileToString(config, StandardCharsets.UTF_8).contains("\"hitMarkerEnabled\": true"));
        FileUtils.deleteDirectory(game);
    }

    private static String runServer(File game) throws Exception {
        // Runs the current Java with the test class path and joins stderr into stdout, so the
        // returned text holds all output. The game folder, server and 5 are passed to
        // standin.Example.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true",
                "-cp", System.getProperty("java.class.path"), "standin.Example", game.getPath(), "server", "5")
                .redirectErrorStream(true).start();
        // The output is read to its end before waiting, so a full pipe cannot stall the child. The
        // wait is capped at 60 seconds, and the exit code must be 0, with the output as the
        // failure message.
        String out = IOUtils.toString(process.getInputStream(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        assertEquals(out, 0, process.exitValue());
        return out;
    }

    /** S2: the mod's items and block, every content item, the tile entity and the tabs (one per active pack). */
    @Test
    public void registration() {
        TestGame.game();
        for (String name : new String[] {"blueprint", "wrench", "gun_workbench", "scrap", "vest", "vest_chest"}) {
            assertTrue(name, ForgeRegistries.ITEMS.containsKey(new ResourceLocation("exw", name)));
        }
        // Every content map must be non-empty, and each of its items must be the very object
        // registered under its registry name.
        Stream.of(ContentManager.GUN_TYPES, ContentManager.AMMO_TYPES, ContentManager.ATTACHMENT_TYPES,
                ContentManager.BULLET_TYPES, ContentManager.ARMOR_TYPES, ContentManager.SPECIAL_ARMOR_TYPES,
                ContentManager.GRENADE_TYPES, ContentManager.VEHICLE_TYPES, ContentManager.AIRCRAFT_TYPES,
                ContentManager.HELICOPTER_TYPES, ContentManager.BOAT_TYPES, ContentManager.TANK_TYPES,
                ContentManager.RECORD_TYPES).forEach(map -> {
                    assertTrue(!map.isEmpty());
                    map.values().forEach(item -> assertSame(item, ForgeRegistries.ITEMS.getValue(item.getRegistryName())));
                });
        assertTrue(ContentManager.HELICOPTER_TYPES.containsKey("heli"));
        assertTrue(GameRegistry.TILE_ENTITIES.containsKey(new ResourceLocation("exw:item_holder")));
        // Each active pack gets a tab keyed by its pack id, while the disabled beta pack gets
        // none.
        assertTrue(ContentManager.CREATIVE_TABS_MAP.keySet().containsAll(Arrays.asList("alpha", "delta", "gamma", "zeta")));
        assertTrue(!ContentManager.CREATIVE_TABS_MAP.containsKey("beta"));
        Item ak = ContentManager.GUN_TYPES.get("ak");
        // ak sits in alpha's tab and is the item of that tab's stack, while the mod's own wrench
        // stays in MOD_TAB.
        assertSame(ContentManager.CREATIVE_TABS_MAP.get("alpha"), ak.func_77640_w());
        assertSame(ak, ContentManager.CREATIVE_TABS_MAP.get("alpha").func_78016_d().func_77973_b());
        assertSame(ContentManager.MOD_TAB, Item.func_111206_d("exw:wrench").func_77640_w());
    }
}
