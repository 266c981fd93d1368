// Stand-in for the host's net.minecraft.client.resources.SimpleResource.
package net.minecraft.client.resources;

import java.io.IOException;
import java.io.InputStream;

public class SimpleResource implements IResource {
    private final InputStream inputStream;

    public SimpleResource(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public InputStream func_110527_b() {
        return inputStream;
    }

    @Override
    public void close() throws IOException {
        inputStream.close();
    }
}
