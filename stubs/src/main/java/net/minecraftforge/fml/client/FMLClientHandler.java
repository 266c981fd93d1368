// Stand-in for the host's net.minecraftforge.fml.client.FMLClientHandler.
package net.minecraftforge.fml.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.ModContainer;

public class FMLClientHandler {
    private static final FMLClientHandler INSTANCE = new FMLClientHandler();

    private final List<ModContainer> resourceContainers = new ArrayList<>();

    /** Keeps the container as a source of resources; nothing is read from it (no art is loaded). */
    public void addModAsResource(ModContainer p0) {
        resourceContainers.add(p0);
    }

    public Minecraft getClient() {
        return Minecraft.func_71410_x();
    }

    public boolean hasOptifine() {
        return false;
    }

    public static FMLClientHandler instance() {
        return INSTANCE;
    }

    /** The containers added as resource sources, in order. */
    public List<ModContainer> getResourceContainers() {
        return Collections.unmodifiableList(resourceContainers);
    }
}
