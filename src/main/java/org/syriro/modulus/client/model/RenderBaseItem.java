package org.syriro.modulus.client.model;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

import org.lwjgl.opengl.GL11;
import org.syriro.modulus.client.model.objects.CustomItemRenderType;
import org.syriro.modulus.client.model.objects.CustomItemRenderer;
import org.syriro.modulus.common.TagUtils;
import org.syriro.modulus.common.item.ItemCustom;
import org.syriro.modulus.common.type.BaseType;

/**
 * Draws an item whose type has a box model, with the skin from the type's asset folder. This one
 * draws the generic items; the ammo, attachment and grenade renderers pick their own item kind.
 */
public class RenderBaseItem {

    public void renderItem(CustomItemRenderType renderType, EnumHand hand, ItemStack item, Object... data) {
        BaseType type = getType(item);
        if (type == null || type.model == null) {
            return;
        }
        GL11.glPushMatrix();
        switch (renderType) {
            case ENTITY:
                GL11.glTranslatef(-0.5F, 0.0F, 0.0F);
                break;
            case EQUIPPED:
            case EQUIPPED_FIRST_PERSON:
                GL11.glRotatef(-90F, 0.0F, 1.0F, 0.0F);
                GL11.glRotatef(90F, 0.0F, 0.0F, 1.0F);
                GL11.glTranslatef(0.25F, 0.0F, -0.05F);
                break;
            default:
                break;
        }
        Minecraft.func_71410_x().func_110434_K().func_110577_a(CustomItemRenderer.getTextureLocation(
                type.contentPackType, type.getAssetDir(), TagUtils.getSkin(item, type)));
        GL11.glScalef(type.model.modelScale, type.model.modelScale, type.model.modelScale);
        type.model.render();
        GL11.glPopMatrix();
    }

    /** The type of the stack's item, or null if this renderer does not draw that item. */
    @Nullable
    protected BaseType getType(ItemStack item) {
        return item.func_77973_b() instanceof ItemCustom ? ((ItemCustom) item.func_77973_b()).type : null;
    }
}
