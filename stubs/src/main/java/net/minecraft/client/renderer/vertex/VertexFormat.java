// Stand-in for the host's net.minecraft.client.renderer.vertex.VertexFormat.
package net.minecraft.client.renderer.vertex;

/** A named vertex layout; the immediate-mode buffer only keeps it. */
public class VertexFormat {
    private final String name;

    public VertexFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
