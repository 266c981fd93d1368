/*
 * Picks an animation state machine for a gun stack (the holding player's, or one shared idle
 * machine) and then draws a box-model gun itself or hands a Wavefront gun on. For a box model it
 * places the gun for the render type and, in first person, draws the holding arm first. It then
 * draws the body and default parts, and each moving part (pump or bolt, charge handle, slide,
 * hammer, lever, trigger, fire-mode switch, cylinder) in its own pushed matrix. Each part's offset
 * comes from the machine's current reload and shoot states, smoothed between their last and
 * current values. Drawing also writes shared state: the machine's empty flag, the aiming flags on
 * ClientRenderHooks, and the ADS, sway, sprint and reload switches in AnimationUtils. The
 * ammo-handling arm is drawn last, with the gun's model scale undone.
 */
package org.syriro.modulus.client.model;

import java.util.Optional;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;
import org.syriro.modulus.ModConfig;
import org.syriro.modulus.api.anim.AnimationUtils;
import org.syriro.modulus.api.anim.WeaponAnimation;
import org.syriro.modulus.api.anim.WeaponAnimations;
import org.syriro.modulus.api.client.model.GunModelConfig;
import org.syriro.modulus.client.ClientRenderHooks;
import org.syriro.modulus.client.anim.AnimStateMachine;
import org.syriro.modulus.client.anim.StateEntry;
import org.syriro.modulus.client.anim.StateType;
import org.syriro.modulus.client.model.objects.CustomItemRenderType;
import org.syriro.modulus.client.model.objects.CustomItemRenderer;
import org.syriro.modulus.client.model.objects.TurboBase;
import org.syriro.modulus.client.tmt.ModelRendererTurbo;
import org.syriro.modulus.common.TagUtils;
import org.syriro.modulus.common.armor.ArmorType;
import org.syriro.modulus.common.armor.ItemMWArmor;
import org.syriro.modulus.common.guns.AttachmentEnum;
import org.syriro.modulus.common.guns.AttachmentType;
import org.syriro.modulus.common.guns.GunType;
import org.syriro.modulus.common.guns.ItemAttachment;
import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.common.guns.WeaponFireMode;

/**
 * The gun renderer. Box-model guns (a ModelGun) are drawn here, with the same placement and part
 * animation as Wavefront guns, which are handed to RenderWavefrontGun.
 */
public class RenderGun extends CustomItemRenderer {
    /** Class name of the gun model held last; the tick handler resets the render blends when it changes. */
    public static String lastModel = "";

    /**
     * One Wavefront renderer, reused for every Wavefront gun this renderer draws.
     */
    private final RenderWavefrontGun wavefrontRenderer = new RenderWavefrontGun();
    /** Animation state for guns nobody holds (on a holder, in a screen). */
    private AnimStateMachine idleAnimation;

    /**
     * Draws a gun stack. For EQUIPPED and EQUIPPED_FIRST_PERSON, data[1] is the entity holding it,
     * whose animation state is used; otherwise the gun is drawn at rest.
     */
    public void renderItem(CustomItemRenderType renderType, EnumHand hand, ItemStack item, Object... data) {
        // Only gun stacks are drawn; anything else returns before any GL state is touched.
        if (!(item.func_77973_b() instanceof ItemGun)) {
            return;
        }
        AnimStateMachine anim;
        // Only a player in data[1] supplies a live machine; any other holder, or fewer than two
        // data entries, falls back to the idle machine.
        if (data.length > 1 && data[1] instanceof EntityPlayer) {
            anim = ClientRenderHooks.getAnimMachine((EntityPlayer) data[1]);
        } else {
            // The idle machine is created once and then shared by every unheld gun this renderer
            // draws, so those guns share one animation state.
            if (idleAnimation == null) {
                idleAnimation = new AnimStateMachine();
            }
            anim = idleAnimation;
        }
        renderGun(renderType, item, anim, ((ItemGun) item.func_77973_b()).type, data);
    }

    @Override
    public void renderGun(CustomItemRenderType renderType, ItemStack item, AnimStateMachine anim, GunType gunType,
                          Object... data) {
        // A box model takes precedence over a Wavefront object; a type with neither draws nothing.
        if (gunType.model instanceof ModelGun) {
            renderTurboGun(renderType, item, anim, gunType, (ModelGun) gunType.model, data);
        } else if (gunType.modelObject != null) {
            wavefrontRenderer.renderGun(renderType, item, anim, gunType, data);
        }
    }

    /** The placement and animation values of the gun's model, box or Wavefront. */
    public static GunModelConfig getModelConfig(GunType gunType) {
        // Box models carry their own config; every other gun reads gunModelConfig from its type.
        return gunType.model instanceof ModelGun ? ((ModelGun) gunType.model).getConfig() : gunType.gunModelConfig;
    }

