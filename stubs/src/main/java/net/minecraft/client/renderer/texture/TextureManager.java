// Stand-in for the host's net.minecraft.client.renderer.texture.TextureManager.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/** Loads no art and binds nothing (missing art is blank); it remembers the last texture asked for. */
public class TextureManager {
    private ResourceLocation bound;

    public void func_110577_a(ResourceLocation p0) {
        bound = p0;
    }

    /** The texture most recently bound, or null. */
    public ResourceLocation getBoundTexture() {
        return bound;
    }
}
