// Stand-in for the host's net.minecraft.client.resources.IResourceManager.
package net.minecraft.client.resources;

import java.io.IOException;

import net.minecraft.util.ResourceLocation;

public interface IResourceManager {
    /** Opens the resource; a missing one throws FileNotFoundException. */
    IResource func_110536_a(ResourceLocation p0) throws IOException;
}