    /**
     * The pose key of the arm that handles the ammo and the action (the left arm when the ammo is
     * handled with the left hand, else the right): "Unload" and "Load" while ammo comes out of and
     * goes into the gun, "Pump", "Charge" and "Bolt" while that arm works the action, "Default"
     * when idle and "Reload" during the rest of a reload.
     */
    public static String getMovingArmState(EntityPlayer player, ItemStack gunStack, GunType gunType,
                                           AnimStateMachine anim) {
        GunModelConfig config = getModelConfig(gunType);
        // The ammo hand is also the arm whose action type decides Pump, Charge and Bolt below.
        ModelGun.EnumArm movingArm = config.leftHandAmmo ? ModelGun.EnumArm.Left : ModelGun.EnumArm.Right;
        // Read once before the checks. It is 1 when no charge state runs, so the Charge test fails
        // then. A charge value of 0.5 is under 0.66 and selects Charge; 0.8 does not.
        float chargeCurrent = chargeValue(anim);
        // Checks run in priority order. Unload and Load win over everything, even on a pump gun.
        // Pump applies only outside a reload. Bolt applies to any charge or un-charge state in
        // either queue. Otherwise the result is Default when not reloading and Reload when
        // reloading.
        if (anim.isReloadState(StateType.UNLOAD))
            return "Unload";
        else if (anim.isReloadState(StateType.LOAD))
            return "Load";
        else if (!anim.isReloading(player, gunStack) && config.isType(movingArm, ModelGun.EnumAction.Pump))
            return "Pump";
        else if (chargeCurrent < 0.66F && config.isType(movingArm, ModelGun.EnumAction.Charge))
            return "Charge";
        else if ((anim.isReloadState(StateType.CHARGE) || anim.isReloadState(StateType.UN_CHARGE)
                || anim.isShootState(StateType.CHARGE) || anim.isShootState(StateType.UN_CHARGE))
                && config.isType(movingArm, ModelGun.EnumAction.Bolt))
            return "Bolt";
        else if (!anim.isReloading(player, gunStack))
            return "Default";
        else
            return "Reload";
    }

    /** The arm that holds the gun; the same keys as RenderWavefrontGun.getStaticArmState. */
    private static String getStaticArmState(EntityPlayer player, ItemStack gunStack, GunModelConfig config,
                                            AnimStateMachine anim) {
        float chargeCurrent = chargeValue(anim);
        // The holding arm is the opposite of the ammo hand.
        ModelGun.EnumArm holdingArm = config.leftHandAmmo ? ModelGun.EnumArm.Right : ModelGun.EnumArm.Left;
        // ToFrom is possible only with left-handed ammo, and a hand-move state in either queue
        // then beats every other key. Unload and Load are never returned, so during those states
        // the holding arm gets Reload.
        if (config.leftHandAmmo && (anim.isReloadState(StateType.MOVE_HANDS) || anim.isReloadState(StateType.RETURN_HANDS)
                || anim.isShootState(StateType.MOVE_HANDS) || anim.isShootState(StateType.RETURN_HANDS)))
            return "ToFrom";
        else if (!anim.isReloading(player, gunStack) && config.isType(holdingArm, ModelGun.EnumAction.Pump))
            return "Pump";
        else if (chargeCurrent < 0.66F && config.isType(ModelGun.EnumArm.Right, ModelGun.EnumAction.Charge))
            return "Charge";
        else if ((anim.isReloadState(StateType.CHARGE) || anim.isReloadState(StateType.UN_CHARGE)
                || anim.isShootState(StateType.CHARGE) || anim.isShootState(StateType.UN_CHARGE))
                && config.isType(ModelGun.EnumArm.Right, ModelGun.EnumAction.Bolt))
            return "Bolt";
        else if (!anim.isReloading(player, gunStack))
            return "Default";
        else
            return "Reload";
    }

    /** The charge value of the reload state, or else of the shoot state; 1 when neither is charging. */
    private static float chargeValue(AnimStateMachine anim) {
        // Reload queue first and the shoot queue as fallback, using the raw currentValue with no
        // smoothing. A reload UN_CHARGE at 0.3 gives 0.3 even if the shoot queue is in CHARGE.
        return anim.getReloadState()
                .filter(entry -> entry.stateType == StateType.CHARGE || entry.stateType == StateType.UN_CHARGE)
                .map(entry -> entry.currentValue)
                .orElseGet(() -> anim.getShootState()
                        .filter(entry -> entry.stateType == StateType.CHARGE || entry.stateType == StateType.UN_CHARGE)
                        .map(entry -> entry.currentValue)
                        .orElse(1.0F));
    }

    /**
     * Returns the last or the current value when the state's type is one of the two given;
     * otherwise 1, the rest value, so a part with no matching state sits in its forward position.
     */
    private static float value(Optional<StateEntry> state, StateType first, StateType second, boolean last) {
        return state.filter(entry -> entry.stateType == first || entry.stateType == second)
                .map(entry -> last ? entry.lastValue : entry.currentValue)
                .orElse(1.0F);
    }

    /**
     * Blends by the partial-tick smoothing: last 0.2, current 0.6 and smoothing 0.5 give 0.4.
     */
    private static float smooth(float last, float current) {
        return last + (current - last) * AnimationUtils.getSmoothing();
    }

