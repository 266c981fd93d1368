/*
 * Draws the helmet of a modelled head armor on Custom NPCs. func_177141_a checks the head slot for
 * an ItemMWArmor whose type has a model. It attaches the matrix to the NPC model's head part so
 * the helmet turns with the head. It then binds the skin texture from TagUtils.getSkin and calls
 * renderHead between one push and pop. The render and rotate hooks are empty because all drawing
 * is done here.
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

import org.syriro.modulus.client.model.ModelArmor;
import org.syriro.modulus.common.TagUtils;
import org.syriro.modulus.common.armor.ArmorType;
import org.syriro.modulus.common.armor.ItemMWArmor;

@SideOnly(Side.CLIENT)
public class CNPCLayerHead extends LayerInterface {
    public CNPCLayerHead(RenderLiving render) {
        super(render);
    }


    public void func_177141_a(EntityLivingBase entityLivingBase, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (!(entityLivingBase instanceof EntityCustomNpc) || !(model instanceof ModelPlayerAlt))
            return;

        EntityCustomNpc customNPC = (EntityCustomNpc) entityLivingBase;

        ItemStack head = customNPC.func_184582_a(EntityEquipmentSlot.HEAD);
        if (!head.func_190926_b() && head.func_77973_b() instanceof ItemMWArmor) {
            ArmorType armorType = ((ItemMWArmor) head.func_77973_b()).type;
            if (armorType.hasModel()) {
                ModelArmor armorModel = (ModelArmor) armorType.bipedModel;
                GlStateManager.func_179094_E();
                // The sneak shift here is -0.74 on y, unlike the 0.2 used by the body, arm and leg
                // layers.
                if (customNPC.func_70093_af())
                    GlStateManager.func_179109_b(0, -0.74f, 0);
                // Unlike the body layer, this reads the head part straight from model without a
                // ModelPlayerAlt cast.
                model.field_78116_c.func_78794_c(1f);
                // The zero translation and unit scales leave the matrix unchanged; the pose comes
                // only from the head part above.
                GlStateManager.func_179137_b(0, 0, 0);
                GlStateManager.func_179152_a(1f, 1f, 1f);
                GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
                GlStateManager.func_179091_B();

                String path = TagUtils.getSkin(head, armorType);
                Minecraft.func_71410_x().func_175598_ae().field_78724_e.func_110577_a(new ResourceLocation("exw", "skins/armor/" + path + ".png"));
                GlStateManager.func_179152_a(1f, 1f, 1f);
                armorModel.renderHead(scale);
                // Restores the matrix pushed above so nothing carries over into later layers.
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
