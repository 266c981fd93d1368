package org.syriro.modulus.utility;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

/** P1: running the mod's jar by itself prints the two lines to stderr (no dialog when headless). */
public class StartIT {
    @Test
    public void jarPrintsThatForgeIsNeeded() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "-Djava.awt.headless=true", "-jar", System.getProperty("exw.jar"))
                .start();
        String err = IOUtils.toString(process.getErrorStream(), StandardCharsets.UTF_8);
        process.waitFor(30, TimeUnit.SECONDS);
        assertEquals("Expansive Weaponry is NOT a standalone executable.\nPlease install Minecraft Forge 1.12.\n",
                err.replace("\r", ""));
    }
}
