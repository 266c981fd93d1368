// Stand-in for the host's net.minecraftforge.fml.common.event.FMLPreInitializationEvent.
package net.minecraftforge.fml.common.event;

import java.io.File;

import net.minecraftforge.fml.relauncher.Side;

/**
 * Lacks most of FML's accessors, such as getModLog.
 */
public class FMLPreInitializationEvent {
    private final File configDir;
    private final Side side;

    public FMLPreInitializationEvent(File configDir, Side side) {
        this.configDir = configDir;
        this.side = side;
    }

    public File getModConfigurationDirectory() {
        return configDir;
    }

    public Side getSide() {
        return side;
    }
}
