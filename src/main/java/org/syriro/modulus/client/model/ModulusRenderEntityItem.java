/*
 * Draws the mod's dropped item entities. func_76986_a moves to the entity's position, then either
 * lays a gun that has a box model or a Wavefront model flat through ClientProxy.gunRenderer, or
 * bobs and spins any other item through the vanilla item renderer. The matrix is popped before the
 * base class draws, so the base class works from the untransformed position.
 */
package org.syriro.modulus.client.model;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.IRenderFactory;

import org.syriro.modulus.client.model.objects.CustomItemRenderType;
import org.syriro.modulus.common.entity.ModulusEntityItem;
import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.proxy.ClientProxy;

/**
 * Draws the mod's dropped items. A gun with a model lies as its model; any other item floats and
 * turns like a vanilla dropped item.
 */
public class ModulusRenderEntityItem extends Render<ModulusEntityItem> {

    public ModulusRenderEntityItem(RenderManager renderManager) {
        super(renderManager);
        // field_76989_e is the shadow size of this render.
        this.field_76989_e = 0.15F;
    }

    @Override
    public void func_76986_a(ModulusEntityItem entity, double x, double y, double z, float entityYaw, float partialTicks) {
        ItemStack stack = entity.func_92059_d();
        // An empty stack draws nothing, not even the base class's part.
        if (stack.func_190926_b()) {
            return;
        }
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);
        // The gun path needs all three: a gun item, a gun renderer already set on the client
        // proxy, and a box or Wavefront model for the gun's type.
        if (stack.func_77973_b() instanceof ItemGun && ClientProxy.gunRenderer != null
                && (((ItemGun) stack.func_77973_b()).type.hasModel() || ((ItemGun) stack.func_77973_b()).type.hasWavefront())) {
            // A gun lies flat, turned by the item's yaw.
            GlStateManager.func_179114_b(-entity.field_70177_z, 0.0F, 1.0F, 0.0F);
            // The 90 degree turn about x lays the gun on its side on the ground.
            GlStateManager.func_179114_b(90.0F, 1.0F, 0.0F, 0.0F);
            ClientProxy.gunRenderer.renderItem(CustomItemRenderType.ENTITY, EnumHand.MAIN_HAND, stack);
        } else {
            // Any other item bobs and turns with its age.
            float age = entity.field_70173_aa + partialTicks;
            // The height is 0.2 + 0.1·sin(age / 10), so it swings between 0.1 and 0.3; at age 0 it
            // is 0.2.
            GlStateManager.func_179109_b(0.0F, 0.1F + (float) Math.sin(age / 10.0F) * 0.1F + 0.1F, 0.0F);
            // age / 20 is an angle in radians, turned into degrees: after 20 ticks the item has
            // turned 1 radian, about 57.3 degrees.
            GlStateManager.func_179114_b(age / 20.0F * (180.0F / (float) Math.PI), 0.0F, 1.0F, 0.0F);
            Minecraft.func_71410_x().func_175599_af().func_181564_a(stack, ItemCameraTransforms.TransformType.GROUND);
        }
        GlStateManager.func_179121_F();
        // Runs after the pop, so the base class sees the matrix as it was on entry.
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
    }

    @Nullable
    @Override
    protected ResourceLocation func_110775_a(ModulusEntityItem entity) {
        return null;
    }

    /**
     * Lets the entity renderer be registered through IRenderFactory.
     */
    public static class Factory implements IRenderFactory<ModulusEntityItem> {
        @Override
        public Render<? super ModulusEntityItem> createRenderFor(RenderManager manager) {
            return new ModulusRenderEntityItem(manager);
        }
    }
}
