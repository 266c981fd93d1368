/*
 * Keeps one JSON-backed options object in the static INSTANCE. The public constructor stores the
 * file path and calls reloadConfig, which sets INSTANCE to the object Gson reads from the file, or
 * to defaults. saveConfig writes INSTANCE back as pretty-printed JSON, and a shutdown hook
 * registered when the class loads calls it. The path is static and shared, so the constructor must
 * run before either method.
 */
package org.syriro.modulus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class ModConfig {
    public static ModConfig INSTANCE;
    private static File configFile;

    // Write the config to disk when the JVM shuts down
    static {
        Runtime.getRuntime().addShutdownHook(new Thread(ModConfig::saveConfig));
    }

    /**
     * Boxed, so it stays null unless the file sets it; default objects leave it null.
     */
    public Boolean detailedSkins;
    public boolean hitMarkerEnabled = true;
    public boolean applyKnockback = false;
    public boolean dynamicCrosshair = true;
    public boolean debugMode = false;
    public boolean generateContentPackInfo = false;
    public boolean overwriteLangFile = false;
    public boolean loadModulusPacks = false;
    public boolean loadFlansPacks = false;
    public boolean requireGunModels = false;
    public int dungeonLootChance = -1;
    public boolean weaponWeight = true;
    public boolean rotationHelper = false;
    public boolean weaponDevUI = false;
    public boolean vehicleDevUI = false;
    public Float thirdPersonDistance;
    public boolean useVAO = true;

    public ModConfig(File configFile) {
        ModConfig.configFile = configFile;
        reloadConfig();
    }

    /**
     * Gets the field defaults without touching configFile; Gson can use a no-argument constructor
     * too, so keys missing from the file keep these defaults.
     */
    private ModConfig() {
    }

    /**
     * configFile must be set first. Any failure is logged and leaves INSTANCE unchanged; with no
     * INSTANCE yet, or an empty file, the defaults are used.
     */
    public static void reloadConfig() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        try {
            // With no file, defaults are used; the file only appears once saveConfig runs.
            if (configFile.exists()) {
                try (JsonReader jsonReader = new JsonReader(new FileReader(configFile))) {
                    // Read back the data
                    INSTANCE = gson.fromJson(jsonReader, ModConfig.class);
                }
            } else {
                INSTANCE = new ModConfig();
            }
        } catch (Exception e) {
            ExpansiveWeaponry.LOGGER.error("Could not read config file", e);
        }
        if (INSTANCE == null) {
            INSTANCE = new ModConfig();
        }
    }

    public static void saveConfig() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        // FileWriter replaces any earlier contents, so the file always holds the latest INSTANCE
        // in full.
        try (Writer writer = new FileWriter(configFile)) {
            gson.toJson(INSTANCE, writer);
        } catch (IOException e) {
            ExpansiveWeaponry.LOGGER.error("Could not save config file", e);
        }
    }
}
