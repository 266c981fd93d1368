// Stand-in for the host's net.minecraft.client.resources.IResource.
package net.minecraft.client.resources;

import java.io.Closeable;
import java.io.InputStream;

/** One resource file, open for reading. */
public interface IResource extends Closeable {
    InputStream func_110527_b();
}
