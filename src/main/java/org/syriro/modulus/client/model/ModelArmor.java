package org.syriro.modulus.client.model;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;
import org.syriro.modulus.client.model.objects.TurboBase;
import org.syriro.modulus.client.model.objects.TurboBipedBase;
import org.syriro.modulus.client.tmt.ModelRendererTurbo;

/**
 * Box model of an armor piece, one part array per body part. Each array is drawn at its body
 * part's pivot and angles, so the armor follows the wearer's pose. The show flags pick which
 * arrays the worn model draws; the render methods draw one array where the caller has moved to.
 */
public class ModelArmor extends TurboBipedBase {
    public enum EnumLeg {
        LEFT,
        RIGHT
    }

    public ModelRendererTurbo[] headModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] bodyModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] leftArmModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] rightArmModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] leftLegModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] rightLegModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] leftFootModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] rightFootModel = new ModelRendererTurbo[0];

    /** Whether a chest piece also covers the legs (long coats and the like). */
    public boolean shouldChestRenderLegs = false;
    /** Extra offset when the piece is drawn on another model's bones; null for none. */
    @Nullable
    public Vector3f thirdPersonOffset = null;

    private boolean showHead = true;
    private boolean showChest = true;
    private boolean showLegs = true;
    private boolean showFeet = true;

    @Override
    protected List<ModelRendererTurbo[]> getPartArrays() {
        List<ModelRendererTurbo[]> arrays = super.getPartArrays();
        arrays.add(headModel);
        arrays.add(bodyModel);
        arrays.add(leftArmModel);
        arrays.add(rightArmModel);
        arrays.add(leftLegModel);
        arrays.add(rightLegModel);
        arrays.add(leftFootModel);
        arrays.add(rightFootModel);
        return arrays;
    }

    public void showAll(boolean show) {
        showHead = show;
        showChest = show;
        showLegs = show;
        showFeet = show;
    }

    public void showHead(boolean show) {
        showHead = show;
    }

    /** The chest covers the body and both arms. */
    public void showChest(boolean show) {
        showChest = show;
    }

    public void showLegs(boolean show) {
        showLegs = show;
    }

    public void showFeet(boolean show) {
        showFeet = show;
    }

    /**
     * Draws the shown parts on the biped's bones, whose pivots and angles the armor layer has copied
     * from the wearer's model. The pose arguments are not used to pose the bones again.
     */
    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                             float headPitch, float scale) {
        if (showHead) {
            renderOnBone(field_78116_c, headModel, scale);
        }
        if (showChest) {
            renderOnBone(field_78115_e, bodyModel, scale);
            renderOnBone(field_178724_i, leftArmModel, scale);
            renderOnBone(field_178723_h, rightArmModel, scale);
        }
        if (showLegs || (showChest && shouldChestRenderLegs)) {
            renderOnBone(field_178722_k, leftLegModel, scale);
            renderOnBone(field_178721_j, rightLegModel, scale);
        }
        if (showFeet) {
            renderOnBone(field_178722_k, leftFootModel, scale);
            renderOnBone(field_178721_j, rightFootModel, scale);
        }
    }

    /** Draws the parts at the bone's pivot and angles, scaled by modelScale. */
    public void renderOnBone(ModelRenderer bone, ModelRendererTurbo[] parts, float scale) {
        GL11.glPushMatrix();
        GL11.glTranslatef(bone.field_82906_o, bone.field_82908_p, 0.0F);
        bone.func_78794_c(scale);
        GL11.glScalef(modelScale, modelScale, modelScale);
        TurboBase.renderParts(parts, scale);
        GL11.glPopMatrix();
    }

    public void renderHead(float scale) {
        TurboBase.renderParts(headModel, scale);
    }

    public void renderChest(float scale) {
        TurboBase.renderParts(bodyModel, scale);
    }

    public void renderLeftArm(float scale) {
        TurboBase.renderParts(leftArmModel, scale);
    }

    public void renderRightArm(float scale) {
        TurboBase.renderParts(rightArmModel, scale);
    }

    public void renderLeftLeg(float scale) {
        TurboBase.renderParts(leftLegModel, scale);
    }

    public void renderRightLeg(float scale) {
        TurboBase.renderParts(rightLegModel, scale);
    }

    public void renderLeftFoot(float scale) {
        TurboBase.renderParts(leftFootModel, scale);
    }

    public void renderRightFoot(float scale) {
        TurboBase.renderParts(rightFootModel, scale);
    }
}
