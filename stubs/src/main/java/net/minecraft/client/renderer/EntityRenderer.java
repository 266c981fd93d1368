// Stand-in for the host's net.minecraft.client.renderer.EntityRenderer.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

public class EntityRenderer {
    /** How far the third-person camera stands behind the player. */
    public float field_78490_B = 4.0F;

    public void func_175072_h() {
        setLightmapTexture(false);
    }

    public void func_180436_i() {
        // Unlike the real class, enabling binds no light-map texture.
        setLightmapTexture(true);
    }

    private static void setLightmapTexture(boolean enabled) {
        GlStateManager.func_179138_g(OpenGlHelper.field_77476_b);
        if (enabled) {
            GL11.glEnable(GL11.GL_TEXTURE_2D);
        } else {
            GL11.glDisable(GL11.GL_TEXTURE_2D);
        }
        GlStateManager.func_179138_g(OpenGlHelper.field_77478_a);
    }
}