    /**
     * Places and draws a box-model gun and, in first person, both arms. Every matrix pushed here
     * is popped before it returns.
     */
    private void renderTurboGun(CustomItemRenderType renderType, ItemStack item, AnimStateMachine anim, GunType gunType,
                                ModelGun model, Object... data) {
        Minecraft mc = Minecraft.func_71410_x();
        // The local client player, not necessarily the holder in data; the arm-state and reload
        // checks below use it.
        EntityPlayer player = mc.field_71439_g;
        GunModelConfig config = model.getConfig();
        // One model pixel in GL units (1/16); part offsets from the config are multiplied by it.
        float worldScale = 0.0625F;
        // Filled from the client on first use, because the rotation-helper texture binds through
        // it at the end.
        if (renderEngine == null) {
            renderEngine = mc.field_71446_o;
        }

        Optional<StateEntry> currentReloadState = anim.getReloadState();
        Optional<StateEntry> currentShootState = anim.getShootState();
        // Outside a reload this is 0. During TILT or UN_TILT it is the raw current value. In any
        // other reload state it is 1 if the machine holds the tilt, else 0. It drives the reload
        // arm poses, the reload animation and the cylinder swing.
        float tiltProgress = currentReloadState.map(
                entry -> entry.stateType == StateType.TILT || entry.stateType == StateType.UN_TILT ? entry.currentValue
                        : anim.tiltHold ? 1.0F : 0.0F)
                .orElse(0.0F);

        // Outer matrix for the placement; popped by the last pop of this method.
        GL11.glPushMatrix();
        switch (renderType) {
            case ENTITY:
                // Shifts by -0.5 on x plus the config's item-frame offset.
                GL11.glTranslatef(-0.5F + config.itemFrameOffset.x, config.itemFrameOffset.y, config.itemFrameOffset.z);
                break;
            case EQUIPPED: {
                // EQUIPPED needs an EntityLivingBase in data[1]; a shorter array or another object
                // type throws here.
                EntityLivingBase holder = (EntityLivingBase) data[1];
                // The crouch drop is added after the third-person scale, so it is scaled too: with
                // thirdPersonScale 0.5, -0.18 moves the gun by 0.09 in the unscaled frame.
                float crouchOffset = holder.func_70093_af() ? -0.18F : 0.0F;
                // The same base turn and shift that RenderBaseItem uses for equipped items,
                // followed by the gun's own scale and offset.
                GL11.glRotatef(-90F, 0.0F, 1.0F, 0.0F);
                GL11.glRotatef(90F, 0.0F, 0.0F, 1.0F);
                GL11.glTranslatef(0.25F, 0.0F, -0.05F);
                GL11.glScalef(config.thirdPersonScale, config.thirdPersonScale, config.thirdPersonScale);
                GL11.glTranslatef(config.thirdPersonOffset.x, config.thirdPersonOffset.y + crouchOffset,
                        config.thirdPersonOffset.z);
                break;
            }
            case BACK:
                // Scale comes first, so the fixed and config offsets below are in scaled units,
                // followed by four fixed turns.
                GL11.glScalef(config.thirdPersonScale, config.thirdPersonScale, config.thirdPersonScale);
                GL11.glTranslatef(-0.2F, 0.5F, 0.3F);
                GL11.glTranslatef(config.backPersonOffset.x, config.backPersonOffset.y, config.backPersonOffset.z);
                GL11.glRotatef(90F, 0.0F, 1.0F, 0.0F);
                GL11.glRotatef(90F, 0.0F, 0.0F, -1.0F);
                GL11.glRotatef(90F, 1.0F, 0.0F, 0.0F);
                GL11.glRotatef(20F, 0.0F, 0.0F, 1.0F);
                break;
            case EQUIPPED_FIRST_PERSON:
                // First person also casts data[1], so the same precondition as EQUIPPED applies.
                positionFirstPerson(item, anim, gunType, config, (EntityLivingBase) data[1], tiltProgress);
                break;
            default:
                break;
        }

        // The holding arm is drawn in the placement frame, before the gun's model scale, and
        // pushes and pops its own matrix.
        if (renderType == CustomItemRenderType.EQUIPPED_FIRST_PERSON && config.hasArms()) {
            renderStaticArm(player, item, config, anim, tiltProgress);
        }

        // Inner matrix at model scale for all gun parts; popped just before the outer one.
        GL11.glPushMatrix();
        String path = TagUtils.getSkin(item, gunType);
        // Bound after the holding arm, which binds the player skin, and before any gun part, so
        // every part below shares this skin.
        bindTexture(gunType.contentPackType, "guns", path);
        GL11.glScalef(config.modelScale, config.modelScale, config.modelScale);
        // translateAll is in model pixels, with y and z negated. For example, (16, 0, 0) moves the
        // gun one unit along x.
        GL11.glTranslatef(config.translateAll.x * worldScale, -config.translateAll.y * worldScale,
                -config.translateAll.z * worldScale);
        // Every attachment slot is checked, and each slot holding a sight-kind attachment adds the
        // translateSight shift once.
        for (AttachmentEnum attachment : AttachmentEnum.values()) {
            ItemStack attachmentStack = GunType.getAttachment(item, attachment);
            if (attachmentStack.func_77973_b() instanceof ItemAttachment) {
                AttachmentType attachmentType = ((ItemAttachment) attachmentStack.func_77973_b()).type;
                if (attachmentType.attachmentType == AttachmentEnum.SIGHT) {
                    GL11.glTranslatef(config.translateSight.x * worldScale, -config.translateSight.y * worldScale,
                            -config.translateSight.z * worldScale);
                }
            }
        }
        // Only for ENTITY renders outside the inventory screen, these four GL state calls run
        // before the parts are drawn.
        if (renderType == CustomItemRenderType.ENTITY && !(mc.field_71462_r instanceof GuiInventory)) {
            GlStateManager.func_179091_B();
            RenderHelper.func_74519_b();
            GlStateManager.func_179145_e();
            GlStateManager.func_179126_j();
        }

        // Read once. With no sight attached, the default scope is drawn either here on the body
        // or, when scopeIsOnSlide, with the slide so it moves with it.
        boolean noSight = GunType.getAttachment(item, AttachmentEnum.SIGHT).func_190926_b();
        TurboBase.renderParts(model.gunModel, worldScale);
        if (noSight && !config.scopeIsOnSlide) {
            TurboBase.renderParts(model.defaultScopeModel, worldScale);
        }
        // The default barrel, stock, grip and gadget parts are drawn whatever is attached.
        TurboBase.renderParts(model.defaultBarrelModel, worldScale);
        TurboBase.renderParts(model.defaultStockModel, worldScale);
        TurboBase.renderParts(model.defaultGripModel, worldScale);
        TurboBase.renderParts(model.defaultGadgetModel, worldScale);

        // Pump values come from the shoot queue only; with no pump state both are 1, so the pump
        // rests.
        float pumpCurrent = value(currentShootState, StateType.PUMP_OUT, StateType.PUMP_IN, false);
        float pumpLast = value(currentShootState, StateType.PUMP_OUT, StateType.PUMP_IN, true);
        // The recoil slide offset, shared by the pump group and the slide group below.
        float slide = smooth(anim.lastGunSlide, anim.gunSlide) * config.gunSlideDistance;

        // Pump, or the bolt for bolt actions, which also turns about its rotation point.
        GL11.glPushMatrix();
        // Non-bolt actions move these parts with the pump state; a bolt action replaces both
        // values below.
        float boltCurrent = pumpCurrent;
        float boltLast = pumpLast;
        GL11.glTranslatef(-slide, 0.0F, 0.0F);
        // For bolt actions the charge state, reload queue first, overrides the pump values. The
        // bolt then turns about x by boltRotation times (1 - |value|): with boltRotation 60 and
        // value 0.25 that is 45 degrees, and at value 1 it is none.
        if (config.actionType == ModelGun.EnumAction.Bolt) {
            Optional<StateEntry> boltState = anim.getReloadState()
                    .filter(entry -> entry.stateType == StateType.CHARGE || entry.stateType == StateType.UN_CHARGE);
            if (!boltState.isPresent()) {
                boltState = anim.getShootState()
                        .filter(entry -> entry.stateType == StateType.CHARGE || entry.stateType == StateType.UN_CHARGE);
            }
            if (boltState.isPresent()) {
                boltCurrent = boltState.get().currentValue;
                boltLast = boltState.get().lastValue;
            }
            rotateAbout(config.boltRotationPoint,
                    config.boltRotation * (1.0F - Math.abs(smooth(boltLast, boltCurrent))), 1.0F, 0.0F, 0.0F);
        }
        // Pulls back by (1 - |value|) times pumpHandleDistance: value 0.5 with distance 4 gives
        // -2, and value 1 gives no movement.
        GL11.glTranslatef(-(1.0F - Math.abs(smooth(boltLast, boltCurrent))) * config.pumpHandleDistance, 0.0F, 0.0F);
        TurboBase.renderParts(model.pumpModel, worldScale);
        GL11.glPopMatrix();

        // The charge handle is only drawn when it has a travel distance, and it follows the pump
        // value, not a charge state.
        if (config.chargeHandleDistance != 0) {
            GL11.glPushMatrix();
            GL11.glTranslatef(-(1.0F - Math.abs(smooth(pumpLast, pumpCurrent))) * config.chargeHandleDistance, 0.0F, 0.0F);
            TurboBase.renderParts(model.chargeModel, worldScale);
            GL11.glPopMatrix();
        }

        // The slide moves with the recoil (held back by the state machine while locked empty) and
        // with the charge of a reload.
        if (GunType.getAttachment(item, AttachmentEnum.SLIDE).func_190926_b()) {
            // The slide is drawn only when the SLIDE slot is empty, in its own matrix.
            GL11.glPushMatrix();
            // Charge values come from the reload queue only, so a shoot-queue charge does not move
            // the slide; with no match both are 1.
            float chargeCurrent = value(currentReloadState, StateType.CHARGE, StateType.UN_CHARGE, false);
            float chargeLast = value(currentReloadState, StateType.CHARGE, StateType.UN_CHARGE, true);
            GL11.glTranslatef(-slide, 0.0F, 0.0F);
            // Adds the charge pull to the recoil slide: with chargeHandleDistance 3 and value 0.4
            // the extra shift is -1.8.
            GL11.glTranslatef(-(1.0F - Math.abs(smooth(chargeLast, chargeCurrent))) * config.chargeHandleDistance, 0.0F, 0.0F);
            TurboBase.renderParts(model.slideModel, worldScale);
            // A slide-mounted default scope and switch inherit the slide's translation.
            if (noSight && config.scopeIsOnSlide) {
                TurboBase.renderParts(model.defaultScopeModel, worldScale);
            }
            if (config.switchIsOnSlide) {
                renderSwitch(item, config, model.switchModel, worldScale);
            }
            GL11.glPopMatrix();
        }

        GL11.glPushMatrix();
        // The hammer turns about z around its rotation point: a fixed 50 degrees minus twice
        // hammerRotation, so hammerRotation 10 gives a net 30 degrees.
        GL11.glTranslatef(config.hammerRotationPoint.x, config.hammerRotationPoint.y, config.hammerRotationPoint.z);
        GL11.glRotatef(50.0F, 0.0F, 0.0F, 1.0F);
        GL11.glRotatef(-anim.hammerRotation * 2.0F, 0.0F, 0.0F, 1.0F);
        GL11.glTranslatef(-config.hammerRotationPoint.x, -config.hammerRotationPoint.y, -config.hammerRotationPoint.z);
        TurboBase.renderParts(model.hammerModel, worldScale);
        GL11.glPopMatrix();

        GL11.glPushMatrix();
        // The lever follows the pump value: leverRotation times (1 - |pump|), about z.
        rotateAbout(config.leverRotationPoint,
                config.leverRotation * (1.0F - Math.abs(smooth(pumpLast, pumpCurrent))), 0.0F, 0.0F, 1.0F);
        TurboBase.renderParts(model.leverActionModel, worldScale);
        GL11.glPopMatrix();

        GL11.glPushMatrix();
        // The trigger angle is triggerRotation times the pull switch times 50; triggerRotation 0.5
        // with the switch at 1 gives 25 degrees.
        rotateAbout(config.triggerRotationPoint,
                config.triggerRotation * (AnimationUtils.getTriggerPullSwitch() * 50.0F), 0.0F, 0.0F, 1.0F);
        TurboBase.renderParts(model.triggerModel, worldScale);
        GL11.glPopMatrix();

        // A switch that is not on the slide is drawn in the gun's own frame.
        if (!config.switchIsOnSlide) {
            renderSwitch(item, config, model.switchModel, worldScale);
        }

        GL11.glPushMatrix();
        // The cylinder swings about x in step with the tilt: at tiltProgress 0.5 it turns half of
        // cylinderRotation.
        rotateAbout(config.cylinderRotationPoint, tiltProgress * config.cylinderRotation, 1.0F, 0.0F, 0.0F);
        TurboBase.renderParts(model.revolverBarrelModel, worldScale);
        GL11.glPopMatrix();

        // The slide lock holds from the moment no shot is left until a shot is back and no reload runs.
        if (config.slideLockOnEmpty) {
            // The flag is set as soon as no shot is left. It is cleared only when a shot exists
            // and the local player is not reloading.
            if (!ItemGun.hasNextShot(item)) {
                anim.isGunEmpty = true;
            } else if (!anim.isReloading(player, item)) {
                anim.isGunEmpty = false;
            }
        }

        // The ammo-handling arm is drawn inside the gun's matrix, so it moves with the gun, in a
        // matrix of its own.
        if (renderType == CustomItemRenderType.EQUIPPED_FIRST_PERSON && config.hasArms()) {
            GL11.glPushMatrix();
            renderMovingArm(player, item, gunType, config, anim, tiltProgress);
            GL11.glPopMatrix();
        }
        // With the mod config flag on, the rotation-helper tool is drawn at the config's helper
        // position with its own texture.
        if (ModConfig.INSTANCE.rotationHelper) {
            GL11.glPushMatrix();
            GL11.glTranslatef(config.rotationHelper.x, config.rotationHelper.y, config.rotationHelper.z);
            renderEngine.func_110577_a(new ResourceLocation("exw", "skins/rotatetool.png"));
            AnimationUtils.ROTATE_TOOL.renderRotateTool(worldScale);
            GL11.glPopMatrix();
        }
        // Pops the model-scale matrix, then the placement matrix.
        GL11.glPopMatrix();
        GL11.glPopMatrix();
    }

