package org.syriro.modulus.client.layers;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.syriro.modulus.client.model.ModelArmor;
import org.syriro.modulus.common.TagUtils;
import org.syriro.modulus.common.armor.ArmorType;
import org.syriro.modulus.common.armor.ItemMWArmor;

/**
 * Draws up to three pieces on each leg of the player model: the legs of an ItemMWArmor in the legs slot, the legs of a chest piece whose model draws legs, and the feet of one in the feet slot.
 */
public class MWLayerLeg implements LayerRenderer<EntityLivingBase> {
    private final RenderLivingBase<?> renderer;

    public MWLayerLeg(RenderLivingBase<?> renderer) {
        this.renderer = renderer;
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

    @Override
    public boolean func_177142_b() {
        return true;
    }

    /**
     * The box model of an ItemMWArmor stack, or null when the stack is not such armor or its type
     * has no box model.
     */
    private static ModelArmor getArmorModel(ItemStack stack) {
        if (stack.func_190926_b() || !(stack.func_77973_b() instanceof ItemMWArmor)) {
            return null;
        }
        ArmorType armorType = ((ItemMWArmor) stack.func_77973_b()).type;
        return armorType.bipedModel instanceof ModelArmor ? (ModelArmor) armorType.bipedModel : null;
    }

    /**
     * Binds the skin of the armor stack from its content pack.
     */
    private void bindSkin(ItemStack stack) {
        ArmorType armorType = ((ItemMWArmor) stack.func_77973_b()).type;
        renderer.func_110776_a(new ResourceLocation(armorType.contentPackType.getModID(), "skins/armor/" + TagUtils.getSkin(stack, armorType) + ".png"));
    }
}
