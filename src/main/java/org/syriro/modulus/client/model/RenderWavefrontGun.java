/*
 * Draws a gun model built from named groups of an IModelCustom in four views: world entity,
 * third-person held, worn on the back, and first person. renderGun first sets up a transform for
 * the view. It then draws each group of the gun, giving every moving part its own push/pop pair
 * and driving it with interpolated values from the AnimStateMachine and AnimationUtils. In first
 * person, getStaticArmState and RenderGun.getMovingArmState turn the animation state into a pose
 * name, and renderStaticArm and renderMovingArm switch on that name to pick a RenderArms call. The
 * static arm is drawn before the gun parts and the moving arm after them. The first-person path
 * also writes shared state: the ClientRenderHooks aiming flags, the AnimationUtils sway and switch
 * values, and anim.isGunEmpty.
 */
package org.syriro.modulus.client.model;

import java.util.Objects;
import java.util.Optional;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;
import org.syriro.modulus.ModConfig;
import org.syriro.modulus.api.anim.AnimationUtils;
import org.syriro.modulus.api.anim.WeaponAnimation;
import org.syriro.modulus.api.anim.WeaponAnimations;
import org.syriro.modulus.api.client.model.GunModelConfig;
import org.syriro.modulus.api.client.model.IModelCustom;
import org.syriro.modulus.client.ClientRenderHooks;
import org.syriro.modulus.client.ClientVariables;
import org.syriro.modulus.client.anim.AnimStateMachine;
import org.syriro.modulus.client.anim.StateEntry;
import org.syriro.modulus.client.anim.StateType;
import org.syriro.modulus.client.model.objects.CustomItemRenderType;
import org.syriro.modulus.client.model.objects.CustomItemRenderer;
import org.syriro.modulus.common.TagUtils;
import org.syriro.modulus.common.guns.AttachmentEnum;
import org.syriro.modulus.common.guns.AttachmentType;
import org.syriro.modulus.common.guns.GunType;
import org.syriro.modulus.common.guns.ItemAttachment;
import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.common.guns.WeaponFireMode;

/**
 * Relies on the inherited renderEngine field and bindTexture. renderGun fills renderEngine the
 * first time it is null, and the rotation helper needs it.
 */
public class RenderWavefrontGun extends CustomItemRenderer {

    /**
     * Chooses the pose name for the arm that stays on the gun. The first matching test wins, so
     * the order of the tests sets their priority. Returns one of "ToFrom", "Pump", "Charge",
     * "Bolt", "Default" or "Reload". renderStaticArm switches on exactly these strings, so a new
     * name here needs a matching case there.
     */
    public static String getStaticArmState(EntityPlayer player, ItemStack gunStack, GunType gunType,
                                           AnimStateMachine anim) {
        Optional<StateEntry> currentShootState = anim.getShootState();
        Optional<StateEntry> currentReloadState = anim.getReloadState();
        float pumpCurrent = currentShootState
                .filter(stateEntry -> stateEntry.stateType == StateType.PUMP_OUT
                        || stateEntry.stateType == StateType.PUMP_IN)
                .map(stateEntry -> stateEntry.currentValue)
                .orElse(1.0f);
        // Charge progress comes from the reload state first. When a reload state exists but is not
        // CHARGE or UN_CHARGE, the result is 1.0 and the shoot state is never consulted. For
        // example, a TILT reload state gives 1.0 even while the shoot state is CHARGE at 0.3. Only
        // with no reload state does a shoot CHARGE or UN_CHARGE value get used. 1.0 means the
        // handle is at rest, so it fails the thresholds below.
        float chargeCurrent = currentReloadState
                .map(stateEntry -> stateEntry.stateType == StateType.CHARGE
                        || stateEntry.stateType == StateType.UN_CHARGE ? stateEntry.currentValue : 1.0F)
                .orElseGet(() -> currentShootState
                        .filter(entry -> entry.stateType == StateType.CHARGE
                                || entry.stateType == StateType.UN_CHARGE)
                        .map(entry -> entry.currentValue)
                        .orElse(1.0F));
        // In this branch the pose tests use the Right arm in every isType check. A charge pose
        // needs progress below 0.66, against 0.9 in the other branch.
        if (gunType.gunModelConfig.leftHandAmmo) {
            // Hand moves between the gun and the magazine outrank every other pose, in either the
            // reload or the shoot state. This keeps the arm travelling even while a pump, charge
            // or bolt config also matches.
            if ((anim.isReloadState(StateType.MOVE_HANDS) || anim.isReloadState(StateType.RETURN_HANDS)))
                return "ToFrom";
            else if ((anim.isShootState(StateType.MOVE_HANDS) || anim.isShootState(StateType.RETURN_HANDS)))
                return "ToFrom";
            else if (!anim.isReloading(player, gunStack)
                    && gunType.gunModelConfig.isType(ModelGun.EnumArm.Right, ModelGun.EnumAction.Pump))
                return "Pump";
            else if (chargeCurrent < 0.66 && gunType.gunModelConfig
                    .isType(ModelGun.EnumArm.Right, ModelGun.EnumAction.Charge)
                    && chargeCurrent != -1.0F)
                return "Charge";
            else if ((anim.isReloadState(StateType.CHARGE) || anim.isReloadState(StateType.UN_CHARGE))
                    && gunType.gunModelConfig.isType(ModelGun.EnumArm.Right, ModelGun.EnumAction.Bolt))
                return "Bolt";
            else if ((anim.isShootState(StateType.CHARGE) || anim.isShootState(StateType.UN_CHARGE))
                    && gunType.gunModelConfig.isType(ModelGun.EnumArm.Right, ModelGun.EnumAction.Bolt))
                return "Bolt";
            else if (!anim.isReloading(player, gunStack)
                    && !gunType.gunModelConfig.isType(ModelGun.EnumArm.Right, ModelGun.EnumAction.Pump))
                return "Default";
            else
                return "Reload";
        } else {
            // Here the pump test uses the Left arm, and the charge and bolt tests use a 0.9
            // threshold. The bolt test needs no active charge state, only low progress. For
            // example, chargeCurrent 0.5 with a Right Charge config returns "Charge". When no
            // charge state is present chargeCurrent is 1.0, so neither "Charge" nor "Bolt" can
            // match and the result falls through to "Default" or "Reload".
            if (!anim.isReloading(player, gunStack) && gunType.gunModelConfig
                    .isType(ModelGun.EnumArm.Left, ModelGun.EnumAction.Pump))
                return "Pump";
            else if (chargeCurrent < 0.9 && gunType.gunModelConfig
                    .isType(ModelGun.EnumArm.Right, ModelGun.EnumAction.Charge)
                    && chargeCurrent != -1.0F)
                return "Charge";
            else if (chargeCurrent < 0.9 && gunType.gunModelConfig
                    .isType(ModelGun.EnumArm.Right, ModelGun.EnumAction.Bolt))
                return "Bolt";
            else if (!anim.isReloading(player, gunStack) && !gunType.gunModelConfig
                    .isType(ModelGun.EnumArm.Left, ModelGun.EnumAction.Pump))
                return "Default";
            else
                return "Reload";
        }
    }

