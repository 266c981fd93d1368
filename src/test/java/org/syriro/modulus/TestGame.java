package org.syriro.modulus;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.commons.io.FileUtils;
import org.junit.Assume;

import standin.ClientStart;
import standin.Example;
import standin.OtherMods;

/**
 * The mod as the tests see it: started once per test run by the example, on the client side where a display
 * can be had (else as a dedicated server), on a copy of src/test/resources/game. The "zeta" pack goes in as a
 * zip file; JEI, WAILA and Custom NPCs are reported as loaded.
 */
public final class TestGame {
    public static final File GAME_DIR = new File(System.getProperty("exw.buildDir", "target"), "test-game");
    public static final File MOD_DIR = new File(GAME_DIR, ExpansiveWeaponry.NAME);

    private TestGame() {
    }

    public static synchronized Example.Game game() {
        if (Example.game() == null) {
            try {
                FileUtils.deleteDirectory(GAME_DIR);
                FileUtils.copyDirectory(new File("src/test/resources/game"), GAME_DIR);
                zip(new File(MOD_DIR, "zeta"), new File(MOD_DIR, "zeta.zip"));
                OtherMods.report("jei", "waila", "customnpcs");
                Example.start(GAME_DIR, ClientStart.unavailableReason() == null ? Side.CLIENT : Side.SERVER);
            } catch (Exception e) {
                throw new IllegalStateException("The mod did not start", e);
            }
        }
        return Example.game();
    }

    public static WorldServer world() {
        return game().serverWorld;
    }

    public static EntityPlayerMP player() {
        return game().serverPlayer;
    }

    /** The client; skips the calling test where no display can be had. */
    public static Minecraft client() {
        Assume.assumeTrue("No client here: " + ClientStart.unavailableReason(), game().client != null);
        return game().client;
    }

    public static void tick(int ticks) {
        game();
        Example.tick(ticks);
    }

    private static void zip(File folder, File target) throws IOException {
        Path root = folder.toPath();
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(target.toPath()));
             Stream<Path> walk = Files.walk(root)) {
            List<Path> files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
            for (Path file : files) {
                out.putNextEntry(new ZipEntry(root.relativize(file).toString().replace(File.separatorChar, '/')));
                Files.copy(file, (OutputStream) out);
                out.closeEntry();
            }
        }
        FileUtils.deleteDirectory(folder);
    }
}
