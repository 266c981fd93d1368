package org.syriro.modulus.client.layers;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.EnumHandSide;

import org.syriro.modulus.client.model.ModelArmor;
import org.syriro.modulus.common.TagUtils;
import org.syriro.modulus.common.armor.ArmorType;
import org.syriro.modulus.common.armor.ItemMWArmor;

/**
 * Draws the arm parts of an ItemMWArmor in the chest slot, one pass for each arm of the player model.
 */
public class MWLayerArm implements LayerRenderer<EntityLivingBase> {
    private final RenderLivingBase<?> renderer;

    public MWLayerArm(RenderLivingBase<?> renderer) {
        this.renderer = renderer;
    }

    @Override
    public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (!(renderer.func_177087_b() instanceof ModelBiped)) {
            return;
        }
        ModelBiped model = (ModelBiped) renderer.func_177087_b();
        ItemStack chest = entity.func_184582_a(EntityEquipmentSlot.CHEST);
        ModelArmor armorModel = getArmorModel(chest);
        if (armorModel == null) {
            return;
        }
        for (EnumHandSide side : EnumHandSide.values()) {
            GlStateManager.func_179094_E();
            if (entity.func_70093_af()) {
                GlStateManager.func_179109_b(0.0F, 0.2F, 0.0F);
            }
            model.func_187073_a(scale, side);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            bindSkin(chest);
            if (side == EnumHandSide.LEFT) {
                armorModel.renderLeftArm(scale);
            } else {
                armorModel.renderRightArm(scale);
            }
            GlStateManager.func_179121_F();
        }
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