    /**
     * Renders one gun for the given view. For ENTITY and BACK, data is not read. For EQUIPPED and
     * EQUIPPED_FIRST_PERSON, data[1] must be an EntityLivingBase, or the cast or index fails. The
     * pushes and pops are ordered so that the three pops at the end undo the outer matrix, the gun
     * matrix and the arm matrix.
     */
    @Override
    public void renderGun(CustomItemRenderType renderType, ItemStack item, AnimStateMachine anim, GunType gunType,
                          Object... data) {
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        // Checked for null below, before any matrix is pushed. A missing model therefore throws
        // without leaving the GL matrix stack unbalanced.
        IModelCustom model = gunType.modelObject;
        GunModelConfig config = gunType.gunModelConfig;
        float min = -1.5f;
        float max = 1.5f;

        // Uniform in [-1.5, 1.5): min + nextFloat * 3. For example, nextFloat 0.25 gives -0.75. A
        // fresh Random is used each call, so the sign and size of the recoil shake change every
        // frame.
        float randomShake = min + new Random().nextFloat() * (max - min);

        Optional<StateEntry> currentReloadState = anim.getReloadState();
        Optional<StateEntry> currentShootState = anim.getShootState();

        // Tilt is the TILT or UN_TILT progress when one of them is the reload state. Any other
        // reload state gives 1 while anim.tiltHold is set, and 0 otherwise. With no reload state
        // the tilt is 0. The value is handed to the reload animation in first person.
        float tiltProgress = currentReloadState.map(
                entry -> entry.stateType == StateType.TILT || entry.stateType == StateType.UN_TILT ? entry.currentValue
                        : anim.tiltHold ? 1.0F : 0.0F)
                .orElse(0.0F);

        // Equal to 1/16. It is passed to every renderOnly call, and it converts the config offsets
        // translateAll and translateSight into the same scale as the model.
        float worldScale = 0.0625f;

        // Filled on first use, because the rotation helper near the end binds its texture through
        // renderEngine.
        if (renderEngine == null) {
            renderEngine = mc.field_71446_o;
        }

        Objects.requireNonNull(model, "Gun model cannot be null!");

        // Outer matrix holding the view transform. It is popped by the last call in the method.
        GL11.glPushMatrix();
        switch (renderType) {
            // Item-frame/world placement: the model shifts by -0.5 on x, then by the per-gun
            // itemFrameOffset.
            case ENTITY:
                GL11.glTranslatef(-0.5f + gunType.gunModelConfig.itemFrameOffset.x, gunType.gunModelConfig.itemFrameOffset.y, gunType.gunModelConfig.itemFrameOffset.z);
                GL11.glRotatef(0f, 0.0f, 0.0f, 1.0f);
                break;
            case EQUIPPED:
                // The caller must put the holding entity at data[1]. A crouching state is detected
                // from it.
                EntityLivingBase entityLivingBase = (EntityLivingBase) data[1];
                float crouchOffset = 0.0F;
                // The crouch drop is added to thirdPersonOffset.y, and that translation runs after
                // glScalef. The drop is therefore scaled too: thirdPersonScale 0.5 turns -0.18
                // into -0.09.
                if (entityLivingBase.func_70093_af()) {
                    crouchOffset = -0.18F;
                }
                GL11.glRotatef(0f, 1.0f, 0.0f, 0.0f);
                GL11.glRotatef(-90f, 0.0f, 1.0f, 0.0f);
                GL11.glRotatef(90f, 0.0f, 0.0f, 1.0f);
                GL11.glTranslatef(0.25f, 0.f, -0.05f);
                GL11.glScalef(1.0f, 1.0f, 1.0f);
                // The scale comes before the offset translation, so thirdPersonOffset is given in
                // scaled units.
                GL11.glScalef(gunType.gunModelConfig.thirdPersonScale, gunType.gunModelConfig.thirdPersonScale,
                        gunType.gunModelConfig.thirdPersonScale);
                GL11.glTranslatef(gunType.gunModelConfig.thirdPersonOffset.x,
                        gunType.gunModelConfig.thirdPersonOffset.y + crouchOffset,
                        gunType.gunModelConfig.thirdPersonOffset.z);
                break;
            case BACK:
                // The scale comes first, so both translations below are multiplied by
                // thirdPersonScale.
                GL11.glScalef(gunType.gunModelConfig.thirdPersonScale, gunType.gunModelConfig.thirdPersonScale,
                        gunType.gunModelConfig.thirdPersonScale); // Scale
                GL11.glTranslatef(-0.2f, 0.5f, 0.3f); // Replace the item
                GL11.glTranslatef(gunType.gunModelConfig.backPersonOffset.x, gunType.gunModelConfig.backPersonOffset.y,
                        gunType.gunModelConfig.backPersonOffset.z); // Replace the item
                // glRotatef normalises its axis. (0, 20, 0) is therefore the y axis, and (0, 0,
                // -90) is the negative z axis, so that call turns 90 degrees the other way about
                // z.
                GL11.glRotatef(90f, 0.0f, 20f, 0.0f);
                GL11.glRotatef(90f, 0.0f, 0.0f, -90f);
                GL11.glRotatef(90f, 20f, 0.0f, 0.0f); // Spin the item to horizontal
                // The axis (0, 0, 20) normalises to z, so this adds a 20 degree tilt about z.
                GL11.glRotatef(20f, 0.0f, 0.0f, 20f); // Set the item to an oblique state
                break;
            case EQUIPPED_FIRST_PERSON:
                entityLivingBase = (EntityLivingBase) data[1];
                // Crouch zoom is cancelled while reloading or in a CHARGE reload state. Otherwise
                // it is the config value, scaled later by the crouch switch and added only to the
                // x translation.
                float crouchZoom = anim.isReloading(player, item) ? 0.0F
                        : anim.isReloadState(StateType.CHARGE) ? 0.0F
                        : gunType.gunModelConfig.crouchZoom;
                // Multiplies every sprint offset. When the reload switch is 0 the sprint pose adds
                // nothing, and the recoil check at the end of this case sets it to 0.
                float hipRecover = AnimationUtils.getReloadSwitch();
                // Hip rotation is the config hip rotation plus the sprint rotation weighted by the
                // sprint switch and hipRecover. For example, hip x 2, sprint x 10, sprint switch
                // 0.5 and hipRecover 1 give 7.
                Vector3f customHipRotation = new Vector3f(gunType.gunModelConfig.rotateHipPosition.x
                        + gunType.gunModelConfig.sprintRotate.x * AnimationUtils.getSprintSwitch() * hipRecover,
                        gunType.gunModelConfig.rotateHipPosition.y
                                + gunType.gunModelConfig.sprintRotate.y * AnimationUtils.getSprintSwitch() * hipRecover,
                        gunType.gunModelConfig.rotateHipPosition.z
                                + gunType.gunModelConfig.sprintRotate.z * AnimationUtils.getSprintSwitch() * hipRecover);
                Vector3f customHipTranslate = new Vector3f(gunType.gunModelConfig.translateHipPosition.x
                        + gunType.gunModelConfig.sprintTranslate.x * AnimationUtils.getSprintSwitch() * hipRecover,
                        gunType.gunModelConfig.translateHipPosition.y
                                + gunType.gunModelConfig.sprintTranslate.y * AnimationUtils.getSprintSwitch() * hipRecover,
                        gunType.gunModelConfig.translateHipPosition.z
                                + gunType.gunModelConfig.sprintTranslate.z * AnimationUtils.getSprintSwitch() * hipRecover);
                Vector3f customAimRotation = new Vector3f(gunType.gunModelConfig.rotateAimPosition.x,
                        gunType.gunModelConfig.rotateAimPosition.y,
                        gunType.gunModelConfig.rotateAimPosition.z);
                // When the sight slot returns anything other than ItemStack.field_190927_a,
                // rotateSight replaces rotateAimPosition as the aim rotation.
                if (GunType.getAttachment(item, AttachmentEnum.SIGHT) != ItemStack.field_190927_a) {
                    customAimRotation = new Vector3f(gunType.gunModelConfig.rotateSight.x,
                            gunType.gunModelConfig.rotateSight.y,
                            gunType.gunModelConfig.rotateSight.z);
                }
                Vector3f customAimTranslate = new Vector3f(gunType.gunModelConfig.translateAimPosition.x,
                        gunType.gunModelConfig.translateAimPosition.y,
                        gunType.gunModelConfig.translateAimPosition.z);
                // Writes the ADS value back into AnimationUtils, forcing it to 0 while reloading.
                // Every later read in this call sees 0 during a reload, including the blend, the
                // bob choice and the scope flags, so the hip pose is shown.
                AnimationUtils.setAdsSwitch(anim.isReloading(player, item) ? 0.0F : AnimationUtils.getAdsSwitch());
                // Every hip/aim pair blends as hip - (aim + hip) * ads, so the hip pose shows at
                // ads 0 and a pose built from the aim values alone shows at ads 1. For example,
                // translateX is -1.3 + hipX at ads 0 and -1.3 - aimX at ads 1.
                float rotateX = 0.0F + customHipRotation.x
                        - (0.0F + customAimRotation.x + customHipRotation.x) * AnimationUtils.getAdsSwitch();
                // At ADS 1 the sway terms cancel, and this reduces to 45 - aimY. By the same sum,
                // rotateX and rotateZ reduce to -aim, translateY to 0.898 - aimY, and translateZ
                // to -1.4 - aimZ. Sway therefore only shows away from full aim.
                float rotateY = 46.0F + customHipRotation.y + AnimationUtils.getSwayHorizontal()
                        - (1.0F + customAimRotation.y + customHipRotation.y + AnimationUtils.getSwayHorizontal())
                        * (AnimationUtils.getAdsSwitch());
                float rotateZ = 1.0F + customHipRotation.z + AnimationUtils.getSwayVertical()
                        - (1.0F + customAimRotation.z + customHipRotation.z + AnimationUtils.getSwayVertical())
                        * (AnimationUtils.getAdsSwitch());
                float translateX = -1.3F + customHipTranslate.x
                        - (0.0F + customAimTranslate.x + customHipTranslate.x) * (AnimationUtils.getAdsSwitch());
                float translateY = 0.834F + customHipTranslate.y
                        - (-0.064F + customAimTranslate.y + customHipTranslate.y) * (AnimationUtils.getAdsSwitch());
                float translateZ = -1.05F + customHipTranslate.z
                        - (0.35F + customAimTranslate.z + customHipTranslate.z) * (AnimationUtils.getAdsSwitch());
                // Bob strength is picked from a table. When func_70051_ag is false: 0.7 at ADS 0
                // and not reloading, 0.3 at ADS 0 while reloading, and 0.2 at any other ADS value.
                // When it is true: 0.75 at ADS 0 and not reloading, 0.15 at other ADS values, and
                // 0.4 while reloading. The next line multiplies the result by 1.5, so 0.7 becomes
                // 1.05.
                float bobModifier =
                        !entityLivingBase.func_70051_ag()
                                ? AnimationUtils.getAdsSwitch() == 0.0F
                                ? !anim.isReloading(player, item) ? 0.7F : 0.3F
                                : 0.2F
                                : !anim.isReloading(player, item) ? AnimationUtils.getAdsSwitch() == 0.0F ? 0.75F : 0.15F
                                : 0.4F;
                bobModifier *= 1.5F;
                // func_175606_aa is cast to EntityPlayer, so a non-player result throws
                // ClassCastException here.
                EntityPlayer entityPlayer = (EntityPlayer) mc.func_175606_aa();
                // bobModifier scales both the per-tick delta and the final sum, so walkProgress
                // grows with the square of the modifier.
                float walkDelta =
                        (entityPlayer.field_70140_Q - entityPlayer.field_70141_P) * bobModifier;
                float walkProgress = -(entityPlayer.field_70140_Q + walkDelta * AnimationUtils.getSmoothing())
                        * bobModifier;
                // Both bobs interpolate from the earlier field to the later one using the
                // smoothing factor, then apply bobModifier.
                float yawBob = (entityPlayer.field_71107_bF
                        + (entityPlayer.field_71109_bG - entityPlayer.field_71107_bF) * AnimationUtils.getSmoothing())
                        * bobModifier;
                float pitchBob =
                        (entityPlayer.field_70727_aS
                                + (entityPlayer.field_70726_aT - entityPlayer.field_70727_aS) * AnimationUtils
                                .getSmoothing())
                                * bobModifier;
                // The sideways shift is half of func_76126_a(walkProgress * PI) * yawBob. The
                // vertical shift is negated after Math.abs, so the gun can only dip below its rest
                // height.
                GlStateManager.func_179109_b(MathHelper.func_76126_a(walkProgress * (float) Math.PI) * yawBob * 0.5F,
                        -Math.abs(MathHelper.func_76134_b(walkProgress * (float) Math.PI) * yawBob), 0.0F);
                // Roll about z follows the same walk phase at three times yawBob. Pitch about x
                // uses an absolute value offset by 0.2 radians at five times yawBob, then adds
                // pitchBob.
                GlStateManager.func_179114_b(MathHelper.func_76126_a(walkProgress * (float) Math.PI) * yawBob * 3.0F, 0.0F, 0.0F, 1.0F);
                GlStateManager.func_179114_b(Math.abs(MathHelper.func_76134_b(walkProgress * (float) Math.PI - 0.2F) * yawBob) * 5.0F, 1.0F, 0.0F,
                        0.0F);
                GlStateManager.func_179114_b(pitchBob, 1.0F, 0.0F, 0.0F);
                // These rotations come after the bob, so the bob acts in view space and the gun
                // pose is layered on top. Only the x translation receives the crouch zoom.
                GL11.glRotatef(rotateX, 1f, 0f, 0f);
                GL11.glRotatef(rotateY, 0f, 1f, 0f);
                GL11.glRotatef(rotateZ, 0f, 0f, 1f);
                GL11.glTranslatef(translateX + (crouchZoom * AnimationUtils.getCrouchSwitch()), 0, 0);
                GL11.glTranslatef(0, translateY, 0);
                GL11.glTranslatef(0, 0, translateZ);
                // Scoped guns shift by gunOffsetScoping and set isAimingScope only at ADS exactly
                // 1.0. Guns without a scope set isAiming instead. Any partial ADS value clears the
                // matching flag.
                if (gunType.scopeType != null) {
                    if (AnimationUtils.getAdsSwitch() == 1.0F) {
                        GL11.glTranslatef(gunType.gunModelConfig.gunOffsetScoping, 0.0F, 0.0F);
                        if (!ClientRenderHooks.isAimingScope) {
                            ClientRenderHooks.isAimingScope = true;
                        }
                    } else if (ClientRenderHooks.isAimingScope) {
                        ClientRenderHooks.isAimingScope = false;
                    }
                } else {
                    if (AnimationUtils.getAdsSwitch() == 1.0F) {
                        if (!ClientRenderHooks.isAiming) {
                            ClientRenderHooks.isAiming = true;
                        }
                    } else {
                        if (ClientRenderHooks.isAiming) {
                            ClientRenderHooks.isAiming = false;
                        }
                    }
                }
                // The reload animation is looked up by name from the gun type. When none is
                // registered it is skipped, and the arm and gun then show no reload motion from
                // it.
                if (anim.isReloading(player, item)) {
                    if (WeaponAnimations.getAnimation(gunType.getReloadAnimation()) != null) {
                        WeaponAnimations.getAnimation(gunType.getReloadAnimation()).onGunAnimation(tiltProgress, anim);
                    }
                }
                // Recoil is interpolated as r = last + (current - last) * smoothing. The gun is
                // pushed back along x by r * modelRecoilBackwards and tilted about z by r *
                // modelRecoilUpwards. For example, last 0, current 1 and smoothing 0.5 give r =
                // 0.5.
                GL11.glTranslatef(
                        -(anim.lastGunRecoil + (anim.gunRecoil - anim.lastGunRecoil) * AnimationUtils.getSmoothing())
                                * gunType.gunModelConfig.modelRecoilBackwards,
                        0.0F, 0.0F);
                GL11.glRotatef(
                        (anim.lastGunRecoil + (anim.gunRecoil - anim.lastGunRecoil) * AnimationUtils.getSmoothing())
                                * gunType.gunModelConfig.modelRecoilUpwards,
                        0f, 0f, 1f);
                // Shake uses -last + (current - last) * smoothing, times randomShake and
                // modelRecoilShake, on the y axis and then the x axis. For example, last 0.2,
                // current 0.6 and smoothing 0.5 give 0, so there is no shake.
                GL11.glRotatef(
                        (-anim.lastGunRecoil + (anim.gunRecoil - anim.lastGunRecoil) * AnimationUtils.getSmoothing())
                                * randomShake * gunType.gunModelConfig.modelRecoilShake,
                        0f, 1f, 0f);
                GL11.glRotatef(
                        (-anim.lastGunRecoil + (anim.gunRecoil - anim.lastGunRecoil) * AnimationUtils.getSmoothing())
                                * randomShake * gunType.gunModelConfig.modelRecoilShake,
                        1f, 0f, 0f);
                // While recoil is above 0.1 and func_70051_ag is true, sway and the reload and
                // sprint switches are zeroed. The values for this frame are already read, so the
                // effect starts next frame, where hipRecover 0 removes the sprint pose.
                if (anim.gunRecoil > 0.1F && entityPlayer.func_70051_ag()) {
                    AnimationUtils.setSwayHorizontal(0.0F);
                    AnimationUtils.setSwayVertical(0.0F);
                    AnimationUtils.setSwayHorizontalEP(0.0F);
                    AnimationUtils.setSwayVerticalEP(0.0F);
                    AnimationUtils.setReloadSwitch(0.0F);
                    AnimationUtils.setSprintSwitch(0.0F);
                }
                break;
            default:
                break;
        }
        // The static arm is drawn inside the view transform but before the modelScale push, so
        // modelScale does not resize it.
        if (renderType == CustomItemRenderType.EQUIPPED_FIRST_PERSON) {
            if (gunType.gunModelConfig.hasArms()) {
                renderStaticArm(mc.field_71439_g, item, gunType, model, anim, currentReloadState);
            }
        }
        // The gun texture must be bound here, after renderStaticArm, because that method binds the
        // player skin. The texture path comes from TagUtils.getSkin.
        GL11.glPushMatrix();
        float modelScale = gunType.gunModelConfig.modelScale;
        String path = TagUtils.getSkin(item, gunType);
        this.bindTexture(gunType.contentPackType, "guns", path);
        GL11.glScalef(modelScale, modelScale, modelScale);
        // This translation runs after the model scale, so translateAll is multiplied by
        // modelScale. y and z are negated.
        GL11.glTranslatef(gunType.gunModelConfig.translateAll.x * worldScale,
                -gunType.gunModelConfig.translateAll.y * worldScale,
                -gunType.gunModelConfig.translateAll.z * worldScale);
        // Every attachment slot whose stack holds an ItemAttachment of type SIGHT adds
        // translateSight. The shift stays in this matrix, so it moves every gun group drawn before
        // the pop at the end.
        for (AttachmentEnum attachment : AttachmentEnum.values()) {
            ItemStack itemStack = GunType.getAttachment(item, attachment);
            if (itemStack.func_77973_b() instanceof ItemAttachment) {
                AttachmentType attachmentType = ((ItemAttachment) itemStack.func_77973_b()).type;
                if (attachmentType.attachmentType == AttachmentEnum.SIGHT) {
                    GL11.glTranslatef(config.translateSight.x * worldScale,
                            -config.translateSight.y * worldScale,
                            -config.translateSight.z * worldScale);
                }
            }
        }
        // Rendering Static Model
        if (renderType == CustomItemRenderType.ENTITY) {
            // For the world view outside GuiInventory, GL states are set through GlStateManager
            // and RenderHelper before drawing.
            if (!(mc.field_71462_r instanceof GuiInventory)) {
                GlStateManager.func_179091_B();
                RenderHelper.func_74519_b();
                GlStateManager.func_179145_e();
                GlStateManager.func_179126_j();
            }
        }
        // The main body group has no animation of its own, so it only follows the transforms
        // above.
        model.renderOnly(worldScale, ClientVariables.GUN_MODEL);

        // The default scope is drawn here only when no sight is attached and the scope is not on
        // the slide. The slide case draws it inside the slide matrix so that it moves with the
        // slide.
        if (GunType.getAttachment(item,
                AttachmentEnum.SIGHT) == ItemStack.field_190927_a) {
            if (!config.scopeIsOnSlide) {
                model.renderOnly(worldScale, ClientVariables.DEFAULT_SCOPE);
            }
        }

        // The default barrel, stock, grip and gadget groups are drawn unconditionally.
        model.renderOnly(worldScale, ClientVariables.DEFAULT_BARREL);
        model.renderOnly(worldScale, ClientVariables.DEFAULT_STOCK);
        model.renderOnly(worldScale, ClientVariables.DEFAULT_GRIP);
        model.renderOnly(worldScale, ClientVariables.DEFAULT_GADGET);
        // When mc.field_71474_y.field_74347_j is set, the static groups are drawn a second time
        // with alpha 0.8. The colour is then reset to opaque and the gun texture is bound again
        // for the parts that follow.
        if (mc.field_71474_y.field_74347_j) {
            GL11.glPushMatrix();
            GL11.glColor4d(1.0, 1.0, 1.0, 0.8D);
            model.renderOnly(worldScale, ClientVariables.GUN_MODEL);
            model.renderOnly(worldScale, ClientVariables.DEFAULT_BARREL);
            model.renderOnly(worldScale, ClientVariables.DEFAULT_STOCK);
            model.renderOnly(worldScale, ClientVariables.DEFAULT_GRIP);
            model.renderOnly(worldScale, ClientVariables.DEFAULT_GADGET);
            GL11.glColor4d(1.0, 1.0, 1.0, 1.0);
            GL11.glPopMatrix();
            this.bindTexture(gunType.contentPackType, "guns", path);
        }

        ItemStack pumpAttachment = null;
        if (pumpAttachment == null) {
            GL11.glPushMatrix();
            // Pump progress comes from a PUMP_OUT or PUMP_IN shoot state and defaults to 1.0. The
            // interpolated value p = last + (current - last) * smoothing then drives the offsets
            // below, and p = 1 means at rest.
            float pumpCurrent = currentShootState
                    .filter(stateEntry -> stateEntry.stateType == StateType.PUMP_OUT
                            || stateEntry.stateType == StateType.PUMP_IN)
                    .map(stateEntry -> stateEntry.currentValue)
                    .orElse(1.0f);
            float pumpLast = currentShootState
                    .filter(stateEntry -> stateEntry.stateType == StateType.PUMP_OUT
                            || stateEntry.stateType == StateType.PUMP_IN)
                    .map(stateEntry -> stateEntry.lastValue)
                    .orElse(1.0f);
            // The pump group also rides the slide, shifted back by the interpolated gunSlide times
            // gunSlideDistance.
            GL11.glTranslatef(
                    -(anim.lastGunSlide + (anim.gunSlide - anim.lastGunSlide) * AnimationUtils.getSmoothing())
                            * config.gunSlideDistance, 0.0f, 0.0f);
            // For bolt actions, a CHARGE or UN_CHARGE state replaces the pump values. The shoot
            // state is checked after the reload state, so it wins when both match.
            if (config.actionType == ModelGun.EnumAction.Bolt) {
                if (anim.isReloadState(StateType.CHARGE) || anim.isReloadState(StateType.UN_CHARGE)) {
                    StateEntry boltState = anim.getReloadState().get();
                    pumpCurrent = boltState.currentValue;
                    pumpLast = boltState.lastValue;
                }
                if (anim.isShootState(StateType.CHARGE) || anim.isShootState(StateType.UN_CHARGE)) {
                    StateEntry boltState = anim.getShootState().get();
                    pumpCurrent = boltState.currentValue;
                    pumpLast = boltState.lastValue;
                }
                // The bolt rotates about boltRotationPoint: the translate-rotate-translate-back
                // order makes that point the pivot. The angle is boltRotation * (1 - |p|) about x.
                GL11.glTranslatef(config.boltRotationPoint.x, config.boltRotationPoint.y,
                        config.boltRotationPoint.z);
                GL11.glRotatef(config.boltRotation * (1.0F - Math.abs(
                        pumpLast + (pumpCurrent - pumpLast) * AnimationUtils.getSmoothing())), 1.0f, 0.0f, 0.0f);
                GL11.glTranslatef(-config.boltRotationPoint.x, -config.boltRotationPoint.y,
                        -config.boltRotationPoint.z);
            }
            // The pump handle slides back by (1 - |p|) * pumpHandleDistance. For example, p 0.25
            // gives 0.75 of the distance, and p 1 gives none.
            GL11.glTranslatef(-(1.0F - Math.abs(pumpLast + (pumpCurrent - pumpLast) * AnimationUtils.getSmoothing()))
                    * config.pumpHandleDistance, 0.0f, 0.0f);
            model.renderOnly(worldScale, ClientVariables.PUMP);
            GL11.glPopMatrix();
        }

        // Skipped when chargeHandleDistance is 0. Its offset follows pump shoot states rather than
        // charge states.
        if (config.chargeHandleDistance != 0) {
            GL11.glPushMatrix();
            float pumpCurrent = currentShootState
                    .filter(stateEntry -> stateEntry.stateType == StateType.PUMP_OUT
                            || stateEntry.stateType == StateType.PUMP_IN)
                    .map(stateEntry -> stateEntry.currentValue)
                    .orElse(1.0f);
            float pumpLast = currentShootState
                    .filter(stateEntry -> stateEntry.stateType == StateType.PUMP_OUT
                            || stateEntry.stateType == StateType.PUMP_IN)
                    .map(stateEntry -> stateEntry.lastValue)
                    .orElse(1.0f);
            GL11.glTranslatef(-(1.0F - Math.abs(pumpLast + (pumpCurrent - pumpLast) * AnimationUtils.getSmoothing()))
                    * config.chargeHandleDistance, 0.0f, 0.0f);
            model.renderOnly(worldScale, ClientVariables.CHARGE);
            GL11.glPopMatrix();
        }

        // The slide group and the parts mounted on it are drawn only when the SLIDE slot's stack
        // answers true to func_190926_b.
        if (GunType.getAttachment(item,
                AttachmentEnum.SLIDE).func_190926_b()) {
            GL11.glPushMatrix();
            // Slide charge comes only from a CHARGE or UN_CHARGE reload state. It defaults to 1.0,
            // which adds no charge offset.
            float currentCharge = currentReloadState
                    .filter(stateEntry -> stateEntry.stateType == StateType.CHARGE
                            || stateEntry.stateType == StateType.UN_CHARGE)
                    .map(stateEntry -> stateEntry.currentValue)
                    .orElse(1.0f);
            float lastCharge = currentReloadState
                    .filter(stateEntry -> stateEntry.stateType == StateType.CHARGE
                            || stateEntry.stateType == StateType.UN_CHARGE)
                    .map(stateEntry -> stateEntry.lastValue)
                    .orElse(1.0f);
            GL11.glTranslatef(
                    -(anim.lastGunSlide + (anim.gunSlide - anim.lastGunSlide) * AnimationUtils.getSmoothing())
                            * config.gunSlideDistance, 0.0f, 0.0f);
            // Added to the gunSlide shift: the slide moves back by (1 - |c|) *
            // chargeHandleDistance, where c is the interpolated charge.
            GL11.glTranslatef(-(1.0F - Math.abs(lastCharge + (currentCharge - lastCharge) * AnimationUtils.getSmoothing()))
                    * config.chargeHandleDistance, 0.0f, 0.0f);
            model.renderOnly(worldScale, ClientVariables.SLIDE);
            // The slide-mounted default scope shares this matrix, so it moves with the slide.
            if (GunType.getAttachment(item,
                    AttachmentEnum.SIGHT).func_190926_b()) {
                if (config.scopeIsOnSlide) {
                    model.renderOnly(worldScale, ClientVariables.DEFAULT_SCOPE);
                }
            }
            if (config.switchIsOnSlide) {
                GL11.glPushMatrix();
                WeaponFireMode fireMode = GunType.getFireMode(item);
                // SEMI, FULL and BURST each have their own config angle. Any other mode, including
                // null, gives 0, because the comparisons use == and never dereference fireMode.
                float switchAngle = fireMode == WeaponFireMode.SEMI ? config.switchSemiRot
                        : fireMode == WeaponFireMode.FULL ? config.switchAutoRot
                        : fireMode == WeaponFireMode.BURST ? config.switchBurstRot : 0.0F;
                GL11.glTranslatef(config.switchRotationPoint.x, config.switchRotationPoint.y,
                        config.switchRotationPoint.z);
                GL11.glRotatef(switchAngle, 0.0f, 0.0f, 1.0f);
                GL11.glTranslatef(-config.switchRotationPoint.x, -config.switchRotationPoint.y,
                        -config.switchRotationPoint.z);
                model.renderOnly(worldScale, ClientVariables.SWITCH);
                GL11.glPopMatrix();
            }
            GL11.glPopMatrix();
        }

        // The hammer pivots on hammerRotationPoint, starting from a fixed 50 degrees and closing
        // by twice anim.hammerRotation. For example, hammerRotation 10 gives 30 degrees.
        GL11.glPushMatrix();
        GL11.glTranslatef(config.hammerRotationPoint.x, config.hammerRotationPoint.y, config.hammerRotationPoint.z);
        GL11.glRotatef(50.0F, 0.0f, 0.0f, 1.0f);
        GL11.glRotatef(-anim.hammerRotation * 2.0F, 0.0f, 0.0f, 1.0f);
        GL11.glTranslatef(-config.hammerRotationPoint.x, -config.hammerRotationPoint.y, -config.hammerRotationPoint.z);
        model.renderOnly(worldScale, ClientVariables.HAMMER);
        GL11.glPopMatrix();

        // The lever uses the same pump interpolation and turns about z by leverRotation * (1 -
        // |p|) around leverRotationPoint.
        GL11.glPushMatrix();
        float pumpCurrent = currentShootState
                .filter(stateEntry -> stateEntry.stateType == StateType.PUMP_OUT
                        || stateEntry.stateType == StateType.PUMP_IN)
                .map(stateEntry -> stateEntry.currentValue)
                .orElse(1.0f);
        float pumpLast = currentShootState
                .filter(stateEntry -> stateEntry.stateType == StateType.PUMP_OUT
                        || stateEntry.stateType == StateType.PUMP_IN)
                .map(stateEntry -> stateEntry.lastValue)
                .orElse(1.0f);
        GL11.glTranslatef(config.leverRotationPoint.x, config.leverRotationPoint.y, config.leverRotationPoint.z);
        GL11.glRotatef(config.leverRotation * (1.0F - Math.abs(pumpLast + (pumpCurrent - pumpLast) * AnimationUtils.getSmoothing())), 0.0f, 0.0f, 1.0f);
        GL11.glTranslatef(-config.leverRotationPoint.x, -config.leverRotationPoint.y, -config.leverRotationPoint.z);
        model.renderOnly(worldScale, ClientVariables.LEVER_ACTION);
        GL11.glPopMatrix();

        GL11.glPushMatrix();
        GL11.glTranslatef(config.triggerRotationPoint.x, config.triggerRotationPoint.y, config.triggerRotationPoint.z);
        // The trigger angle is triggerRotation * triggerPullSwitch * 50. For example, a switch of
        // 0.5 and a rotation of 1 give 25 degrees.
        GL11.glRotatef(config.triggerRotation * (AnimationUtils.getTriggerPullSwitch() * 50.0F), 0.0f, 0.0f, 1.0f);
        GL11.glTranslatef(-config.triggerRotationPoint.x, -config.triggerRotationPoint.y, -config.triggerRotationPoint.z);
        model.renderOnly(worldScale, ClientVariables.TRIGGER);
        GL11.glPopMatrix();

        // For guns whose switch sits on the body, the switch is drawn here, outside the slide
        // matrix, so it is not moved by the slide.
        if (!config.switchIsOnSlide) {
            GL11.glPushMatrix();
            WeaponFireMode fireMode = GunType.getFireMode(item);
            float switchAngle = fireMode == WeaponFireMode.SEMI ? config.switchSemiRot
                    : fireMode == WeaponFireMode.FULL ? config.switchAutoRot
                    : fireMode == WeaponFireMode.BURST ? config.switchBurstRot : 0.0F;
            GL11.glTranslatef(config.switchRotationPoint.x, config.switchRotationPoint.y, config.switchRotationPoint.z);
            GL11.glRotatef(switchAngle, 0.0f, 0.0f, 1.0f);
            GL11.glTranslatef(-config.switchRotationPoint.x, -config.switchRotationPoint.y, -config.switchRotationPoint.z);
            model.renderOnly(worldScale, ClientVariables.SWITCH);
            GL11.glPopMatrix();
        }

        GL11.glPushMatrix();
        // The cylinder turns about x by tilt * cylinderRotation around cylinderRotationPoint,
        // using the same tilt rule as the reload animation.
        float updatedTiltProgress = currentReloadState.map(
                stateEntry -> stateEntry.stateType == StateType.TILT || stateEntry.stateType == StateType.UN_TILT
                        ? stateEntry.currentValue
                        : anim.tiltHold ? 1.0F : 0.0F)
                .orElse(0.0F);
        GL11.glTranslatef(config.cylinderRotationPoint.x, config.cylinderRotationPoint.y,
                config.cylinderRotationPoint.z);
        GL11.glRotatef(updatedTiltProgress * config.cylinderRotation, 1.0f, 0.0f, 0.0f);
        GL11.glTranslatef(-config.cylinderRotationPoint.x, -config.cylinderRotationPoint.y,
                -config.cylinderRotationPoint.z);
        model.renderOnly(worldScale, ClientVariables.REVOLVER_BARREL);
        GL11.glPopMatrix();

        boolean isAmmoEmpty = !ItemGun.hasNextShot(item);

        // With slideLockOnEmpty, the empty flag is set as soon as no shot remains. It is cleared
        // only when a shot is available and no reload is running, so the lock holds through a
        // reload.
        if (config.slideLockOnEmpty) {
            if (isAmmoEmpty) {
                anim.isGunEmpty = true;
            } else {
                if (!isAmmoEmpty && !anim.isReloading(player, item)) {
                    anim.isGunEmpty = false;
                }
            }
        }

        // The moving arm is drawn inside the gun matrix, so it follows modelScale, translateAll
        // and the sight shift. renderMovingArm divides out modelScale to keep the arm size
        // unchanged.
        GL11.glPushMatrix();
        if (gunType.gunModelConfig.hasArms()) {
            if (renderType == CustomItemRenderType.EQUIPPED_FIRST_PERSON) {
                GL11.glPushMatrix();
                renderMovingArm(mc.field_71439_g, item, gunType.gunModelConfig, anim, currentReloadState);
                GL11.glPopMatrix();
            } else {
                if (renderType == CustomItemRenderType.EQUIPPED_FIRST_PERSON) {
                    renderMovingArm(mc.field_71439_g, item, gunType.gunModelConfig, anim, currentReloadState);
                }
            }
        }
        // Pops the arm matrix. The rotation helper then draws in its own push/pop at
        // config.rotationHelper when ModConfig enables it.
        GlStateManager.func_179121_F();
        if (ModConfig.INSTANCE.rotationHelper) {
            GlStateManager.func_179094_E();
            GL11.glTranslatef(config.rotationHelper.x, config.rotationHelper.y, config.rotationHelper.z);
            this.renderEngine.func_110577_a(new ResourceLocation("exw", "skins/rotatetool.png"));
            AnimationUtils.ROTATE_TOOL.renderRotateTool(worldScale);
            GlStateManager.func_179121_F();
        }
        // These two pops close the gun matrix and then the outer view matrix, in reverse order of
        // their pushes.
        GlStateManager.func_179121_F();
        GlStateManager.func_179121_F();
    }

