/*
 * In a development environment only, starts a background daemon thread that reloads models when
 * compiled classes change. The thread first settles on a classes directory, then checks every
 * second for the newest modification time of anything under it. When that time goes up, it waits
 * half a second, takes a new reading as its baseline and queues a task that calls
 * PROXY.reloadModels(false) and shows a toast. getLastModified supplies every reading, both the
 * starting one and each check in the loop.
 */
package org.syriro.modulus.client;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.toasts.SystemToast;
import net.minecraft.util.text.TextComponentString;

import org.syriro.modulus.ExpansiveWeaponry;

public class AutoReloader {
    public static void init() {
        // Unless DEV_ENV is true, no thread is created at all.
        if (!ExpansiveWeaponry.DEV_ENV) return;

        Thread watcher = new Thread(() -> {
            try {
                Path path = null;
                URL url = AutoReloader.class.getProtectionDomain().getCodeSource().getLocation();
                Path urlPath = Paths.get(url.toURI());

                // The code source is a jar or other file rather than a directory, so a classes
                // directory has to be searched for elsewhere.
                if (!Files.isDirectory(urlPath)) {
                    // Not running from a classes directory, so look for one in the working directory
                    Path workDir = Paths.get(System.getProperty("user.dir"));
                    // These candidates are checked in array order and the first existing directory
                    // wins, so the order sets priority when several exist.
                    Path[] possiblePaths = {
                            workDir.resolve("out").resolve("production").resolve("Modulus.main"),
                            workDir.resolve("build").resolve("classes").resolve("java").resolve("main"),
                            workDir.resolve("build").resolve("classes"),
                            workDir.resolve("out").resolve("production"),
                            workDir.resolve("bin")
                    };
                    for (Path p : possiblePaths) {
                        if (Files.isDirectory(p)) {
                            path = p;
                            break;
                        }
                    }
                    // The same layouts are tried one level up, which covers a game started from a
                    // subfolder of the project.
                    if (path == null && workDir.getParent() != null) {
                        Path parentDir = workDir.getParent();
                        Path[] parentPaths = {
                                parentDir.resolve("out").resolve("production").resolve("Modulus.main"),
                                parentDir.resolve("build").resolve("classes").resolve("java").resolve("main"),
                                parentDir.resolve("build").resolve("classes"),
                                parentDir.resolve("out").resolve("production"),
                                parentDir.resolve("bin")
                        };
                        for (Path p : parentPaths) {
                            if (Files.isDirectory(p)) {
                                path = p;
                                break;
                            }
                        }
                    }

                    if (path == null) {
                        // Fallback: go up until we find something that looks like a classes root
                        Path p = urlPath.getParent();
                        // This climbs from the code source's parent toward the root and stops at
                        // the first folder whose name matches one of the four listed.
                        while (p != null) {
                            // The root has no file name, and matches none.
                            String name = p.getFileName() == null ? "" : p.getFileName().toString();
                            if (name.equals("classes") || name.equals("Modulus.main") || name.equals("main") || name.equals("production")) {
                                path = p;
                                break;
                            }
                            p = p.getParent();
                        }
                        // As a last resort the code source's parent is used, whatever its name;
                        // the check below only confirms that it is a directory.
                        if (path == null) path = urlPath.getParent();
                    }
                } else {
                    path = urlPath;
                }

                if (path == null || !Files.isDirectory(path)) {
                    ExpansiveWeaponry.LOGGER.warn("AutoReloader could not find classes directory! URL was {}", urlPath);
                    return;
                }

                ExpansiveWeaponry.LOGGER.info("Watching for file changes in {}", path);
                // The baseline is read before the loop, so files already present do not trigger a
                // reload at startup.
                long lastModified = getLastModified(path);

                while (true) {
                    Thread.sleep(1000);
                    long currentModified = getLastModified(path);
                    // Only a strictly newer time triggers a reload. For example, with a baseline
                    // of 1000 and a newest file at 1500, models reload; deleting a file that
                    // lowers the maximum does not.
                    if (currentModified > lastModified) {
                        // Wait a bit to ensure compilation is finished
                        Thread.sleep(500);
                        // Reading again after the pause folds any writes made during it into the
                        // baseline, so one build triggers one reload rather than two.
                        lastModified = getLastModified(path);
                        // The reload and the toast run inside the task given to func_152344_a, not
                        // directly on the watcher thread.
                        Minecraft.func_71410_x().func_152344_a(() -> {
                            ExpansiveWeaponry.LOGGER.info("AutoReloader detected recompilation! Reloading models...");
                            ExpansiveWeaponry.PROXY.reloadModels(false);
                            SystemToast.func_193657_a(Minecraft.func_71410_x().func_193033_an(),
                                    SystemToast.Type.NARRATOR_TOGGLE,
                                    new TextComponentString("Expansive Weaponry"),
                                    new TextComponentString("Models reloaded."));
                        });
                    }
                }
            } catch (Exception e) {
                // Any exception, including an interrupt during sleep or a failed directory walk,
                // is logged and ends the thread for good, with no retry.
                ExpansiveWeaponry.LOGGER.error("Failed to initialize AutoReloader", e);
            }
        });

        // As a daemon thread, the watcher does not keep the JVM running at exit.
        watcher.setDaemon(true);
        watcher.setName("AutoReloader");
        watcher.start();
    }

    /**
     * The walk is recursive and includes dir itself, so the result is at least dir's own time. A
     * one-element array lets the lambda update the running maximum. Entries whose time cannot be
     * read are skipped, and 0 comes back only if nothing could be read.
     */
    private static long getLastModified(Path dir) throws IOException {
        final long[] max = {0};
        Files.walk(dir).forEach(p -> {
            try {
                long m = Files.getLastModifiedTime(p).toMillis();
                if (m > max[0]) max[0] = m;
            } catch (Exception e) {
                // Ignore
            }
        });
        return max[0];
    }
}
