package org.syriro.modulus.client.layers;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

import org.syriro.modulus.client.model.ModelArmor;

/**
 * Draws up to three pieces on each leg of the player model: the legs of an ItemMWArmor in the legs slot, the legs of a chest piece whose model draws legs, and the feet of one in the feet slot.
 */
public class MWLayerLeg extends MWLayerPart {
    public MWLayerLeg(RenderLivingBase<?> renderer) {
        super(renderer);
    }

    @Override
    public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (!(renderer.func_177087_b() instanceof ModelBiped)) {
            return;
        }
        ModelBiped model = (ModelBiped) renderer.func_177087_b();
        ItemStack legs = entity.func_184582_a(EntityEquipmentSlot.LEGS);
        ItemStack chest = entity.func_184582_a(EntityEquipmentSlot.CHEST);
        ItemStack feet = entity.func_184582_a(EntityEquipmentSlot.FEET);
        ModelArmor legsModel = getArmorModel(legs);
        ModelArmor chestModel = getArmorModel(chest);
        ModelArmor feetModel = getArmorModel(feet);
        for (ModelArmor.EnumLeg leg : ModelArmor.EnumLeg.values()) {
            boolean left = leg == ModelArmor.EnumLeg.LEFT;
            if (legsModel != null) {
                renderLegPiece(entity, model, legs, legsModel, left, false, scale);
            }
            if (chestModel != null && chestModel.shouldChestRenderLegs) {
                renderLegPiece(entity, model, chest, chestModel, left, false, scale);
            }
            if (feetModel != null) {
                renderLegPiece(entity, model, feet, feetModel, left, true, scale);
            }
        }
    }

    /**
     * Draws the leg (or, with foot set, the foot) of an armor piece fixed to one leg of the player
     * model, moved by the armor model's third person offset.
     */
    private void renderLegPiece(EntityLivingBase entity, ModelBiped model, ItemStack stack, ModelArmor armorModel, boolean left, boolean foot, float scale) {
        GlStateManager.func_179094_E();
        if (entity.func_70093_af()) {
            GlStateManager.func_179109_b(0.0F, 0.2F, 0.0F);
        }
        (left ? model.field_178722_k : model.field_178721_j).func_78794_c(scale);
        if (armorModel.thirdPersonOffset != null) {
            GlStateManager.func_179109_b(armorModel.thirdPersonOffset.x, armorModel.thirdPersonOffset.y, armorModel.thirdPersonOffset.z);
        }
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        bindSkin(stack);
        if (foot) {
            if (left) {
                armorModel.renderLeftFoot(scale);
            } else {
                armorModel.renderRightFoot(scale);
            }
        } else if (left) {
            armorModel.renderLeftLeg(scale);
        } else {
            armorModel.renderRightLeg(scale);
        }
        GlStateManager.func_179121_F();
    }
}
