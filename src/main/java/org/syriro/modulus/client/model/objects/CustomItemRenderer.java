package org.syriro.modulus.client.model.objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.syriro.modulus.client.anim.AnimStateMachine;
import org.syriro.modulus.common.guns.GunType;
import org.syriro.modulus.common.type.ContentPackType;

/**
 * Base of the gun renderers: draws a gun stack for a render type with its animation state.
 */
public abstract class CustomItemRenderer {
    protected TextureManager renderEngine;

    /**
     * Draws the gun. For EQUIPPED and EQUIPPED_FIRST_PERSON, data[1] is the entity holding it.
     */
    public abstract void renderGun(CustomItemRenderType renderType, ItemStack item, AnimStateMachine anim, GunType gunType,
                                   Object... data);

    /** Binds the skin of the given folder (e.g. "guns") from the content pack's skins. */
    protected void bindTexture(ContentPackType contentPackType, String folder, String skinPath) {
        if (renderEngine == null) {
            renderEngine = Minecraft.func_71410_x().field_71446_o;
        }
        renderEngine.func_110577_a(getTextureLocation(contentPackType, folder, skinPath));
    }

    /**
     * The skin file of a content pack type. Formats with one %s (Flan's Mod packs) keep all skins
     * in one folder and take the skin path alone; the others take the folder and the path.
     */
    public static ResourceLocation getTextureLocation(ContentPackType contentPackType, String folder, String skinPath) {
        String format = contentPackType.getSkinFormat();
        String path = format.split("%s", -1).length > 2 ? String.format(format, folder, skinPath)
                : String.format(format, skinPath);
        return new ResourceLocation(contentPackType.getModID(), path);
    }
}