    /**
     * Binds the player skin, then poses and draws the arm on the magazine side and its sleeve. The
     * right arm is used when leftHandAmmo is false and the left arm when it is true, and each also
     * needs its position and reload position set. A state name with no case in the switch leaves
     * the arm posed only by the current matrix and its scale.
     */
    protected void renderMovingArm(EntityPlayer player, ItemStack gunStack, GunModelConfig config, AnimStateMachine anim, Optional<StateEntry> currentState) {
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_110434_K().func_110577_a(mc.field_71439_g.func_110306_p());
        Render<AbstractClientPlayer> render = mc.func_175598_ae().func_78713_a(mc.field_71439_g);
        RenderPlayer renderPlayer = (RenderPlayer) render;
        String movingArmState = RenderGun.getMovingArmState(player, gunStack, ((ItemGun) gunStack.func_77973_b()).type, anim);
        WeaponAnimation weaponAnimation = WeaponAnimations.getAnimation(config.reloadAnimation);
        // Uses the same tilt rule as renderGun, and passes the result to the load, unload and
        // reload pose calls.
        float tiltProgress = currentState.map(
                stateEntry -> stateEntry.stateType == StateType.TILT || stateEntry.stateType == StateType.UN_TILT
                        ? stateEntry.currentValue
                        : anim.tiltHold ? 1.0F : 0.0F)
                .orElse(0.0F);
        GL11.glPushMatrix();
        // Undoes modelScale applied by the caller. For example, modelScale 2 scales by 0.5, so the
        // arm keeps player size.
        GL11.glScalef(1.0f / config.modelScale, 1.0f / config.modelScale, 1.0f / config.modelScale);

        if (!config.leftHandAmmo && config.rightArmPos != null && config.rightArmReloadPos != null) {
            GL11.glPushMatrix();
            switch (movingArmState) {
                case "Pump":
                    RenderArms.renderArmPump(config, anim, AnimationUtils.getSmoothing(), config.rightArmRot, config.rightArmPos, config.leftHandAmmo);
                    break;
                case "Bolt":
                    RenderArms.renderArmBolt(config, anim, AnimationUtils.getSmoothing(), config.rightArmChargeRot, config.rightArmChargePos, config.leftHandAmmo);
                    break;
                case "Default":
                    RenderArms.renderArmDefault(config.rightArmRot, config.rightArmPos, true, config.leftHandAmmo);
                    break;
                case "Load":
                    RenderArms.renderArmLoad(anim, weaponAnimation, tiltProgress, config.rightArmReloadRot, config.rightArmReloadPos, config.rightArmRot, config.rightArmPos, config.leftHandAmmo);
                    break;
                case "Unload":
                    RenderArms.renderArmUnload(anim, weaponAnimation, tiltProgress, config.rightArmReloadRot, config.rightArmReloadPos, config.rightArmRot, config.rightArmPos, config.leftHandAmmo);
                    break;
                case "Reload":
                    RenderArms.renderArmReload(anim, weaponAnimation, tiltProgress, config.rightArmReloadRot, config.rightArmReloadPos, config.rightArmRot, config.rightArmPos, config.leftHandAmmo);
                    break;
            }

            // The scale runs after the pose call, so it sizes the arm in its posed space.
            GL11.glScalef(config.rightArmScale.x, config.rightArmScale.y, config.rightArmScale.z);
            renderPlayer.func_177087_b().func_78087_a(0, 0, 0, 0, 0, 0.0625f, player);
            renderPlayer.func_177087_b().field_178723_h.field_82906_o = 0;

            // Draws the right arm through the player renderer, then its sleeve through RenderGun.
            renderPlayer.func_177138_b(mc.field_71439_g);

            RenderGun.renderRightSleeve(player, renderPlayer.func_177087_b());
            GL11.glPopMatrix();
        }
        // The left branch adds a "Charge" case, and the right branch adds a "Bolt" case.
        if (config.leftHandAmmo && config.leftArmPos != null && config.leftArmReloadPos != null) {
            GL11.glPushMatrix();
            switch (movingArmState) {
                case "Charge":
                    RenderArms.renderArmCharge(config, anim, AnimationUtils.getSmoothing(), config.leftArmChargeRot, config.leftArmChargePos, config.leftArmRot, config.leftArmPos, config.leftHandAmmo);
                    break;
                case "Pump":
                    RenderArms.renderArmPump(config, anim, AnimationUtils.getSmoothing(), config.leftArmRot, config.leftArmPos, config.leftHandAmmo);
                    break;
                case "Default":
                    RenderArms.renderArmDefault(config.leftArmRot, config.leftArmPos, false, config.leftHandAmmo);
                    break;
                case "Load":
                    RenderArms.renderArmLoad(anim, weaponAnimation, tiltProgress, config.leftArmReloadRot, config.leftArmReloadPos, config.leftArmRot, config.leftArmPos, config.leftHandAmmo);
                    break;
                case "Unload":
                    RenderArms.renderArmUnload(anim, weaponAnimation, tiltProgress, config.leftArmReloadRot, config.leftArmReloadPos, config.leftArmRot, config.leftArmPos, config.leftHandAmmo);
                    break;
                case "Reload":
                    RenderArms.renderArmReload(anim, weaponAnimation, tiltProgress, config.leftArmReloadRot, config.leftArmReloadPos, config.leftArmRot, config.leftArmPos, config.leftHandAmmo);
                    break;
            }

            GL11.glScalef(config.leftArmScale.x, config.leftArmScale.y, config.leftArmScale.z);
            renderPlayer.func_177087_b().field_178724_i.field_82908_p = 0;
            renderPlayer.func_177139_c(mc.field_71439_g);

            RenderGun.renderLeftSleeve(player, renderPlayer.func_177087_b());

            GL11.glPopMatrix();

        }
        GL11.glPopMatrix();
    }

