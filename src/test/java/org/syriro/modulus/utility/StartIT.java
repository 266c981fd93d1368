/*
 * Integration tests that start new JVMs and check what they print. One runs the mod's jar from the
 * exw.jar property directly. The other builds a content-pack jar in a fresh game folder beside
 * that jar and launches the client through launchwrapper.
 */
package org.syriro.modulus.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Assume;
import org.junit.Test;

/** P1: running the mod's jar by itself prints the two lines to stderr (no dialog when headless). */
public class StartIT {
    /**
     * The java executable of the JRE running the tests.
     */
    private static final String JAVA = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";

    @Test
    public void jarPrintsThatForgeIsNeeded() throws Exception {
        Process process = new ProcessBuilder(JAVA, "-Djava.awt.headless=true", "-jar", System.getProperty("exw.jar"))
                .start();
        // Reads stderr to its end, so this blocks until the process closes it; stdout is not read.
        String err = IOUtils.toString(process.getErrorStream(), StandardCharsets.UTF_8);
        process.waitFor(30, TimeUnit.SECONDS);
        // Carriage returns are dropped so Windows line ends compare equal.
        assertEquals("Expansive Weaponry is NOT a standalone executable.\nPlease install Minecraft Forge 1.12.\n",
                err.replace("\r", ""));
    }

    /** S3, K3: started by the launcher, the client loads a pack jar's box-model class and its OBJ gun's model config. */
    @Test
    public void launcherLoadsModelsFromPackJar() throws Exception {
        // Skips rather than fails without a display or on a non-x86 arch, e.g. "i686" matches and
        // "aarch64" does not.
        Assume.assumeTrue("The client needs an x86 display", System.getenv("DISPLAY") != null
                && System.getProperty("os.arch").matches("x86|i[3-6]86|amd64|x86_64"));
        // The natives, lib, classes and test-classes folders are expected beside the jar.
        File target = new File(System.getProperty("exw.jar")).getParentFile();
        File game = new File(target, "launch-game");
        // Cleared so packs from an earlier run are not loaded too.
        FileUtils.deleteDirectory(game);
        File modDir = new File(game, "Expansive Weaponry");
        modDir.mkdirs();
        File pack = new File("src/test/resources/game/Expansive Weaponry/model_pack");
        try (ZipOutputStream jar = new ZipOutputStream(new FileOutputStream(new File(modDir, "launch_pack.jar")))) {
            put(jar, "exwpack.info", "{\"packId\":\"launch_pack\",\"name\":\"Launch Pack\",\"version\":\"1.0.0\",\"targetAPI\":\"1.3.2\"}".getBytes());
            for (String file : new String[]{"guns/mp_gun.json", "guns/mp_obj.json", "assets/exw/wavefront/guns/mp_obj.obj"}) {
                put(jar, file, Files.readAllBytes(new File(pack, file).toPath()));
            }
            put(jar, "assets/exw/wavefront/guns/mp_obj.json",
                    Files.readAllBytes(new File("src/test/resources/assets/exw/wavefront/guns/mp_obj.json").toPath()));
            String model = "org/syriro/modulus/client/model/mp/ModelMpGun.class";
            // The compiled model class from test-classes, so the client must load it from the pack
            // jar.
            put(jar, model, Files.readAllBytes(new File(target, "test-classes/" + model).toPath()));
        }
        // The class path is the classes folder plus every jar in lib; stderr is merged into stdout
        // so the log below holds both.
        Process process = new ProcessBuilder(JAVA, "-Djava.awt.headless=true",
                "-Djava.library.path=" + new File(target, "natives"), "-cp",
                new File(target, "classes") + File.pathSeparator + new File(target, "lib") + File.separator + "*",
                "net.minecraft.launchwrapper.Launch", game.getPath(), "client", "2").redirectErrorStream(true).start();
        String out = IOUtils.toString(process.getInputStream(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        // The whole log is the failure message.
        assertTrue(out, out.contains("Loaded content pack: launch_pack.jar") && out.contains("item exw:mp_obj"));
        assertFalse(out, out.contains("Failed to load model") || out.contains("Could not load model config"));
    }

    /**
     * Each entry is opened, written and closed before the next.
     */
    private static void put(ZipOutputStream jar, String name, byte[] data) throws Exception {
        jar.putNextEntry(new ZipEntry(name));
        jar.write(data);
        jar.closeEntry();
    }
}
