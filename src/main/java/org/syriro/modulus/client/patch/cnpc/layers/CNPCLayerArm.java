/*
 * Draws the arm pieces of a modelled chest armor on Custom NPCs. func_177141_a acts when the NPC
 * wears an ItemMWArmor chest piece whose type has a model. It renders that model's left and right
 * arm, each attached to the NPC's matching arm, using the texture chosen by TagUtils.getSkin. The
 * render and rotate hooks are empty because all drawing is done here.
 */
package org.syriro.modulus.client.patch.cnpc.layers;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHandSide;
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
public class CNPCLayerArm extends LayerInterface {
    public CNPCLayerArm(RenderLiving render) {
        super(render);
    }


    public void func_177141_a(@Nonnull EntityLivingBase entityLivingBase, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Only Custom NPC entities drawn with a ModelPlayerAlt model are handled; any other entity
        // gets nothing from this layer.
        if (!(entityLivingBase instanceof EntityCustomNpc) || !(model instanceof ModelPlayerAlt))
            return;

        EntityCustomNpc customNPC = (EntityCustomNpc) entityLivingBase;

        ItemStack chest = customNPC.func_184582_a(EntityEquipmentSlot.CHEST);
        if (!chest.func_190926_b() && chest.func_77973_b() instanceof ItemMWArmor) {
            ArmorType armorType = ((ItemMWArmor) chest.func_77973_b()).type;
            if (armorType.hasModel()) {
                ModelArmor armorModel = (ModelArmor) armorType.bipedModel;
                // Each hand gets its own matrix push and pop, so the left-hand offsets do not
                // carry into the right hand.
                for (EnumHandSide side : EnumHandSide.values()) {
                    GlStateManager.func_179094_E();
                    // Sneaking NPCs are shifted 0.2 on y, the same sneak offset the body and leg
                    // layers use.
                    if (customNPC.func_70093_af())
                        GlStateManager.func_179109_b(0, 0.2f, 0);
                    // Moves the matrix onto the NPC's arm for this side; 0.0625 is one sixteenth,
                    // the size of one model pixel.
                    model.func_187073_a(0.0625F, side);
                    if (side == EnumHandSide.LEFT) {
                        // The offsets are mirrored: x is -0.315 for the left arm and +0.315 for
                        // the right, with the same -0.125 on y.
                        GlStateManager.func_179109_b(-0.315f, -0.125f, 0);
                    } else {
                        GlStateManager.func_179109_b(0.315f, -0.125f, 0);
                    }

                    // Resets the colour to opaque white so a tint left by an earlier draw does not
                    // colour the armor.
                    GlStateManager.func_179131_c(1f, 1f, 1f, 1f);

                    GlStateManager.func_179091_B();

                    String path = TagUtils.getSkin(chest, armorType);
                    // The texture is looked up under the exw domain; a skin name of "x" binds
                    // exw:skins/armor/x.png.
                    Minecraft.func_71410_x().func_175598_ae().field_78724_e.func_110577_a(new ResourceLocation("exw", "skins/armor/" + path + ".png"));
                    GlStateManager.func_179152_a(1f, 1f, 1f);
                    if (side == EnumHandSide.LEFT) {
                        armorModel.renderLeftArm(scale);
                    } else {
                        armorModel.renderRightArm(scale);
                    }
                    GlStateManager.func_179121_F();
                }
            }
        }
    }

    /**
     * Returns true, the same value the body, head and leg layers return.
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
