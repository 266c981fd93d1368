/*
 * Runs SchemaGenerator in a separate JVM whose working directory is a fresh temporary folder, then
 * checks the JSON schema files it leaves under run there. It checks that the schemas exist, then
 * checks a few properties of the GunType and CraftingType schemas, parsed with Gson.
 */
package org.syriro.modulus.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

public class SchemaGeneratorTest {
    /** P2: the generator writes ./run/<Class>.json for its four classes. */
    @Test
    public void writesSchemas() throws Exception {
        // A temporary folder keeps the generated files out of the project tree.
        File dir = Files.createTempDirectory("exw-schema").toFile();
        // The schemas are expected under run in the working directory, so that folder is made
        // first.
        new File(dir, "run").mkdir();
        // Uses the same Java and class path as the test; directory(dir) makes ./run resolve inside
        // the temporary folder, and inheritIO sends the generator's output to the test log.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "--add-exports", "java.base/sun.reflect.generics.reflectiveObjects=ALL-UNNAMED",
                "-cp", System.getProperty("java.class.path"), SchemaGenerator.class.getName())
                .directory(dir).inheritIO().start();
        // waitFor gives false on a timeout, so the test fails if the generator is still running
        // after 60 seconds; its exit code is not checked.
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        for (String name : new String[] {"CraftingType", "BaseType", "AmmoType"}) {
            assertTrue(name, new File(dir, "run/" + name + ".json").isFile());
        }
        JsonObject gun = read(new File(dir, "run/GunType.json"));
        assertTrue(gun.get("$id").getAsString().endsWith("/1.3.2/GunType.json"));
        JsonObject properties = gun.getAsJsonObject("properties");
        assertEquals("Ticks between two shots.", properties.getAsJsonObject("fireDelay").get("description").getAsString());
        assertEquals("integer", properties.getAsJsonObject("fireDelay").get("type").getAsString());
        assertTrue(properties.getAsJsonObject("modelType").getAsJsonArray("enum").toString().contains("\"WAVEFRONT\""));
        assertTrue(properties.getAsJsonObject("loadWavefront").get("deprecated").getAsBoolean());
        // Compares Gson's compact serialisation, so the array must hold exactly that one name.
        assertEquals("[\"crafting\"]", read(new File(dir, "run/CraftingType.json")).get("required").toString());
        // Reached only when every assertion passed.
        FileUtils.deleteDirectory(dir);
    }

    /**
     * Reads the file as UTF-8 and throws if its top-level value is not a JSON object.
     */
    private static JsonObject read(File file) throws Exception {
        return new JsonParser().parse(FileUtils.readFileToString(file, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
