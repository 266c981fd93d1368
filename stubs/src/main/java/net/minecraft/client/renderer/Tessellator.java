// Stand-in for the host's net.minecraft.client.renderer.Tessellator.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

/** One shared buffer: begin opens a GL11 immediate-mode batch, draw closes it. */
public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();

    private final BufferBuilder buffer = new BufferBuilder();

    public BufferBuilder func_178180_c() {
        return buffer;
    }

    public static Tessellator func_178181_a() {
        return INSTANCE;
    }

    public void func_78381_a() {
        if (buffer.finish()) {
            GL11.glEnd();
        }
    }
}
