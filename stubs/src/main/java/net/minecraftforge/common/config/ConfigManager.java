// Stand-in for the host's net.minecraftforge.common.config.ConfigManager.
package net.minecraftforge.common.config;

public class ConfigManager {
    public static void sync(String p0, Config.Type p1) {
    }
}
