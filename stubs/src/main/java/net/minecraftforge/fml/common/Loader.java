// Stand-in for the host's net.minecraftforge.fml.common.Loader: the mods the host loaded, by id.
package net.minecraftforge.fml.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private ModContainer active;

    public static Loader instance() {
        return INSTANCE;
    }

    public static boolean isModLoaded(String modid) {
        return INSTANCE.mods.containsKey(modid);
    }

    /** The host adds each mod it loads (and the other mods it reports as present). */
    public void addMod(ModContainer container) {
        mods.put(container.getModId(), container);
        active = container;
    }

    /** The host sets the mod whose loading it runs, and null once loading is over, as in play. */
    public void setActiveModContainer(ModContainer container) {
        active = container;
    }

    public ModContainer activeModContainer() {
        return active;
    }

    public Map<String, ModContainer> getIndexedModList() {
        return mods;
    }
}
