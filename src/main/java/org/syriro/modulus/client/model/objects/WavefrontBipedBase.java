/*
 * Draws a biped model from a Wavefront object by rendering its named polygon groups, with four
 * flags choosing which body regions appear. The model's draw override reads the flags: when all
 * four are set it draws the whole object in one call, otherwise it draws each enabled region's
 * groups one by one. The flags stay as set until a setter changes them, so they must be set before
 * drawing. The sleeve methods draw one arm group posed by another model part's offset and angles.
 */
package org.syriro.modulus.client.model.objects;

import javax.annotation.Nonnull;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;

import org.syriro.modulus.api.client.model.WavefrontObject;

public class WavefrontBipedBase extends ModelBiped {

	/**
	 * The loaded object whose named groups every render method draws; it is set once in the
	 * constructor.
	 */
	private final WavefrontObject objModel;

	/**
	 * All region flags start true, so a new instance draws the full object until a setter turns a
	 * region off.
	 */
	private boolean showHead = true;
	private boolean showChest = true;
	private boolean showLegs = true;
	private boolean showFeet = true;

	public WavefrontBipedBase(WavefrontObject model)
	{
		this.objModel = model;
	}

	/**
	 * Ignores all pose arguments and draws the shown groups at scale (every group while all are
	 * shown), so limb swing and head angles have no effect.
	 */
	@Override
	public void func_78088_a(@Nonnull Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		if (showHead && showChest && showLegs && showFeet) {
			objModel.renderAll(scale);
			return;
		}
		// With showHead false and the rest true, the head is skipped and the steps below draw the
		// chest, arms, torso, legs and feet group by group instead of through one renderAll call.
		if (showHead)
			renderHead(scale);
		if (showChest) {
			renderChest(scale);
			renderLeftArm(scale);
			renderRightArm(scale);
		}
		if (showLegs) {
			// The torso group belongs to the legs region, not the chest.
			renderTorso(scale);
			renderLeftLeg(scale);
			renderRightLeg(scale);
		}
		if (showFeet) {
			renderLeftFoot(scale);
			renderRightFoot(scale);
		}
	}

	/**
	 * showAll(true) restores the single renderAll path in the draw override.
	 */
	public void showAll(boolean show) {
		showHead = show;
		showChest = show;
		showLegs = show;
		showFeet = show;
	}

	public void showHead(boolean show) {
		showHead = show;
	}

	/** The chest covers the body, armor and backpack groups and both arms. */
	public void showChest(boolean show) {
		showChest = show;
	}

	/** The legs cover the torso group and both legs. */
	public void showLegs(boolean show) {
		showLegs = show;
	}

	public void showFeet(boolean show) {
		showFeet = show;
	}

	/**
	 * Draws every group, whatever the flags say.
	 */
	public void render(float scale) {
		objModel.renderAll(scale);
	}

	/** ONLY USE IF YOU KNOW WHAT YOU'RE DOING */
	public void renderPart(float scale, String name) {
		objModel.renderOnly(scale, name);
	}

	/** Renders the head polygon group of the model */
	public void renderHead(float scale) {
		objModel.renderOnly(scale, "headModel");
	}

	/** Renders the body, backpack, and armor polygon groups of the model */
	public void renderChest(float scale)  {
		objModel.renderOnly(scale, "bodyModel", "armorModel", "backpackModel");
	}
	
	public void renderLeftArm(float scale) { 
		objModel.renderOnly(scale, "leftArmModel");
	}

	public void renderRightArm(float scale) {
		objModel.renderOnly(scale, "rightArmModel");
	}

	/**
	 * Moves by the part's three offset fields times worldScale and rotates about Z, then Y with
	 * the angle negated, then X. Each angle is converted from radians to degrees by 180/PI, and a
	 * zero angle skips its rotation. The first and last GlStateManager calls bracket these steps.
	 */
	public void renderLeftSleeve(ModelRenderer bodyPart, float worldScale) {
		GlStateManager.func_179094_E();
		GlStateManager.func_179109_b(bodyPart.field_78800_c * worldScale, bodyPart.field_78797_d * worldScale, bodyPart.field_78798_e * worldScale);

		if (bodyPart.field_78808_h != 0.0F)
			GlStateManager.func_179114_b(bodyPart.field_78808_h * (180F / (float) Math.PI), 0, 0, 1);

		if (bodyPart.field_78796_g != 0.0F)
			GlStateManager.func_179114_b(-bodyPart.field_78796_g * (180F / (float) Math.PI), 0, 1, 0);

		if (bodyPart.field_78795_f != 0.0F)
			GlStateManager.func_179114_b(bodyPart.field_78795_f * (180F / (float) Math.PI), 1, 0, 0);

		// Moving back by the same offset keeps the arm where it was drawn, while its rotation
		// turns about the part's point.
		GlStateManager.func_179109_b(-bodyPart.field_78800_c * worldScale, -bodyPart.field_78797_d * worldScale, -bodyPart.field_78798_e * worldScale);
		renderLeftArm(worldScale);
		GlStateManager.func_179121_F();
	}

	/**
	 * Same transform as renderLeftSleeve, but it draws the right arm group.
	 */
	public void renderRightSleeve(ModelRenderer bodyPart, float worldScale) {
		GlStateManager.func_179094_E();
		GlStateManager.func_179109_b(bodyPart.field_78800_c * worldScale, bodyPart.field_78797_d * worldScale, bodyPart.field_78798_e * worldScale);

		if (bodyPart.field_78808_h != 0.0F)
			GlStateManager.func_179114_b(bodyPart.field_78808_h * (180F / (float) Math.PI), 0, 0, 1);

		if (bodyPart.field_78796_g != 0.0F)
			GlStateManager.func_179114_b(-bodyPart.field_78796_g * (180F / (float) Math.PI), 0, 1, 0);

		if (bodyPart.field_78795_f != 0.0F)
			GlStateManager.func_179114_b(bodyPart.field_78795_f * (180F / (float) Math.PI), 1, 0, 0);

		GlStateManager.func_179109_b(-bodyPart.field_78800_c * worldScale, -bodyPart.field_78797_d * worldScale, -bodyPart.field_78798_e * worldScale);
		renderRightArm(worldScale);
		GlStateManager.func_179121_F();
	}

	public void renderLeftLeg(float scale) {
		objModel.renderOnly(scale, "leftLegModel");
	}

	public void renderRightLeg(float scale) {
		objModel.renderOnly(scale, "rightLegModel");
	}
	
	public void renderTorso(float scale) {
		objModel.renderOnly(scale, "torsoModel");
	}

	/**
	 * The feet have their own flag, separate from the legs.
	 */
	public void renderLeftFoot(float scale) {
		objModel.renderOnly(scale, "leftFootModel");
	}

	public void renderRightFoot(float scale) {
		objModel.renderOnly(scale, "rightFootModel");
	}
}
