// Stand-in for the host's net.minecraftforge.common.config.ConfigManager.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * Keeps the static fields of each {@link Config} class in step with its file in the game folder's
 * config folder (a properties file, one "key=value" line per setting): values in the file are set
 * into the fields, and settings the file lacks are written to it from the fields.
 */
public class ConfigManager {
    public static void sync(String modid, Config.Type type) {
        for (String name : standin.Example.annotated("Lnet/minecraftforge/common/config/Config;")) {
            Class<?> configClass;
            try {
                configClass = Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            Config config = configClass.getAnnotation(Config.class);
            if (config != null && config.modid().equals(modid) && config.type() == type) {
                sync(configClass, new File(configDir(), (config.name().isEmpty() ? modid : config.name()) + ".cfg"));
            }
        }
    }

    /** The config folder: the running game's folder plus "config". */
    private static File configDir() {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        return new File(server != null ? server.func_71238_n() : new File("."), "config");
    }

    private static void sync(Class<?> configClass, File file) {
        // Forge's sync stores settings in its own Configuration format, under a "general" category
        // with type prefixes and comments; this stub reads and writes a plain properties file
        // instead.
        Properties properties = new Properties();
        try {
            if (file.exists()) {
                try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                    properties.load(reader);
                }
            }
            for (Field field : configClass.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isPublic(modifiers) || !Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                    continue;
                }
                Config.Name nameTag = field.getAnnotation(Config.Name.class);
                String key = nameTag != null ? nameTag.value() : field.getName();
                String value = properties.getProperty(key);
                if (value != null) {
                    field.set(null, parse(field.getType(), value.trim()));
                } else {
                    properties.setProperty(key, String.valueOf(field.get(null)));
                }
            }
            file.getParentFile().mkdirs();
            try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
                properties.store(writer, null);
            }
        } catch (IOException | IllegalAccessException e) {
            throw new RuntimeException("Could not sync config " + file, e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object parse(Class<?> type, String value) {
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(value);
        if (type == int.class || type == Integer.class) return Integer.parseInt(value);
        if (type == long.class || type == Long.class) return Long.parseLong(value);
        if (type == float.class || type == Float.class) return Float.parseFloat(value);
        if (type == double.class || type == Double.class) return Double.parseDouble(value);
        if (type.isEnum()) return Enum.valueOf((Class<? extends Enum>) type, value);
        // Forge also maps arrays, maps and nested classes (as categories); here any other field
        // type is handed the trimmed text as it stands.
        return value;
    }
}
