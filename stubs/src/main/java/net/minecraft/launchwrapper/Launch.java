// Stand-in for the host's net.minecraft.launchwrapper.Launch: the blackboard of a normal (obfuscated) game.
package net.minecraft.launchwrapper;

import java.util.HashMap;
import java.util.Map;

public class Launch {
    public static Map<String, Object> blackboard = new HashMap<>();
    public static LaunchClassLoader classLoader = new LaunchClassLoader(new java.net.URL[0]);

    static {
        blackboard.put("fml.deobfuscatedEnvironment", false);
    }
}
