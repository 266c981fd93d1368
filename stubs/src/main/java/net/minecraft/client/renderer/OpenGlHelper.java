// Stand-in for the host's net.minecraft.client.renderer.OpenGlHelper.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;

public class OpenGlHelper {
    /** The texture unit of the light map (the second one). */
    public static int field_77476_b = GL13.GL_TEXTURE1;

    /** The texture unit of ordinary textures (the first one). */
    public static int field_77478_a = GL13.GL_TEXTURE0;

    public static void func_148821_a(int p0, int p1, int p2, int p3) {
        GL14.glBlendFuncSeparate(p0, p1, p2, p3);
    }

    /** Vertex buffer objects are not used here. */
    public static boolean func_176075_f() {
        return false;
    }

    public static void func_77475_a(int p0, float p1, float p2) {
        GL13.glMultiTexCoord2f(p0, p1, p2);
    }
}
