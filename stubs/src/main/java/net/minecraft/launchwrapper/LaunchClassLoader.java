// Stand-in for the host's net.minecraft.launchwrapper.LaunchClassLoader.
package net.minecraft.launchwrapper;

import java.io.InputStream;
import java.net.URLClassLoader;

public class LaunchClassLoader extends URLClassLoader {
    public LaunchClassLoader(java.net.URL[] urls) {
        super(urls, LaunchClassLoader.class.getClassLoader());
    }

    public InputStream getResourceAsStream(String p0) {
        return null;
    }
}
