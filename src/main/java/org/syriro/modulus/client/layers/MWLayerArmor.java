/*
 * Draws the mod's armor on a living entity as a render layer. For each of four equipment slots it
 * draws the worn mod armor piece, then, for players, pieces from extra armor slots read through
 * the armor API. Each piece's model comes from its armor type, its visible parts are narrowed to
 * the slot being drawn, its skin texture is bound from the stack, and the main model's pose is
 * copied onto it before drawing. Two plain biped models are also created for the per-slot model
 * lookup of the base layer.
 */
package org.syriro.modulus.client.layers;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerArmorBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.syriro.modulus.api.armor.ArmorApi;
import org.syriro.modulus.client.model.ModelArmor;
import org.syriro.modulus.client.model.objects.WavefrontBipedBase;
import org.syriro.modulus.common.TagUtils;
import org.syriro.modulus.common.armor.ArmorType;
import org.syriro.modulus.common.armor.ItemMWArmor;
import org.syriro.modulus.common.armor.ItemSpecialArmor;

public class MWLayerArmor extends LayerArmorBase<ModelBiped>
{
    /**
     * Kept to read the main model's pose and to bind skin textures.
     */
    private final RenderLivingBase<?> renderer;

    public MWLayerArmor(RenderLivingBase<?> rendererIn)
    {
        super(rendererIn);
        this.renderer = rendererIn;
    }

    /**
     * Creates the two plain models with inflation 0.5 and 1.0; the slot lookup below returns the
     * 0.5 one only for feet.
     */
    protected void func_177177_a()
    {
        this.field_177189_c = new ModelBiped(0.5F);
        this.field_177186_d = new ModelBiped(1.0F);
    }

