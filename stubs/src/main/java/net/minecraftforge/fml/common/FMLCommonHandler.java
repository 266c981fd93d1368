// Stand-in for the host's net.minecraftforge.fml.common.FMLCommonHandler: the physical side the host was
// started as, and the logical side the current work runs on.
package net.minecraftforge.fml.common;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private final List<ICrashCallable> crashCallables = new ArrayList<>();
    private Side side = Side.SERVER;
    private Side effectiveSide = Side.SERVER;
    private MinecraftServer server;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public Side getSide() {
        return side;
    }

    public Side getEffectiveSide() {
        return effectiveSide;
    }

    /** The host sets the physical side when it starts. */
    public void setSide(Side side) {
        this.side = side;
        this.effectiveSide = side;
    }

    /** The host sets the logical side around client and server work; returns the previous one. */
    public Side setEffectiveSide(Side side) {
        Side previous = effectiveSide;
        effectiveSide = side;
        return previous;
    }

    public void registerCrashCallable(ICrashCallable callable) {
        crashCallables.add(callable);
    }

    public List<ICrashCallable> getCrashCallables() {
        return crashCallables;
    }

    public MinecraftServer getMinecraftServerInstance() {
        return server;
    }

    public void setMinecraftServerInstance(MinecraftServer server) {
        this.server = server;
    }
}
