// Stand-in for the host's net.minecraft.client.renderer.vertex.DefaultVertexFormats.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    public static VertexFormat field_181706_f = new VertexFormat("POSITION_COLOR");

    public static VertexFormat field_181709_i = new VertexFormat("POSITION_TEX_COLOR");

    public static VertexFormat field_181707_g = new VertexFormat("POSITION_TEX");
}
