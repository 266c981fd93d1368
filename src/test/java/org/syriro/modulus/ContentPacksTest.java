/*
 * Checks content pack loading against the shared game that TestGame.game() provides. It covers
 * which packs are found, their metadata and state histories, and which items they register. It
 * also covers how disabled, duplicate and errored packs are kept out, and how target API versions
 * turn into warnings. Tests that edit files under TestGame.MOD_DIR reload the packs in a finally
 * block, so the shared game is back in its fixture state for the tests after them. Packs are named
 * by source file or folder name through the pack helper.
 */
package org.syriro.modulus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.syriro.modulus.api.type.EXWPackInfo;
import org.syriro.modulus.api.type.LoadWarnings;
import org.syriro.modulus.common.PackContainer;
import org.syriro.modulus.common.PackState;
import org.syriro.modulus.common.item.ItemCustom;
import org.syriro.modulus.common.type.BaseType;
import org.syriro.modulus.init.ContentManager;

public class ContentPacksTest {
    /**
     * Finds a loaded pack by the name of its source file or folder, not by its pack id. An absent
     * pack fails the test with an AssertionError instead of yielding null.
     */
    static PackContainer pack(String source) {
        return ContentManager.getLoadedContentPacks().stream().filter(p -> p.source.getName().equals(source))
                .findFirst().orElseThrow(AssertionError::new);
    }

