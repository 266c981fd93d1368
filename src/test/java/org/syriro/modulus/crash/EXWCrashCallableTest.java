/*
 * Checks the crash-report section the mod registers with Forge and the TextTable layout it is
 * printed with. The section is generated with the side forced to SERVER, then searched with
 * regular expressions for the API version, the pack rows and the signature flag.
 */
package org.syriro.modulus.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.regex.Pattern;

import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.ICrashCallable;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.Test;
import org.syriro.modulus.TestGame;
import org.syriro.modulus.utility.TextTable;

public class EXWCrashCallableTest {
    /**
     * S5: the registered crash section, labelled with the mod's version while no mod is active, prints (server side)
     * the API version, the pack table with histories, the flags.
     */
    @Test
    public void crashSection() throws Exception {
        TestGame.game();
        ICrashCallable callable = FMLCommonHandler.instance().getCrashCallables().stream()
                .filter(c -> c instanceof EXWCrashCallable).findFirst().orElseThrow(AssertionError::new);
        assertEquals("Expansive Weaponry v1.1.9 (1.1.4)", callable.getLabel());
        // The side is global Forge state, so it is saved and put back in finally even if call
        // throws.
        Side side = FMLCommonHandler.instance().getSide();
        FMLCommonHandler.instance().setSide(Side.SERVER);
        String section;
        try {
            section = callable.call();
        } finally {
            FMLCommonHandler.instance().setSide(side);
        }
        assertTrue(section, section.contains("Current API: 1.3.2"));
        // The ' +' runs accept the padding that widens each cell to its column's width.
        assertTrue(section, Pattern.compile("\\| ULA +\\| alpha +\\| 1\\.2\\.0 +\\| 1\\.3\\.2 +\\| alpha +\\| EXPANSIVE_WEAPONRY : exw +\\|")
                .matcher(section).find());
        assertTrue(section, Pattern.compile("\\| UD +\\| beta +\\|").matcher(section).find());
        assertTrue(section, Pattern.compile("\\| UE +\\| delta +\\| 1\\.0\\.0 +\\| 1\\.3\\.2 +\\| delta2 ").matcher(section).find());
        assertTrue(section, section.contains("Valid Expansive Weaponry signature: false"));
        assertFalse(section, section.contains("VAO"));
    }

    /** S5 rule: the table's columns are as wide as their widest cell; null and missing cells. */
    @Test
    public void textTableLayout() {
        TextTable table = new TextTable(Arrays.asList(TextTable.column("A"), TextTable.column("Long")));
        table.add("xyz", null);
        table.add("1");
        StringBuilder out = new StringBuilder();
        table.append(out, "\n");
        // Worked through: column A is 3 wide from 'xyz', and Long stays 4 because 'null' is 4 too.
        // The rule row has width plus two dashes, a null cell prints 'null', the missing second
        // cell of row '1' is blank, and no newline follows the last row.
        assertEquals("| A   | Long |\n|-----|------|\n| xyz | null |\n| 1   |      |", out.toString());
    }
}