    /**
     * First-person placement: the hip pose blended to the aim pose by the aim switch, with the
     * sprint pose, crouch zoom and view bobbing, then the reload animation and the model recoil.
     */
    private void positionFirstPerson(ItemStack item, AnimStateMachine anim, GunType gunType, GunModelConfig config,
                                     EntityLivingBase holder, float tiltProgress) {
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        // Computed once for the local player; it gates crouch zoom, ADS, the bob table and the
        // reload animation.
        boolean reloading = anim.isReloading(player, item);
        // Crouch zoom is off during a reload or a reload CHARGE state.
        float crouchZoom = reloading || anim.isReloadState(StateType.CHARGE) ? 0.0F : config.crouchZoom;
        // Sprint weight is the product of the two switches, so it is zero whenever either one is
        // zero.
        float sprint = AnimationUtils.getSprintSwitch() * AnimationUtils.getReloadSwitch();
        // The hip pose plus the sprint pose scaled by that weight.
        Vector3f hipRotation = new Vector3f(config.rotateHipPosition.x + config.sprintRotate.x * sprint,
                config.rotateHipPosition.y + config.sprintRotate.y * sprint,
                config.rotateHipPosition.z + config.sprintRotate.z * sprint);
        Vector3f hipTranslate = new Vector3f(config.translateHipPosition.x + config.sprintTranslate.x * sprint,
                config.translateHipPosition.y + config.sprintTranslate.y * sprint,
                config.translateHipPosition.z + config.sprintTranslate.z * sprint);
        // Without a sight the aim rotation is rotateAimPosition; with one it is rotateSight. The
        // aim translation is the same in both cases.
        Vector3f aimRotation = GunType.getAttachment(item, AttachmentEnum.SIGHT).func_190926_b()
                ? config.rotateAimPosition : config.rotateSight;
        Vector3f aimTranslate = config.translateAimPosition;
        // Forcing the global ADS switch to 0 during a reload keeps the gun at the hip and leaves
        // the switch at 0 for later readers.
        if (reloading) {
            AnimationUtils.setAdsSwitch(0.0F);
        }
        float ads = AnimationUtils.getAdsSwitch();
        float swayHorizontal = AnimationUtils.getSwayHorizontal();
        float swayVertical = AnimationUtils.getSwayVertical();
        // At ads 0 the hip pose and sway apply on top of the fixed base (46 on y, 1 on z,
        // translate -1.3, 0.834, -1.05). At ads 1 the sway and hip terms cancel, giving rotations
        // (-aim.x, 45 - aim.y, -aim.z) and translation (-1.3 - aim.x, 0.898 - aim.y, -1.4 -
        // aim.z).
        float rotateX = hipRotation.x - (aimRotation.x + hipRotation.x * ads);
        float rotateY = 46.0F + hipRotation.y + swayHorizontal - (1.0F + aimRotation.y + hipRotation.y + swayHorizontal) * ads;
        float rotateZ = 1.0F + hipRotation.z + swayVertical - (1.0F + aimRotation.z + hipRotation.z + swayVertical) * ads;
        float translateX = -1.3F + hipTranslate.x - (aimTranslate.x + hipTranslate.x) * ads;
        float translateY = 0.834F + hipTranslate.y - (-0.064F + aimTranslate.y + hipTranslate.y) * ads;
        float translateZ = -1.05F + hipTranslate.z - (0.35F + aimTranslate.z + hipTranslate.z) * ads;

        // With holder.func_70051_ag() false: 0.7 at the hip, 0.3 at the hip while reloading, 0.2
        // while aiming. With it true: 0.75 at the hip, 0.15 aiming, 0.4 reloading. Each is then
        // times 1.5, so the hip case without a reload gives 1.05.
        float bobModifier = (!holder.func_70051_ag()
                ? ads == 0.0F ? !reloading ? 0.7F : 0.3F : 0.2F
                : !reloading ? ads == 0.0F ? 0.75F : 0.15F : 0.4F) * 1.5F;
        // Bobbing applies only to players. It blends the player's walk and bob fields by the
        // smoothing and scales each by bobModifier, before the pose rotations.
        if (holder instanceof EntityPlayer) {
            EntityPlayer bobbing = (EntityPlayer) holder;
            float smoothing = AnimationUtils.getSmoothing();
            float walkDelta = (bobbing.field_70140_Q - bobbing.field_70141_P) * bobModifier;
            float walkProgress = -(bobbing.field_70140_Q + walkDelta * smoothing) * bobModifier;
            float yawBob = (bobbing.field_71107_bF + (bobbing.field_71109_bG - bobbing.field_71107_bF) * smoothing) * bobModifier;
            float pitchBob = (bobbing.field_70727_aS + (bobbing.field_70726_aT - bobbing.field_70727_aS) * smoothing) * bobModifier;
            GlStateManager.func_179109_b(MathHelper.func_76126_a(walkProgress * (float) Math.PI) * yawBob * 0.5F,
                    -Math.abs(MathHelper.func_76134_b(walkProgress * (float) Math.PI) * yawBob), 0.0F);
            GlStateManager.func_179114_b(MathHelper.func_76126_a(walkProgress * (float) Math.PI) * yawBob * 3.0F, 0.0F, 0.0F, 1.0F);
            GlStateManager.func_179114_b(Math.abs(MathHelper.func_76134_b(walkProgress * (float) Math.PI - 0.2F) * yawBob) * 5.0F,
                    1.0F, 0.0F, 0.0F);
            GlStateManager.func_179114_b(pitchBob, 1.0F, 0.0F, 0.0F);
        }
        // Rotations go x, y, z, then the translation, with crouch zoom added on x, weighted by the
        // crouch switch.
        GL11.glRotatef(rotateX, 1F, 0F, 0F);
        GL11.glRotatef(rotateY, 0F, 1F, 0F);
        GL11.glRotatef(rotateZ, 0F, 0F, 1F);
        GL11.glTranslatef(translateX + crouchZoom * AnimationUtils.getCrouchSwitch(), translateY, translateZ);

        // Scoped guns shift by gunOffsetScoping and set isAimingScope; other guns set isAiming.
        // Each flag is true only when ADS is exactly 1.
        if (gunType.scopeType != null) {
            if (ads == 1.0F) {
                GL11.glTranslatef(config.gunOffsetScoping, 0.0F, 0.0F);
            }
            ClientRenderHooks.isAimingScope = ads == 1.0F;
        } else {
            ClientRenderHooks.isAiming = ads == 1.0F;
        }

        // The reload animation is looked up by the config's name; an unknown name gives null and
        // the animation is skipped.
        if (reloading) {
            WeaponAnimation animation = WeaponAnimations.getAnimation(config.reloadAnimation);
            if (animation != null) {
                animation.onGunAnimation(tiltProgress, anim);
            }
        }

        // Shake is recoil times a fresh random value in [-1.5, 1.5) times modelRecoilShake, and
        // the same angle is applied about y and x. Recoil 0.5 with shake 2 gives up to 1.5 degrees
        // either way.
        float recoil = smooth(anim.lastGunRecoil, anim.gunRecoil);
        float shake = recoil * (-1.5F + new Random().nextFloat() * 3.0F) * config.modelRecoilShake;
        GL11.glTranslatef(-recoil * config.modelRecoilBackwards, 0.0F, 0.0F);
        GL11.glRotatef(recoil * config.modelRecoilUpwards, 0F, 0F, 1F);
        GL11.glRotatef(shake, 0F, 1F, 0F);
        GL11.glRotatef(shake, 1F, 0F, 0F);
        // Strong recoil while holder.func_70051_ag() is true zeroes the sway, reload and sprint
        // switches, so the next frame starts from those rest values.
        if (anim.gunRecoil > 0.1F && holder.func_70051_ag()) {
            AnimationUtils.setSwayHorizontal(0.0F);
            AnimationUtils.setSwayVertical(0.0F);
            AnimationUtils.setSwayHorizontalEP(0.0F);
            AnimationUtils.setSwayVerticalEP(0.0F);
            AnimationUtils.setReloadSwitch(0.0F);
            AnimationUtils.setSprintSwitch(0.0F);
        }
    }