    /** S3: folder and zip packs, exwpack.info, disabled, duplicate and outdated packs with their state histories. */
    @Test
    public void contentPacks() {
        TestGame.game();
        PackContainer alpha = pack("alpha");
        assertEquals("Alpha Pack", alpha.metadata.getName());
        assertEquals("1.2.0", alpha.metadata.getVersion());
        assertArrayEquals(new String[] {"U", "L", "A"}, alpha.getStateHistory());
        assertArrayEquals(new String[] {"U", "L", "A"}, pack("zeta.zip").getStateHistory());
        BaseType bare = ((ItemCustom) ForgeRegistries.ITEMS.getValue(new ResourceLocation("exw:zeta_bare"))).type;
        // The three parts are source name, pack id and type id. A zip pack's source keeps its .zip
        // suffix while its pack id does not.
        assertEquals("zeta.zip/zeta/11", bare.contentPack + "/" + bare.contentPackID + "/" + bare.id);
        BaseType ak = ContentManager.GUN_TYPES.get("ak").type;
        assertEquals("alpha/alpha/0", ak.contentPack + "/" + ak.contentPackID + "/" + ak.id);
        // A disabled pack is still listed with its metadata, but its items never reach the item
        // registry.
        assertArrayEquals(new String[] {"U", "D"}, pack("beta_disabled").getStateHistory());
        assertEquals("beta_disabled", pack("beta_disabled").metadata.getName());
        assertFalse(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("exw:beta_item")));
        assertArrayEquals(new String[] {"U", "E"}, pack("delta2").getStateHistory());
        // Both packs with the id delta are kept in this order under that id. Only the second gets
        // the error history, and its item stays unregistered.
        assertEquals(Arrays.asList(pack("delta1"), pack("delta2")), ContentManager.duplicatePacks.duplicates.get("delta"));
        assertFalse(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("exw:delta_item2")));
        assertTrue(ContentManager.erroredPacks.contains(pack("gamma_old")));
        // An outdated target API alone does not put a pack among the errored packs; it only adds a
        // load warning.
        assertFalse(ContentManager.erroredPacks.contains(pack("zeta.zip")));
        assertEquals(Arrays.asList(LoadWarnings.OUTDATED), pack("zeta.zip").getLoadWarnings());
    }

    /** S3 rule: only folders with files and readable zip/jar files with entries are packs. */
    @Test
    public void packDiscovery() throws Exception {
        TestGame.game();
        File dir = Files.createTempDirectory("exw-packs").toFile();
        new File(dir, "empty").mkdir();
        FileUtils.writeStringToFile(new File(dir, "full/exwpack.info"), "{}", StandardCharsets.UTF_8);
        FileUtils.writeStringToFile(new File(dir, "bad.zip"), "x", StandardCharsets.UTF_8);
        FileUtils.writeStringToFile(new File(dir, "notes.txt"), "x", StandardCharsets.UTF_8);
        // Only the folder that holds a file counts. The empty folder, the zip that is not a
        // readable archive and the plain text file are all left out.
        assertEquals(Arrays.asList(new File(dir, "full")), ExpansiveWeaponry.PROXY.getContentList(dir, true));
        FileUtils.deleteDirectory(dir);
    }

    /** S3: the in-game reload reads a changed JSON value into the existing item. */
    @Test
    public void reloadReadsChangedValues() throws Exception {
        TestGame.game();
        File scrap = new File(TestGame.MOD_DIR, "alpha/items/scrap.json");
        String original = FileUtils.readFileToString(scrap, StandardCharsets.UTF_8);
        // The edit and its asserts sit in try so that finally restores and reloads the original
        // JSON even when an assert fails; later tests would otherwise see the changed value.
        try {
            // Replacing 16 with 5 in the JSON changes the value the scrap item reports after the
            // reload, as the asserts before and after show.
            FileUtils.writeStringToFile(scrap, original.replace("16", "5"), StandardCharsets.UTF_8);
            ContentManager.loadContentPacks(Side.CLIENT, true);
            assertEquals(5, ForgeRegistries.ITEMS.getValue(new ResourceLocation("exw:scrap")).func_77639_j());
            assertArrayEquals(new String[] {"U", "L", "A"}, pack("alpha").getStateHistory());
        } finally {
            FileUtils.writeStringToFile(scrap, original, StandardCharsets.UTF_8);
            ContentManager.loadContentPacks(Side.CLIENT, true);
        }
        assertEquals(16, ForgeRegistries.ITEMS.getValue(new ResourceLocation("exw:scrap")).func_77639_j());
    }

    /** S3 rule: a content file of broken JSON is reported and errors its pack; the pack's other files and the other packs load. */
    @Test
    public void brokenJsonFileSkipped() throws Exception {
        TestGame.game();
        File broken = new File(TestGame.MOD_DIR, "gamma_old/items/broken.json");
        // The JSON stops after its first member, so parsing this file fails.
        FileUtils.writeStringToFile(broken, "{\"internalName\": \"x\",", StandardCharsets.UTF_8);
        try {
            ContentManager.loadContentPacks(Side.CLIENT, true);
            assertEquals(PackState.ERRORED, pack("gamma_old").getState());
            // gamma_item from the errored pack itself and zeta_item from another pack must both
            // still be read into BASE_TYPES.
            for (String name : new String[] {"gamma_item", "zeta_item"}) {
                assertTrue(name, ContentManager.BASE_TYPES.stream().anyMatch(t -> name.equals(t.internalName)));
            }
        } finally {
            FileUtils.forceDelete(broken);
            ContentManager.loadContentPacks(Side.CLIENT, true);
            // After the clean reload, gamma_old's state is set back to AVAILABLE explicitly rather
            // than left to the reload.
            pack("gamma_old").setState(PackState.AVAILABLE);
        }
    }

    /** S3 rule: gamma_old also holds a "scrap"; on reload alpha's scrap item keeps alpha's type. */
    @Test
    public void reloadKeepsItemsOwnPack() {
        TestGame.game();
        ContentManager.loadContentPacks(Side.CLIENT, true);
        // Both alpha and gamma_old define a scrap. After the reload, the registered item's type
        // must still carry alpha as its pack id.
        assertEquals("alpha", ((ItemCustom) ForgeRegistries.ITEMS.getValue(new ResourceLocation("exw:scrap"))).type.contentPackID);
    }

    /** S3 rule: the target API against 1.3.2, compared by number; only a major difference is raised. */
    @Test
    public void targetApiWarnings() throws Exception {
        TestGame.game();
        // checkTargetAPI is private and static, so it is reached by reflection and invoked with a
        // null receiver.
        Method check = ContentManager.class.getDeclaredMethod("checkTargetAPI", PackContainer.class);
        check.setAccessible(true);
        // Versions are compared with 1.3.2 part by part as numbers, so 1.10.0 and 1.3.10 are newer
        // although they sort lower as text. 1.3 and 1.2.9 are outdated, a different major part
        // gives a BREAKING warning, and a suffix such as -beta or a null target counts as missing.
        String[] targets = {"1.3.2", "1.3", "1.10.0", "1.3.10", "1.2.9", "2.0.0", "0.9", "1.3.2-beta", null};
        List<LoadWarnings> expected = Arrays.asList(null, LoadWarnings.OUTDATED, LoadWarnings.NEWER, LoadWarnings.NEWER,
                LoadWarnings.OUTDATED, LoadWarnings.NEWER_BREAKING, LoadWarnings.OUTDATED_BREAKING,
                LoadWarnings.MISSING_API_TARGET, LoadWarnings.MISSING_API_TARGET);
        // Each target gets a fresh pack, so warnings from an earlier target cannot carry into the
        // next check.
        for (int i = 0; i < targets.length; i++) {
            EXWPackInfo info = new EXWPackInfo();
            info.packId = "p";
            info.targetAPI = targets[i];
            PackContainer pack = new PackContainer(new File("p"), info);
            check.invoke(null, pack);
            // The first load warning must match, and null stands for none; the target string
            // labels a failed assertion.
            assertEquals(targets[i], expected.get(i), pack.getLoadWarnings().stream().findFirst().orElse(null));
            // Only the two BREAKING warnings may become raisable; every other case must leave the
            // raisable list empty.
            assertEquals(targets[i], expected.get(i) != null && expected.get(i).name().endsWith("BREAKING"),
                    !pack.getRaisableWarnings().isEmpty());
        }
    }
}
