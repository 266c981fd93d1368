package org.syriro.modulus.client.layers;

import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.syriro.modulus.client.model.ModelArmor;
import org.syriro.modulus.common.TagUtils;
import org.syriro.modulus.common.armor.ArmorType;
import org.syriro.modulus.common.armor.ItemMWArmor;

/**
 * What the layers drawing the box-model parts of ItemMWArmor share: the renderer, the armor's box model and
 * its skin.
 */
public abstract class MWLayerPart implements LayerRenderer<EntityLivingBase> {
    protected final RenderLivingBase<?> renderer;

    protected MWLayerPart(RenderLivingBase<?> renderer) {
        this.renderer = renderer;
    }

    @Override
    public boolean func_177142_b() {
        return true;
    }

    /**
     * The box model of an ItemMWArmor stack, or null when the stack is not such armor or its type
     * has no box model.
     */
    protected static ModelArmor getArmorModel(ItemStack stack) {
        if (stack.func_190926_b() || !(stack.func_77973_b() instanceof ItemMWArmor)) {
            return null;
        }
        ArmorType armorType = ((ItemMWArmor) stack.func_77973_b()).type;
        return armorType.bipedModel instanceof ModelArmor ? (ModelArmor) armorType.bipedModel : null;
    }

    /**
     * Binds the skin of the armor stack from its content pack.
     */
    protected void bindSkin(ItemStack stack) {
        ArmorType armorType = ((ItemMWArmor) stack.func_77973_b()).type;
        renderer.func_110776_a(new ResourceLocation(armorType.contentPackType.getModID(), "skins/armor/" + TagUtils.getSkin(stack, armorType) + ".png"));
    }
}