    /**
     * Turns the fire-mode switch about z by the angle for the stack's mode.
     */
    private static void renderSwitch(ItemStack item, GunModelConfig config, ModelRendererTurbo[] switchModel, float worldScale) {
        WeaponFireMode fireMode = GunType.getFireMode(item);
        // Semi, full and burst each have a configured angle; any other mode leaves the switch at
        // 0.
        float switchAngle = fireMode == WeaponFireMode.SEMI ? config.switchSemiRot
                : fireMode == WeaponFireMode.FULL ? config.switchAutoRot
                : fireMode == WeaponFireMode.BURST ? config.switchBurstRot : 0.0F;
        GL11.glPushMatrix();
        rotateAbout(config.switchRotationPoint, switchAngle, 0.0F, 0.0F, 1.0F);
        TurboBase.renderParts(switchModel, worldScale);
        GL11.glPopMatrix();
    }

    /**
     * Translating to the point, rotating, then translating back makes the turn pivot at the point;
     * the point must not be null.
     */
    private static void rotateAbout(Vector3f point, float angle, float x, float y, float z) {
        GL11.glTranslatef(point.x, point.y, point.z);
        GL11.glRotatef(angle, x, y, z);
        GL11.glTranslatef(-point.x, -point.y, -point.z);
    }

