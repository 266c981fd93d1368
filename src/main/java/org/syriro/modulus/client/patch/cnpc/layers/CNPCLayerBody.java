/*
 * Draws the chest piece of a modelled chest armor on Custom NPCs. func_177141_a looks for an
 * ItemMWArmor in the chest slot whose type has a model. It attaches the matrix to the NPC model's
 * body part, binds the skin texture from TagUtils.getSkin and calls renderChest, all between one
 * push and pop. The render and rotate hooks are empty because all drawing happens here.
 */
package org.syriro.modulus.client.patch.cnpc.layers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import noppes.npcs.client.layer.LayerInterface;
import noppes.npcs.client.model.ModelPlayerAlt;
import noppes.npcs.entity.EntityCustomNpc;

import org.lwjgl.opengl.GL11;
import org.syriro.modulus.client.model.ModelArmor;
import org.syriro.modulus.common.TagUtils;
import org.syriro.modulus.common.armor.ArmorType;
import org.syriro.modulus.common.armor.ItemMWArmor;

@SideOnly(Side.CLIENT)
public class CNPCLayerBody extends LayerInterface {
    public CNPCLayerBody(RenderLiving render) {
        super(render);
    }


    public void func_177141_a(EntityLivingBase entityLivingBase, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (!(entityLivingBase instanceof EntityCustomNpc) || !(model instanceof ModelPlayerAlt))
            return;

        // This cast is made safe by the guard above, and it is needed to reach the body part
        // field.
        ModelPlayerAlt playerModel = (ModelPlayerAlt) model;
        EntityCustomNpc customNPC = (EntityCustomNpc) entityLivingBase;

        ItemStack chest = customNPC.func_184582_a(EntityEquipmentSlot.CHEST);
        if (!chest.func_190926_b() && chest.func_77973_b() instanceof ItemMWArmor) {
            ArmorType armorType = ((ItemMWArmor) chest.func_77973_b()).type;
            if (armorType.hasModel()) {
                ModelArmor armorModel = (ModelArmor) armorType.bipedModel;
                GlStateManager.func_179094_E();
                if (customNPC.func_70093_af())
                    GlStateManager.func_179109_b(0, 0.2f, 0);
                // Places the armor on the NPC's body part so it follows the body's pose; the
                // argument here is 1, not the layer's scale.
                playerModel.field_78115_e.func_78794_c(1f);

                GlStateManager.func_179131_c(1f, 1f, 1f, 1f);

                // Rescaling normals keeps the lighting correct on the scaled armor model.
                GlStateManager.func_179091_B();

                String path = TagUtils.getSkin(chest, armorType);
                Minecraft.func_71410_x().func_175598_ae().field_78724_e.func_110577_a(new ResourceLocation("exw", "skins/armor/" + path + ".png"));
                GL11.glScalef(1f, 1f, 1f);
                armorModel.renderChest(scale);
                // Pops the matrix pushed above so the body transforms do not leak into later
                // layers.
                GlStateManager.func_179121_F();
            }
        }
    }

    public boolean func_177142_b() {
        return true;
    }

    public void render(float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float scale) {
    }

    @Override
    public void rotate(float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

    }
}