    public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount,
                              float partialTicks, float ageInTicks, float netHeadYaw,
                              float headPitch, float scale) {
        // Chest, legs, feet, then head; each call also draws the extra slots tied to that
        // equipment slot.
        this.renderArmorLayer(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale, EntityEquipmentSlot.CHEST);
        this.renderArmorLayer(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale, EntityEquipmentSlot.LEGS);
        this.renderArmorLayer(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale, EntityEquipmentSlot.FEET);
        this.renderArmorLayer(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale, EntityEquipmentSlot.HEAD);
    }


    private void renderArmorLayer(EntityLivingBase entity, float limbSwing, float limbSwingAmount,
                                  float partialTicks, float ageInTicks, float netHeadYaw,
                                  float headPitch, float scale, EntityEquipmentSlot slotIn) {
        ItemStack stack = entity.func_184582_a(slotIn);
        if (stack.func_77973_b() instanceof ItemMWArmor) {
            ItemMWArmor itemArmor = (ItemMWArmor) stack.func_77973_b();
            // The piece is drawn only when the item's reported slot equals the slot being drawn,
            // so a piece sitting in a different slot is skipped.
            if (itemArmor.func_185083_B_() == slotIn) {
                ArmorType armorType = itemArmor.type;
                // This is a ModelArmor when the type has one, otherwise the wavefront model. A
                // piece without a model is not drawn; the extra slots still are.
                ModelBiped model = armorType.hasModel() ? (ModelArmor) armorType.bipedModel : armorType.wavefrontBipedModel;

                if (model != null) {
                    // Visibility is set before rendering so only the parts for this slot are
                    // drawn.
                    this.func_188359_a(model, slotIn);

                    this.render(model, stack, armorType, entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
                }
            }
        }

        // Extra slots are read only for players, whatever is worn in the equipment slot.
        if (entity instanceof EntityPlayer) {
            // Extra armor slots that are drawn together with this equipment slot
            int[] slots = null;
            // Indexes 3 and 1 appear in two lists each, so a piece there is drawn twice per frame,
            // once with each slot's visible parts.
            switch (slotIn) {
                case HEAD:
                    slots = new int[] {0, 4, 3};
                    break;
                case CHEST:
                    slots = new int[] {1, 2, 3, 6};
                    break;
                case LEGS:
                    break;
                case FEET:
                    slots = new int[]{1};
                    break;
            }

            // Reached for LEGS, and for any slot the switch does not list, so those draw no
            // extras.
            if (slots == null) {
                return;
            }

            for (int slot : slots) {
                ItemStack itemStack = ArmorApi.getArmorInSlot((EntityPlayer) entity, slot);
                // Empty stacks are skipped before the item type is checked.
                if (itemStack.func_190926_b()) {
                    continue;
                }
                // Only special armor items are drawn here; any other item in an extra slot is
                // ignored.
                if (itemStack.func_77973_b() instanceof ItemSpecialArmor) {
                    ArmorType armorType = ((ItemSpecialArmor) itemStack.func_77973_b()).type;
                    ModelBiped model = armorType.hasModel() ? (ModelArmor) armorType.bipedModel : armorType.wavefrontBipedModel;

                    // A piece without a model is skipped; later slots in the list are still drawn.
                    if (model == null) {
                        continue;
                    }

                    // Visibility follows the equipment slot being drawn, not the extra slot index,
                    // so a piece in index 3 shows head parts on the HEAD pass and chest parts on
                    // the CHEST pass.
                    this.func_188359_a(model, slotIn);

                    this.render(model, itemStack, armorType, entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
                }
            }
        }
    }

    /**
     * Prepares and draws one armor model: it syncs the model with the renderer's main model,
     * applies animation, binds the skin texture, resets color, copies the main model's pose part
     * by part, then draws. The texture path is the content pack's mod id as namespace and
     * "skins/armor/<skin>.png" as path, so a skin name "red" resolves to "skins/armor/red.png" in
     * that namespace.
     */
    private void render(ModelBiped model, ItemStack stack, ArmorType armorType, EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Done before animation so the settings taken from the main model are in place when it
        // runs.
        model.func_178686_a(this.renderer.func_177087_b());
        model.func_78086_a(entity, limbSwing, limbSwingAmount, partialTicks);
        this.renderer.func_110776_a(new ResourceLocation(armorType.contentPackType.getModID(), "skins/armor/" + TagUtils.getSkin(stack, armorType) + ".png"));
        // Resets the color to opaque white so tint left by earlier drawing does not carry onto the
        // armor.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        // When the main model is not a biped the pose copy is skipped and the armor is drawn in
        // the pose its own animation step gave it.
        if (this.renderer.func_177087_b() instanceof ModelBiped) {
            ModelBiped mainModel = (ModelBiped) this.renderer.func_177087_b();

            // Each of the seven parts below gets the same six values copied from the matching part
            // of the main model, three angles and three point coordinates, so the armor follows
            // the pose the main model was given this frame.
            model.field_78116_c.field_78795_f = mainModel.field_78116_c.field_78795_f;
            model.field_78116_c.field_78796_g = mainModel.field_78116_c.field_78796_g;
            model.field_78116_c.field_78808_h = mainModel.field_78116_c.field_78808_h;
            model.field_78116_c.field_78800_c = mainModel.field_78116_c.field_78800_c;
            model.field_78116_c.field_78797_d = mainModel.field_78116_c.field_78797_d;
            model.field_78116_c.field_78798_e = mainModel.field_78116_c.field_78798_e;

            model.field_178720_f.field_78795_f = mainModel.field_178720_f.field_78795_f;
            model.field_178720_f.field_78796_g = mainModel.field_178720_f.field_78796_g;
            model.field_178720_f.field_78808_h = mainModel.field_178720_f.field_78808_h;
            model.field_178720_f.field_78800_c = mainModel.field_178720_f.field_78800_c;
            model.field_178720_f.field_78797_d = mainModel.field_178720_f.field_78797_d;
            model.field_178720_f.field_78798_e = mainModel.field_178720_f.field_78798_e;

            model.field_78115_e.field_78795_f = mainModel.field_78115_e.field_78795_f;
            model.field_78115_e.field_78796_g = mainModel.field_78115_e.field_78796_g;
            model.field_78115_e.field_78808_h = mainModel.field_78115_e.field_78808_h;
            model.field_78115_e.field_78800_c = mainModel.field_78115_e.field_78800_c;
            model.field_78115_e.field_78797_d = mainModel.field_78115_e.field_78797_d;
            model.field_78115_e.field_78798_e = mainModel.field_78115_e.field_78798_e;

            model.field_178723_h.field_78795_f = mainModel.field_178723_h.field_78795_f;
            model.field_178723_h.field_78796_g = mainModel.field_178723_h.field_78796_g;
            model.field_178723_h.field_78808_h = mainModel.field_178723_h.field_78808_h;
            model.field_178723_h.field_78800_c = mainModel.field_178723_h.field_78800_c;
            model.field_178723_h.field_78797_d = mainModel.field_178723_h.field_78797_d;
            model.field_178723_h.field_78798_e = mainModel.field_178723_h.field_78798_e;

            model.field_178724_i.field_78795_f = mainModel.field_178724_i.field_78795_f;
            model.field_178724_i.field_78796_g = mainModel.field_178724_i.field_78796_g;
            model.field_178724_i.field_78808_h = mainModel.field_178724_i.field_78808_h;
            model.field_178724_i.field_78800_c = mainModel.field_178724_i.field_78800_c;
            model.field_178724_i.field_78797_d = mainModel.field_178724_i.field_78797_d;
            model.field_178724_i.field_78798_e = mainModel.field_178724_i.field_78798_e;

            model.field_178721_j.field_78795_f = mainModel.field_178721_j.field_78795_f;
            model.field_178721_j.field_78796_g = mainModel.field_178721_j.field_78796_g;
            model.field_178721_j.field_78808_h = mainModel.field_178721_j.field_78808_h;
            model.field_178721_j.field_78800_c = mainModel.field_178721_j.field_78800_c;
            model.field_178721_j.field_78797_d = mainModel.field_178721_j.field_78797_d;
            model.field_178721_j.field_78798_e = mainModel.field_178721_j.field_78798_e;

            model.field_178722_k.field_78795_f = mainModel.field_178722_k.field_78795_f;
            model.field_178722_k.field_78796_g = mainModel.field_178722_k.field_78796_g;
            model.field_178722_k.field_78808_h = mainModel.field_178722_k.field_78808_h;
            model.field_178722_k.field_78800_c = mainModel.field_178722_k.field_78800_c;
            model.field_178722_k.field_78797_d = mainModel.field_178722_k.field_78797_d;
            model.field_178722_k.field_78798_e = mainModel.field_178722_k.field_78798_e;

        }

        // Drawing must come after the pose copy, or the armor would use stale angles.
        model.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }

    /**
     * Hides every biped part, then shows only the parts for the given slot, both the biped parts
     * and the model's own part groups. LEGS shows the body along with both legs, CHEST shows the
     * body and both arms. A biped that is neither armor model type is left with all parts hidden.
     */
    @Override
    protected void func_188359_a(ModelBiped biped, EntityEquipmentSlot slotIn)
    {
        // Everything is hidden first because one model instance is shared by an armor type across
        // slots, so parts shown for an earlier slot would otherwise stay visible.
        biped.func_178719_a(false);
        if (biped instanceof ModelArmor) {
        	ModelArmor armor = (ModelArmor) biped;
            // Hides the model's own part groups before the slot's group is turned back on.
            armor.showAll(false);
            switch (slotIn)
	        {
	            case HEAD:
	            	armor.showHead(true);
	            	biped.field_78116_c.field_78806_j = true;
	            	biped.field_178720_f.field_78806_j = true;
	                break;
	            case CHEST:
	            	armor.showChest(true);
	            	biped.field_78115_e.field_78806_j = true;
	            	biped.field_178723_h.field_78806_j = true;
	            	biped.field_178724_i.field_78806_j = true;
	                break;
	            case LEGS:
	            	armor.showLegs(true);
	            	biped.field_78115_e.field_78806_j = true;
	            	biped.field_178721_j.field_78806_j = true;
	            	biped.field_178722_k.field_78806_j = true;
	                break;
	            case FEET:
	            	armor.showFeet(true);
	            	biped.field_178721_j.field_78806_j = true;
	            	biped.field_178722_k.field_78806_j = true;
	                break;
	        }
	    } else if (biped instanceof WavefrontBipedBase) {
	    	WavefrontBipedBase armor = (WavefrontBipedBase) biped;
	    	// Same slot mapping as above, applied to wavefront models through their own show
	    	// methods.
	    	armor.showAll(false);
            switch (slotIn)
	        {
	            case HEAD:
	            	armor.showHead(true);
	            	biped.field_78116_c.field_78806_j = true;
	            	biped.field_178720_f.field_78806_j = true;
	                break;
	            case CHEST:
	            	armor.showChest(true);
	            	biped.field_78115_e.field_78806_j = true;
	            	biped.field_178723_h.field_78806_j = true;
	            	biped.field_178724_i.field_78806_j = true;
	                break;
	            case LEGS:
	            	armor.showLegs(true);
	            	biped.field_78115_e.field_78806_j = true;
	            	biped.field_178721_j.field_78806_j = true;
	            	biped.field_178722_k.field_78806_j = true;
	                break;
	            case FEET:
	            	armor.showFeet(true);
	            	biped.field_178721_j.field_78806_j = true;
	            	biped.field_178722_k.field_78806_j = true;
	                break;
	        }
	    }
    }

    /**
     * Gets the model used to render the armor. This can depend on which {@code EntityEquipmentSlot} is to be rendered.
     *
     * @param slotIn The {@code EntityEquipmentSlot} being rendered
     * @return The model used to render the player's armor.
     */
    @Override
    public ModelBiped func_188360_a(EntityEquipmentSlot slotIn)
    {
        // Returns the 0.5 model for FEET and the 1.0 model for every other slot.
        return slotIn == EntityEquipmentSlot.FEET ? this.field_177189_c : this.field_177186_d;
    }

}