    /** Draws the arm that holds the gun (the right one when ammo is handled with the left hand). */
    private void renderStaticArm(EntityPlayer player, ItemStack gunStack, GunModelConfig config, AnimStateMachine anim,
                                 float tiltProgress) {
        // Poses and draws the holding arm inside its own pushed matrix.
        RenderPlayer renderPlayer = getRenderPlayer();
        String state = getStaticArmState(player, gunStack, config, anim);
        // The right arm holds the gun only with left-handed ammo and a configured right pose;
        // otherwise the left arm does.
        boolean rightArm = config.leftHandAmmo && config.rightArmPos != null;
        // For ToFrom with a left action arm, the left arm is drawn instead.
        if (state.equals("ToFrom") && rightArm && config.actionArm == ModelGun.EnumArm.Left) {
            rightArm = false;
        }
        Vector3f armRot = rightArm ? config.rightArmRot : config.leftArmRot;
        Vector3f armPos = rightArm ? config.rightArmPos : config.leftArmPos;
        // The charge pose follows actionArm, not the arm being drawn.
        boolean actionRight = config.actionArm == ModelGun.EnumArm.Right;
        Vector3f chargeRot = actionRight ? config.rightArmChargeRot : config.leftArmChargeRot;
        Vector3f chargePos = actionRight ? config.rightArmChargePos : config.leftArmChargePos;
        Vector3f reloadRot = rightArm ? config.rightArmReloadRot : config.leftArmReloadRot;
        Vector3f reloadPos = rightArm ? config.rightArmReloadPos : config.leftArmReloadPos;
        float smoothing = AnimationUtils.getSmoothing();

        GL11.glPushMatrix();
        // Every key getStaticArmState can return has a case, so a pose is always applied before
        // the scale and draw.
        switch (state) {
            case "Pump":
                // The flag passed on is the opposite of the ammo hand, matching the holding side.
                RenderArms.renderArmPump(config, anim, smoothing, armRot, armPos, !config.leftHandAmmo);
                break;
            case "Charge":
                RenderArms.renderArmCharge(config, anim, smoothing, chargeRot, chargePos, armRot, armPos, !config.leftHandAmmo);
                break;
            case "Bolt":
                RenderArms.renderArmBolt(config, anim, smoothing, chargeRot, chargePos, !config.leftHandAmmo);
                break;
            case "Default":
                RenderArms.renderArmDefault(armRot, armPos, rightArm, !config.leftHandAmmo);
                break;
            case "Reload":
                RenderArms.renderStaticArmReload(tiltProgress, reloadRot, reloadPos, armRot, armPos, !config.leftHandAmmo);
                break;
            case "ToFrom":
                RenderArms.renderToFrom(config, anim, smoothing, chargeRot, chargePos, armRot, armPos, !config.leftHandAmmo);
                break;
        }
        // The chosen arm's scale vector must be set, since it is read without a null check.
        Vector3f armScale = rightArm ? config.rightArmScale : config.leftArmScale;
        GL11.glScalef(armScale.x, armScale.y, armScale.z);
        drawArm(player, renderPlayer, rightArm);
        GL11.glPopMatrix();
    }

