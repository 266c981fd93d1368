/*
 * Renders the head item's helmet piece in one matrix. Models that are not biped, and items with no
 * armor model, are skipped.
 */
package org.syriro.modulus.client.layers;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

import org.syriro.modulus.client.model.ModelArmor;

/**
 * Draws the helmet part of an ItemMWArmor in the head slot, fixed to the head of the player model.
 */
public class MWLayerHead extends MWLayerPart {
    public MWLayerHead(RenderLivingBase<?> renderer) {
        super(renderer);
    }

    @Override
    public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The head transform comes from the biped model, so other models are skipped.
        if (!(renderer.func_177087_b() instanceof ModelBiped)) {
            return;
        }
        ModelBiped model = (ModelBiped) renderer.func_177087_b();
        ItemStack head = entity.func_184582_a(EntityEquipmentSlot.HEAD);
        ModelArmor armorModel = getArmorModel(head);
        if (armorModel == null) {
            return;
        }
        GlStateManager.func_179094_E();
        if (entity.func_70093_af()) {
            // While sneaking, the piece is shifted 0.2 on Y, as in the arm and body layers.
            GlStateManager.func_179109_b(0.0F, 0.2F, 0.0F);
        }
        // Applies the head part's transform so the piece turns and tilts with the head.
        model.field_78116_c.func_78794_c(scale);
        // Resets the colour to white so no leftover tint colours the texture.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        bindSkin(head);
        armorModel.renderHead(scale);
        // Restores the matrix so later layers start from the renderer's transform.
        GlStateManager.func_179121_F();
    }
}
