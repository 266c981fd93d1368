/*
 * Builds the extra section Forge adds to a crash report for this mod. The label names the mod and
 * its loaded version, and call() assembles a text report from live state. The report lists the
 * current API, a legend of pack-state markers, one table row per loaded content pack, config flags
 * and whether any non-native pack is present. On the client it also adds OptiFine and VAO details.
 * invalidSignature is shared static state that other code can set and that the report prints
 * negated.
 */
package org.syriro.modulus.crash;

import com.google.common.collect.Lists;

import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.ICrashCallable;
import net.minecraftforge.fml.common.Loader;

import org.lwjgl.opengl.GLContext;
import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.ModConfig;
import org.syriro.modulus.api.Build;
import org.syriro.modulus.common.PackContainer;
import org.syriro.modulus.common.PackState;
import org.syriro.modulus.common.type.ContentPackType;
import org.syriro.modulus.init.ContentManager;
import org.syriro.modulus.utility.TextTable;

public class EXWCrashCallable implements ICrashCallable {
    /**
     * Starts false, so the report says the signature is valid until something sets this flag.
     */
    public static boolean invalidSignature = false;

    @Override
    public String getLabel() {
        // The version is that of the mod's own container, which is there whether or not a mod is
        // active when the label is built.
        return String.format("Expansive Weaponry v%1$s (%2$s)", "1.1.9", Loader.instance().getIndexedModList().get(ExpansiveWeaponry.MODID).getVersion());
    }

    /**
     * Each call rebuilds the report from current state, so the text reflects packs and config at
     * the moment the crash report is written.
     */
    @Override
    public String call() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n\tCurrent API: ").append(Build.CURRENT);
        stringBuilder.append("\n\tStates:");

        // Prints a legend pairing each state's marker with the state itself, so the compact
        // history strings in the table can be read.
        for (PackState state : PackState.values()) {
            stringBuilder.append(" '").append(state.getMarker()).append("' = ").append(state);
        }

        final TextTable table = new TextTable(Lists.newArrayList(
                TextTable.column("State"),
                TextTable.column("ID"),
                TextTable.column("Version"),
                TextTable.column("Target API"),
                TextTable.column("Source"),
                TextTable.column("Type")
        ));

        // Adds one row per loaded pack. The ID column falls back to the source name when the
        // metadata has no pack ID, and the target API shows "Unspecified" when it is null.
        for (PackContainer pack : ContentManager.getLoadedContentPacks()) {
            table.add(
                    String.join("", pack.getStateHistory()),
                    (pack.metadata.getPackID() != null) ? pack.metadata.getPackID() : pack.source.getName(),
                    pack.metadata.version,
                    (pack.metadata.targetAPI != null) ? pack.metadata.targetAPI : "Unspecified",
                    pack.source.getName(),
                    pack.metadata.contentPackType
            );
        }

        stringBuilder.append("\n");
        stringBuilder.append("\n\t");
        // The table is written with "\n\t" between its lines, which keeps each line indented like
        // the other entries.
        table.append(stringBuilder, "\n\t");
        stringBuilder.append("\n");
        boolean nonNativePacks = false;

        // Stops at the first pack whose type is not EXPANSIVE_WEAPONRY. With no packs loaded, or
        // with only native packs, the flag stays false.
        for (PackContainer pack : ContentManager.getLoadedContentPacks()) {
            if (pack.metadata.contentPackType == ContentPackType.EXPANSIVE_WEAPONRY)
                continue;

            nonNativePacks = true;
            break;
        }

        // Printed negated, so a true value here means the flag was never set.
        stringBuilder.append("\n\tValid Expansive Weaponry signature: ").append(!invalidSignature);
        stringBuilder.append("\n\tFlans loading enabled: ").append(ModConfig.INSTANCE.loadFlansPacks);
        stringBuilder.append("\n\tModulus loading enabled: ").append(ModConfig.INSTANCE.loadModulusPacks);
        stringBuilder.append("\n\tNon-native content packs found: ").append(nonNativePacks);

        // These lines are added only on the client side, where OptiFine and the OpenGL context can
        // be queried.
        if (FMLCommonHandler.instance().getSide().isClient()) {
            stringBuilder.append("\n\tOptiFine installed: ").append(FMLClientHandler.instance().hasOptifine());
            stringBuilder.append("\n\tVAO supported: ").append(GLContext.getCapabilities().OpenGL30);
            stringBuilder.append("\n\tVAO config enabled: ").append(ModConfig.INSTANCE.useVAO);
            // Prints "Yes" only when all three hold: the OpenGlHelper check, OpenGL 3.0 support
            // and the useVAO config option. If any one is false, it prints "No".
            stringBuilder.append("\n\tUsing VAO: ").append((OpenGlHelper.func_176075_f() && GLContext.getCapabilities().OpenGL30 && ModConfig.INSTANCE.useVAO) ? "Yes" : "No");
        }

        return stringBuilder.toString();
    }
}