    /**
     * Draws the arm that holds the gun still. rightArm is true only when leftHandAmmo is set and
     * rightArmPos exists. A "ToFrom" state with actionArm Left switches to the left arm. The
     * charge vectors follow actionArm alone, while the rest follow rightArm. Every pose call
     * receives !leftHandAmmo, the opposite flag to the moving arm's calls.
     */
    protected void renderStaticArm(EntityPlayer player, ItemStack gunStack, GunType gunType, IModelCustom model,
                                   AnimStateMachine anim, Optional<StateEntry> currentState) {
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_110434_K().func_110577_a(mc.field_71439_g.func_110306_p());
        Render<AbstractClientPlayer> render = mc.func_175598_ae()
                .func_78713_a(mc.field_71439_g);
        RenderPlayer renderPlayer = (RenderPlayer) render;
        float tiltProgress = currentState.map(
                stateEntry -> stateEntry.stateType == StateType.TILT || stateEntry.stateType == StateType.UN_TILT
                        ? stateEntry.currentValue
                        : anim.tiltHold ? 1.0F : 0.0F)
                .orElse(0.0F);
        String staticArmState = getStaticArmState(player, gunStack, gunType, anim);
        GL11.glPushMatrix();
        // For example, leftHandAmmo true with rightArmPos set gives the right arm for "Default".
        // The same gun in "ToFrom" with actionArm Left draws the left arm instead.
        boolean rightArm = gunType.gunModelConfig.leftHandAmmo && gunType.gunModelConfig.rightArmPos != null;
        if (staticArmState.equals("ToFrom") && rightArm && gunType.gunModelConfig.actionArm == ModelGun.EnumArm.Left) {
            rightArm = false;
        }
        Vector3f armScale = rightArm ? gunType.gunModelConfig.rightArmScale : gunType.gunModelConfig.leftArmScale;
        Vector3f armRot = rightArm ? gunType.gunModelConfig.rightArmRot : gunType.gunModelConfig.leftArmRot;
        Vector3f armPos = rightArm ? gunType.gunModelConfig.rightArmPos : gunType.gunModelConfig.leftArmPos;
        Vector3f chargeArmRot = gunType.gunModelConfig.actionArm == ModelGun.EnumArm.Right
                ? gunType.gunModelConfig.rightArmChargeRot
                : gunType.gunModelConfig.leftArmChargeRot;
        Vector3f chargeArmPos = gunType.gunModelConfig.actionArm == ModelGun.EnumArm.Right
                ? gunType.gunModelConfig.rightArmChargePos
                : gunType.gunModelConfig.leftArmChargePos;
        Vector3f reloadArmRot = rightArm ? gunType.gunModelConfig.rightArmReloadRot
                : gunType.gunModelConfig.leftArmReloadRot;
        Vector3f reloadArmPos = rightArm ? gunType.gunModelConfig.rightArmReloadPos
                : gunType.gunModelConfig.leftArmReloadPos;

        switch (staticArmState) {
            case "Pump":
                RenderArms.renderArmPump(gunType.gunModelConfig, anim, AnimationUtils.getSmoothing(), armRot, armPos,
                        !gunType.gunModelConfig.leftHandAmmo);
                break;
            case "Charge":
                RenderArms.renderArmCharge(gunType.gunModelConfig, anim, AnimationUtils.getSmoothing(), chargeArmRot,
                        chargeArmPos, armRot, armPos, !gunType.gunModelConfig.leftHandAmmo);
                break;
            case "Bolt":
                RenderArms.renderArmBolt(gunType.gunModelConfig, anim, AnimationUtils.getSmoothing(), chargeArmRot,
                        chargeArmPos, !gunType.gunModelConfig.leftHandAmmo);
                break;
            case "Default":
                RenderArms.renderArmDefault(armRot, armPos, rightArm, !gunType.gunModelConfig.leftHandAmmo);
                break;
            case "Reload":
                RenderArms.renderStaticArmReload(tiltProgress, reloadArmRot, reloadArmPos, armRot, armPos,
                        !gunType.gunModelConfig.leftHandAmmo);
                break;
            case "ToFrom":
                RenderArms.renderToFrom(gunType.gunModelConfig, anim, AnimationUtils.getSmoothing(), chargeArmRot,
                        chargeArmPos, armRot, armPos, !gunType.gunModelConfig.leftHandAmmo);
                break;
        }

        // The scale follows the pose, so it acts in the arm's posed space before the arm and
        // sleeve are drawn.
        GL11.glScalef(armScale.x, armScale.y, armScale.z);

        if (rightArm) {
            renderPlayer.func_177138_b(mc.field_71439_g);
            RenderGun.renderRightSleeve(player, renderPlayer.func_177087_b());
        } else {
            renderPlayer.func_177139_c(mc.field_71439_g);
            RenderGun.renderLeftSleeve(player, renderPlayer.func_177087_b());
        }

        GL11.glPopMatrix();
    }

}
