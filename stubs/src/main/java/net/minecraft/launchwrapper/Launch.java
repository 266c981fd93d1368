// Stand-in for the host's net.minecraft.launchwrapper.Launch: the blackboard of a normal (obfuscated) game, and
// the game's start, which loads the game (here the stand-in's example) through the launch class loader.
package net.minecraft.launchwrapper;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class Launch {
    public static Map<String, Object> blackboard = new HashMap<>();
    public static LaunchClassLoader classLoader = new LaunchClassLoader(new java.net.URL[0]);

    static {
        blackboard.put("fml.deobfuscatedEnvironment", false);
    }

    /** Usage: Launch GAME_FOLDER client|server [TICKS]; runs standin.Example.main through the launch class loader. */
    public static void main(String[] args) throws Exception {
        String[] path = System.getProperty("java.class.path").split(File.pathSeparator);
        URL[] urls = new URL[path.length];
        for (int i = 0; i < path.length; i++) {
            urls[i] = new File(path[i]).toURI().toURL();
        }
        classLoader = new LaunchClassLoader(urls);
        Thread.currentThread().setContextClassLoader(classLoader);
        Class.forName("standin.Example", true, classLoader).getMethod("main", String[].class).invoke(null, (Object) args);
    }
}
