package org.syriro.modulus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Holds the ids of disabled content packs, stored as pretty-printed JSON. Callers use the static
 * INSTANCE, not the object they built.
 */
public class DisabledPacks {
    public static DisabledPacks INSTANCE;
    private static File configFile;

    // Write the disabled packs to disk when the JVM shuts down
    static {
        Runtime.getRuntime().addShutdownHook(new Thread(DisabledPacks::saveConfig));
    }

    private final ArrayList<String> disabledPackIds = new ArrayList<>();

    /**
     * When the file exists, INSTANCE becomes the object read from it, not this one. Read errors
     * are logged and INSTANCE keeps its previous value; with none yet, or an empty file, it is
     * this one.
     */
    public DisabledPacks(File configFile) {
        DisabledPacks.configFile = configFile;
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        try {
            if (configFile.exists()) {
                try (JsonReader jsonReader = new JsonReader(new FileReader(configFile))) {
                    // Read back the data
                    INSTANCE = gson.fromJson(jsonReader, DisabledPacks.class);
                }
            } else {
                INSTANCE = this;
            }
        } catch (Exception e) {
            ExpansiveWeaponry.LOGGER.error("Could not read disabled packs file", e);
        }
        if (INSTANCE == null) {
            INSTANCE = this;
        }
    }

    public static void saveConfig() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        try (Writer writer = new FileWriter(configFile)) {
            gson.toJson(INSTANCE, writer);
        } catch (IOException e) {
            ExpansiveWeaponry.LOGGER.error("Could not save disabled packs file", e);
        }
    }

    /**
     * There is no duplicate check, so a pack disabled twice needs two enablePack calls before
     * isDisabled returns false.
     */
    public void disablePack(String packID) {
        disabledPackIds.add(packID);
    }

    public void enablePack(String packID) {
        disabledPackIds.remove(packID);
    }

    public boolean isDisabled(String packID) {
        return disabledPackIds.contains(packID);
    }
}