    /** Draws the arm that handles the ammo and the action, inside the gun's scale. */
    private void renderMovingArm(EntityPlayer player, ItemStack gunStack, GunType gunType, GunModelConfig config,
                                 AnimStateMachine anim, float tiltProgress) {
        // The moving arm is the right arm when ammo is right-handed.
        boolean rightArm = !config.leftHandAmmo;
        Vector3f armPos = rightArm ? config.rightArmPos : config.leftArmPos;
        Vector3f reloadPos = rightArm ? config.rightArmReloadPos : config.leftArmReloadPos;
        // If either the base pose or the reload pose is missing, no moving arm is drawn.
        if (armPos == null || reloadPos == null) {
            return;
        }
        RenderPlayer renderPlayer = getRenderPlayer();
        Vector3f armRot = rightArm ? config.rightArmRot : config.leftArmRot;
        Vector3f reloadRot = rightArm ? config.rightArmReloadRot : config.leftArmReloadRot;
        Vector3f chargeRot = rightArm ? config.rightArmChargeRot : config.leftArmChargeRot;
        Vector3f chargePos = rightArm ? config.rightArmChargePos : config.leftArmChargePos;
        WeaponAnimation animation = WeaponAnimations.getAnimation(config.reloadAnimation);
        float smoothing = AnimationUtils.getSmoothing();

        // Undoes the gun's model scale so the arm poses use the same units as the holding arm;
        // modelScale 0.5 gives a scale of 2 here.
        GL11.glScalef(1.0F / config.modelScale, 1.0F / config.modelScale, 1.0F / config.modelScale);
        // All seven keys from getMovingArmState have a pose case.
        switch (getMovingArmState(player, gunStack, gunType, anim)) {
            case "Pump":
                RenderArms.renderArmPump(config, anim, smoothing, armRot, armPos, config.leftHandAmmo);
                break;
            case "Bolt":
                RenderArms.renderArmBolt(config, anim, smoothing, chargeRot, chargePos, config.leftHandAmmo);
                break;
            case "Charge":
                RenderArms.renderArmCharge(config, anim, smoothing, chargeRot, chargePos, armRot, armPos, config.leftHandAmmo);
                break;
            case "Default":
                RenderArms.renderArmDefault(armRot, armPos, rightArm, config.leftHandAmmo);
                break;
            case "Load":
                RenderArms.renderArmLoad(anim, animation, tiltProgress, reloadRot, reloadPos, armRot, armPos, config.leftHandAmmo);
                break;
            case "Unload":
                RenderArms.renderArmUnload(anim, animation, tiltProgress, reloadRot, reloadPos, armRot, armPos, config.leftHandAmmo);
                break;
            case "Reload":
                RenderArms.renderArmReload(anim, animation, tiltProgress, reloadRot, reloadPos, armRot, armPos, config.leftHandAmmo);
                break;
        }
        Vector3f armScale = rightArm ? config.rightArmScale : config.leftArmScale;
        GL11.glScalef(armScale.x, armScale.y, armScale.z);
        drawArm(player, renderPlayer, rightArm);
    }

