/*
 * Draws an item-holder tile entity's model with its type's texture, turned to match the value from
 * func_145832_p. It then draws the single item in slot 0, placed by the model's item offset and
 * rotation. Guns whose type has a model go through the client gun renderer; any other item uses
 * the standard item renderer. Lighting state and the GL matrix are restored at the end.
 */
package org.syriro.modulus.client.model;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;

import org.syriro.modulus.client.model.objects.CustomItemRenderType;
import org.syriro.modulus.client.model.objects.CustomItemRenderer;
import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.common.tileentity.TileEntityItemHolder;
import org.syriro.modulus.common.type.BaseType;
import org.syriro.modulus.proxy.ClientProxy;

public class RenderItemHolder extends TileEntitySpecialRenderer<TileEntityItemHolder> {
    @Override
    public void func_192841_a(@Nonnull TileEntityItemHolder tileEntity, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        // Nothing is drawn when the type or its model is missing. The cast below throws
        // ClassCastException when the type's model is not a ModelItemHolder.
        if (tileEntity.type == null) {
            return;
        }

        ModelItemHolder model = (ModelItemHolder) tileEntity.type.model;
        if (model == null) {
            return;
        }

        func_147499_a(this.getTexture(tileEntity.type));
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((float) x, (float) y, (float) z);
        // The model is flipped 180 degrees about Z, so every later offset works in that flipped
        // frame.
        GlStateManager.func_179114_b(180.0F, 0F, 0F, 1F);
        GlStateManager.func_179140_f();
        RenderHelper.func_74519_b();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

        // The value from func_145832_p indexes EnumFacing.field_176754_o. Each case pairs a shift
        // with a Y turn to keep the model inside its block; for example, EAST shifts by (-1, 0, 1)
        // and turns 90 degrees. Any other facing leaves the model unturned.
        switch (EnumFacing.field_176754_o[tileEntity.func_145832_p()]) {
            case NORTH:
                GlStateManager.func_179109_b(-1, 0, 0);
                GlStateManager.func_179114_b(0F, 0F, 1F, 0F);
                break;
            case EAST:
                GlStateManager.func_179109_b(-1, 0, 1);
                GlStateManager.func_179114_b(90F, 0F, 1F, 0F);
                break;
            case SOUTH:
                GlStateManager.func_179109_b(0, 0, 1);
                GlStateManager.func_179114_b(180F, 0F, 1F, 0F);
                break;
            case WEST:
                GlStateManager.func_179114_b(270F, 0F, 1F, 0F);
                break;
            default:
                break;
        }

        model.render();

        // Only slot 0 is shown, and an empty stack skips the item entirely.
        ItemStack item = tileEntity.func_70301_a(0);
        if (!item.func_190926_b()) {
            // Turning back about Z undoes the earlier flip. The item's own rotations then apply
            // about X, then Z, then Y.
            GlStateManager.func_179114_b(180F, 0F, 0F, 1F);
            GlStateManager.func_179109_b(-0.5F, 0.5F, 0.5F);
            GlStateManager.func_179109_b(model.itemOffset.x, model.itemOffset.y, model.itemOffset.z);
            GlStateManager.func_179114_b(model.itemRotation.x, 1F, 0F, 0F);
            GlStateManager.func_179114_b(model.itemRotation.z, 0F, 0F, 1F);
            GlStateManager.func_179114_b(model.itemRotation.y, 0F, 1F, 0F);
            if (item.func_77973_b() instanceof ItemGun && ((ItemGun) item.func_77973_b()).type.model != null) {
                // If we are rendering a gun, use our GunRenderer model!
                ClientProxy.gunRenderer.renderItem(CustomItemRenderType.ENTITY, EnumHand.MAIN_HAND, item);
            } else {
                // Otherwise, use the Minecraft basic item render.
                Minecraft.func_71410_x().func_175599_af().func_181564_a(item, ItemCameraTransforms.TransformType.NONE);
            }
        }

        // Restores the lighting changed above, then pops the matrix pushed at the start.
        RenderHelper.func_74518_a();
        GlStateManager.func_179145_e();
        GlStateManager.func_179121_F();
    }

    protected ResourceLocation getTexture(BaseType type) {
        // The texture is taken from the blocks folder of the type's content pack, named by the
        // type's internal name.
        return CustomItemRenderer.getTextureLocation(type.contentPackType, "blocks", type.internalName);
    }

    @Override
    public boolean func_188185_a(@Nonnull TileEntityItemHolder te) {
        return true;
    }
}
