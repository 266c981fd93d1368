/*
 * Draws the leg and foot pieces of modelled armor on Custom NPCs. func_177141_a loops over every
 * ModelArmor.EnumLeg value and makes up to three independent passes for each one. The passes cover
 * the legs slot, the chest slot when its model sets shouldChestRenderLegs, and the feet slot. Each
 * pass pushes the matrix and attaches it to the NPC's left or right leg. It then applies offsets,
 * binds the skin texture from TagUtils.getSkin, renders the matching half and pops. The render and
 * rotate hooks are empty.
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
public class CNPCLayerLeg extends LayerInterface {
    public CNPCLayerLeg(RenderLiving render) {
        super(render);
    }


    public void func_177141_a(EntityLivingBase entityLivingBase, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (!(entityLivingBase instanceof EntityCustomNpc) || !(model instanceof ModelPlayerAlt))
            return;

        EntityCustomNpc customNPC = (EntityCustomNpc) entityLivingBase;

        // Any value other than LEFT is drawn as the right leg. With leggings, boots and a
        // leg-rendering chest piece all modelled, two values give six draws per frame.
        for (ModelArmor.EnumLeg legType : ModelArmor.EnumLeg.values()) {
            // The slot is read inside the loop, once for each leg value.
            ItemStack legs = customNPC.func_184582_a(EntityEquipmentSlot.LEGS);
            if (!legs.func_190926_b() && legs.func_77973_b() instanceof ItemMWArmor) {
                ArmorType armorType = ((ItemMWArmor) legs.func_77973_b()).type;
                if (armorType.hasModel()) {
                    ModelArmor armorModel = (ModelArmor) armorType.bipedModel;
                    GlStateManager.func_179094_E();
                    if (customNPC.func_70093_af())
                        GlStateManager.func_179109_b(0, 0.2f, 0);
                    if (legType == ModelArmor.EnumLeg.LEFT) {
                        // field_178722_k is used for LEFT and field_178721_j otherwise, at the
                        // layer's scale, so the piece follows that leg's swing.
                        model.field_178722_k.func_78794_c(scale);
                    } else {
                        model.field_178721_j.func_78794_c(scale);
                    }
                    if (legType == ModelArmor.EnumLeg.LEFT) {
                        // The left leg moves -0.12 on x and the right +0.115, both -0.75 on y; the
                        // chest pass below uses 0.12 for the right leg.
                        GL11.glTranslatef(-0.12f, -0.75f, 0f);
                    } else {
                        GL11.glTranslatef(0.115f, -0.75f, 0f);
                    }

                    // thirdPersonOffset is optional; when it is null, no extra shift is applied.
                    if (armorModel.thirdPersonOffset != null) {
                        GL11.glTranslatef(armorModel.thirdPersonOffset.x, armorModel.thirdPersonOffset.y, armorModel.thirdPersonOffset.z);
                    }
                    GlStateManager.func_179131_c(1f, 1f, 1f, 1f);

                    GlStateManager.func_179091_B();

                    String path = TagUtils.getSkin(legs, armorType);
                    Minecraft.func_71410_x().func_175598_ae().field_78724_e.func_110577_a(new ResourceLocation("exw", "skins/armor/" + path + ".png"));
                    // modelScale is applied on all three axes, so a value of 2 doubles the piece
                    // about the current origin.
                    GL11.glScalef(armorModel.modelScale, armorModel.modelScale, armorModel.modelScale);
                    if (legType == ModelArmor.EnumLeg.LEFT) {
                        armorModel.renderLeftLeg(scale);
                    } else {
                        armorModel.renderRightLeg(scale);
                    }
                    GlStateManager.func_179121_F();
                }
            }

            // Check other standard body slots
            // Chest -> Leg rendering
            ItemStack chest = customNPC.func_184582_a(EntityEquipmentSlot.CHEST);
            // The chest pass ignores thirdPersonOffset and modelScale, and it scales by 1.
            if (!chest.func_190926_b() && chest.func_77973_b() instanceof ItemMWArmor) {
                ArmorType armorType = ((ItemMWArmor) chest.func_77973_b()).type;
                if (armorType.hasModel()) {
                    ModelArmor armorModel = (ModelArmor) armorType.bipedModel;

                    // Only chest models that set shouldChestRenderLegs draw here, so any other
                    // modelled chest piece adds nothing to the legs.
                    if (armorModel.shouldChestRenderLegs) {
                        GlStateManager.func_179094_E();
                        if (customNPC.func_70093_af())
                            GlStateManager.func_179109_b(0, 0.2f, 0);
                        if (legType == ModelArmor.EnumLeg.LEFT) {
                            model.field_178722_k.func_78794_c(scale);
                        } else {
                            model.field_178721_j.func_78794_c(scale);
                        }
                        if (legType == ModelArmor.EnumLeg.LEFT) {
                            GL11.glTranslatef(-0.12f, -0.75f, 0f);
                        } else {
                            GL11.glTranslatef(0.12f, -0.75f, 0f);
                        }

                        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);

                        GlStateManager.func_179091_B();

                        String path = TagUtils.getSkin(chest, armorType);
                        Minecraft.func_71410_x().func_175598_ae().field_78724_e.func_110577_a(new ResourceLocation("exw", "skins/armor/" + path + ".png"));
                        GL11.glScalef(1f, 1f, 1f);
                        if (legType == ModelArmor.EnumLeg.LEFT) {
                            armorModel.renderLeftLeg(scale);
                        } else {
                            armorModel.renderRightLeg(scale);
                        }
                        // Each pass pops its own push, so all three passes and both legs start
                        // from the same matrix.
                        GlStateManager.func_179121_F();
                    }
                }
            }
            // Feet -> Foot rendering
            ItemStack boots = customNPC.func_184582_a(EntityEquipmentSlot.FEET);
            // The feet pass uses the same offsets and scaling as the legs pass but calls the foot
            // render methods, using the boots' own skin.
            if (!boots.func_190926_b() && boots.func_77973_b() instanceof ItemMWArmor) {
                ArmorType armorType = ((ItemMWArmor) boots.func_77973_b()).type;
                if (armorType.hasModel()) {
                    ModelArmor armorModel = (ModelArmor) armorType.bipedModel;
                    GlStateManager.func_179094_E();
                    if (customNPC.func_70093_af())
                        GlStateManager.func_179109_b(0, 0.2f, 0);
                    if (legType == ModelArmor.EnumLeg.LEFT) {
                        model.field_178722_k.func_78794_c(scale);
                    } else {
                        model.field_178721_j.func_78794_c(scale);
                    }
                    if (legType == ModelArmor.EnumLeg.LEFT) {
                        GL11.glTranslatef(-0.12f, -0.75f, 0f);
                    } else {
                        GL11.glTranslatef(0.115f, -0.75f, 0f);
                    }

                    if (armorModel.thirdPersonOffset != null) {
                        GL11.glTranslatef(armorModel.thirdPersonOffset.x, armorModel.thirdPersonOffset.y, armorModel.thirdPersonOffset.z);
                    }

                    GlStateManager.func_179131_c(1f, 1f, 1f, 1f);

                    GlStateManager.func_179091_B();

                    String path = TagUtils.getSkin(boots, armorType);
                    Minecraft.func_71410_x().func_175598_ae().field_78724_e.func_110577_a(new ResourceLocation("exw", "skins/armor/" + path + ".png"));
                    GL11.glScalef(armorModel.modelScale, armorModel.modelScale, armorModel.modelScale);
                    if (legType == ModelArmor.EnumLeg.LEFT) {
                        armorModel.renderLeftFoot(scale);
                    } else {
                        armorModel.renderRightFoot(scale);
                    }
                    GlStateManager.func_179121_F();
                }
            }
        }
    }

    /**
     * Returns true, the same value the other three armor layers return.
     */
    public boolean func_177142_b() {
        return true;
    }

    public void render(float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float scale) {
    }

    @Override
    public void rotate(float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

    }
}
