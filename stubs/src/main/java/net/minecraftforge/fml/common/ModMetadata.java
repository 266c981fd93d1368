// Stand-in for the host's net.minecraftforge.fml.common.ModMetadata.
package net.minecraftforge.fml.common;

public class ModMetadata {
    public String modId;
    public String logoFile;
}