    private static RenderPlayer getRenderPlayer() {
        Minecraft mc = Minecraft.func_71410_x();
        // The render manager's renderer for the local player, cast to RenderPlayer.
        Render<AbstractClientPlayer> render = mc.func_175598_ae().func_78713_a(mc.field_71439_g);
        return (RenderPlayer) render;
    }

    /** Draws the local player's arm with its skin, then the sleeve of the worn chest armor. */
    private static void drawArm(EntityPlayer player, RenderPlayer renderPlayer, boolean rightArm) {
        Minecraft mc = Minecraft.func_71410_x();
        // Binds the local player's skin before the arm; the sleeve then binds its armor skin on
        // top.
        mc.func_110434_K().func_110577_a(mc.field_71439_g.func_110306_p());
        // func_177138_b and the right sleeve are used for the right side; func_177139_c and the
        // left sleeve for the left.
        if (rightArm) {
            renderPlayer.func_177138_b(mc.field_71439_g);
            renderRightSleeve(player, renderPlayer.func_177087_b());
        } else {
            renderPlayer.func_177139_c(mc.field_71439_g);
            renderLeftSleeve(player, renderPlayer.func_177087_b());
        }
    }

    /** Draws the right sleeve of the player's chest armor on the model's right arm. */
    public static void renderRightSleeve(EntityPlayer player, ModelBiped model) {
        renderSleeve(player, model.field_178723_h, true);
    }

    /** Draws the left sleeve of the player's chest armor on the model's left arm. */
    public static void renderLeftSleeve(EntityPlayer player, ModelBiped model) {
        renderSleeve(player, model.field_178724_i, false);
    }

    private static void renderSleeve(EntityPlayer player, ModelRenderer arm, boolean right) {
        // Draws nothing unless the chest slot holds an ItemMWArmor whose type has a box or a
        // Wavefront biped model.
        ItemStack chest = player.func_184582_a(EntityEquipmentSlot.CHEST);
        if (!(chest.func_77973_b() instanceof ItemMWArmor)) {
            return;
        }
        ArmorType armorType = ((ItemMWArmor) chest.func_77973_b()).type;
        if (!(armorType.bipedModel instanceof ModelArmor) && armorType.wavefrontBipedModel == null) {
            return;
        }
        // The texture path is the content pack's mod ID plus skins/armor/ and the stack's skin
        // name with .png.
        Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation(armorType.contentPackType.getModID(),
                "skins/armor/" + TagUtils.getSkin(chest, armorType) + ".png"));
        float worldScale = 0.0625F;
        // A box-model armor is drawn in preference to a Wavefront one, on the given arm bone.
        if (armorType.bipedModel instanceof ModelArmor) {
            ModelArmor armor = (ModelArmor) armorType.bipedModel;
            armor.renderOnBone(arm, right ? armor.rightArmModel : armor.leftArmModel, worldScale);
        } else if (right) {
            armorType.wavefrontBipedModel.renderRightSleeve(arm, worldScale);
        } else {
            armorType.wavefrontBipedModel.renderLeftSleeve(arm, worldScale);
        }
    }
}
