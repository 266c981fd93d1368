// Stand-in for the host's net.minecraftforge.fml.common.ModContainer.
package net.minecraftforge.fml.common;

public interface ModContainer {
    String getModId();

    String getVersion();
}
