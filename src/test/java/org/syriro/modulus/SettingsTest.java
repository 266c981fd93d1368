/*
 * Checks the mod's settings. ModConfig and DisabledPacks are static INSTANCE singletons backed by
 * JSON files in MOD_DIR, and constructing one sets INSTANCE from its file. UserConfig follows
 * config/exw.cfg when a config change event names exw. The tests restore the saved files and the
 * singletons afterwards, because the game and the other tests share them.
 */
package org.syriro.modulus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;

import org.junit.Test;

public class SettingsTest {
    /** S4: mod_config.json and disabled_packs.json round trip; disable/enable/isDisabled. */
    @Test
    public void jsonSettingsRoundTrip() {
        TestGame.game();
        // A value that is saved and then overwritten in memory must come back from the file on
        // reload. -1 is saved again at the end so that 7 does not stay in the shared file.
        ModConfig.INSTANCE.dungeonLootChance = 7;
        ModConfig.saveConfig();
        ModConfig.INSTANCE.dungeonLootChance = -1;
        ModConfig.reloadConfig();
        assertEquals(7, ModConfig.INSTANCE.dungeonLootChance);
        ModConfig.INSTANCE.dungeonLootChance = -1;
        ModConfig.saveConfig();

        DisabledPacks.INSTANCE.disablePack("zeta");
        DisabledPacks.saveConfig();
        // Constructing DisabledPacks from the saved file replaces INSTANCE, which the following
        // asserts then read.
        new DisabledPacks(new File(TestGame.MOD_DIR, "disabled_packs.json"));
        assertTrue(DisabledPacks.INSTANCE.isDisabled("zeta"));
        // beta is disabled in the fixture file and must stay so across the round trip.
        assertTrue(DisabledPacks.INSTANCE.isDisabled("beta"));
        DisabledPacks.INSTANCE.enablePack("zeta");
        assertFalse(DisabledPacks.INSTANCE.isDisabled("zeta"));
        DisabledPacks.saveConfig();
    }

    /** S4 rule: on the first start, an empty mod_config.json gives the default settings, a malformed disabled_packs.json none disabled. */
    @Test
    public void emptyOrMalformedSettingsGiveDefaults() throws Exception {
        TestGame.game();
        ModConfig config = ModConfig.INSTANCE;
        DisabledPacks disabled = DisabledPacks.INSTANCE;
        File folder = Files.createTempDirectory("settings").toFile();
        File empty = new File(folder, "mod_config.json");
        File malformed = new File(folder, "disabled_packs.json");
        Files.write(empty.toPath(), new byte[0]);
        Files.write(malformed.toPath(), "{\"disabledPackIds\": [".getBytes(StandardCharsets.UTF_8));
        try {
            // INSTANCE is cleared before construction, so the asserts can only pass if the
            // constructor itself sets the singleton from the empty file.
            ModConfig.INSTANCE = null;
            new ModConfig(empty);
            assertTrue(ModConfig.INSTANCE.hitMarkerEnabled);
            DisabledPacks.INSTANCE = null;
            new DisabledPacks(malformed);
            assertFalse(DisabledPacks.INSTANCE.isDisabled("beta"));
        } finally {
            // The real files are read again, and then the saved objects are put back, leaving both
            // singletons as they were before the test.
            new ModConfig(new File(TestGame.MOD_DIR, "mod_config.json"));
            ModConfig.INSTANCE = config;
            new DisabledPacks(new File(TestGame.MOD_DIR, "disabled_packs.json"));
            DisabledPacks.INSTANCE = disabled;
        }
    }

    /** S4: UserConfig follows config/exw.cfg when the "exw" config changed, not on another mod's change. */
    @Test
    public void userConfigSyncedOnChange() throws Exception {
        TestGame.game();
        File file = new File(TestGame.GAME_DIR, "config/exw.cfg");
        setLegacyWeaponUI(file, "true");
        // An event for another mod id must not reread the file, so the value stays false although
        // the file now says true.
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("other", null));
        assertFalse(UserConfig.legacyWeaponUI);
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("exw", null));
        assertTrue(UserConfig.legacyWeaponUI);
        setLegacyWeaponUI(file, "false");
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("exw", null));
        assertFalse(UserConfig.legacyWeaponUI);
    }

    private static void setLegacyWeaponUI(File file, String value) throws Exception {
        Properties properties = new Properties();
        // Loads config/exw.cfg as Java properties, sets the key Legacy Weapon UI and stores the
        // file again.
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            properties.load(reader);
        }
        properties.setProperty("Legacy Weapon UI", value);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            properties.store(writer, null);
        }
    }
}
