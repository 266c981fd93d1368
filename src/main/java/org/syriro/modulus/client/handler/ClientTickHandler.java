/*
 * Drives per-frame and per-tick client effects for held guns: render ticks ease aim, sprint,
 * crouch, reload and trigger blend values toward their targets, while client ticks apply breathing
 * sway, recoil decay, equip sounds and animation state machine updates. Tick start runs the
 * vehicle handlers before queued network packets are handled, and tick end advances recoil,
 * animations and shot trails. Scope aiming swaps the field of view and mouse sensitivity,
 * restoring them once aiming stops. While riding a helicopter, raw mouse movement is fed into the
 * player's rotation unless the throttle is low.
 */
package org.syriro.modulus.client.handler;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Mouse;
import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.UserConfig;
import org.syriro.modulus.api.anim.AnimationUtils;
import org.syriro.modulus.api.client.model.GunModelConfig;
import org.syriro.modulus.client.ClientRenderHooks;
import org.syriro.modulus.client.ClientVariables;
import org.syriro.modulus.client.anim.AnimStateMachine;
import org.syriro.modulus.client.anim.StateEntry;
import org.syriro.modulus.client.model.ModelGun;
import org.syriro.modulus.client.model.RenderGun;
import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.common.vehicles.EntityHelicopter;
import org.syriro.modulus.utility.ForgeEvent;
import org.syriro.modulus.utility.MSound;

public class ClientTickHandler extends ForgeEvent {

    private static final Minecraft mc = Minecraft.func_71410_x();

    public static final HashMap<UUID, ItemStack[]> THIRD_PERSON_RENDERS = new HashMap<>();

    /**
     * Vehicle handlers run, in array order, at the start of every client tick before any player
     * logic.
     */
    private final VehicleClientTickHandlerBase tickHandlers[];
    /**
     * Recoil offsets subtracted from the player's rotation each tick end and decayed there.
     */
    public static float playerRecoilPitch;
    public static float playerRecoilYaw;
    /**
     * Last held item seen by playEquipSound, shared across instances so an equip sound plays once
     * per switch.
     */
    private static Item oldItem;
    /**
     * Base sensitivity that scope multipliers are applied to; captured at construction and re-read
     * from the settings after aiming ends.
     */
    private float mouseSens = mc.field_71474_y.field_74341_c;
    /**
     * Both flags are cleared while scoped so the non-scoped branch of onFOV restores the view and
     * sensitivity exactly once.
     */
    private boolean hasChangedFOV;
    private boolean hasChangedSens;
    /**
     * Scaled mouse movement for the current frame, recomputed by updateMouseDelta.
     */
    private static double mouseDeltaX = 0, mouseDeltaY = 0;

    public ClientTickHandler() {
        tickHandlers = new VehicleClientTickHandlerBase[]{new VehicleClientTickHandler()};
    }

    @SubscribeEvent
    public void clientTick(TickEvent.ClientTickEvent event) {
        switch (event.phase) {
            case START:
                onClientTickStart();
                ExpansiveWeaponry.NETWORK.handleClientPackets();
                break;
            case END:
                onClientTickEnd();
                break;
        }
    }

    @SubscribeEvent
    public void renderTick(TickEvent.RenderTickEvent event) {
        if (event.phase == TickEvent.Phase.START) {
            float renderTick = event.renderTickTime;
            // Scales the partial tick by 60 divided by the value func_175610_ah returns, so easing
            // speeds are per frame; at 120 the partial tick 0.5 becomes 0.25.
            renderTick *= (float) (60D / Minecraft.func_175610_ah());
            StateEntry.smoothing = renderTick;
            AnimationUtils.setSmoothing(renderTick);
            onRenderTickStart(mc, renderTick);
        }
    }

    @SubscribeEvent
    public void cameraRoll(EntityViewRenderEvent.CameraSetup event) {
        if (event.getEntity() instanceof EntityPlayer) {
            float sprint = Math.min(AnimationUtils.getSprintSwitch(), 0.6F);
            // Sprint adds a roll that swings with smoothSwing, its amplitude capped at 0.6 even
            // when the sprint switch is fully on.
            float sprintRoll = (float) (Math.sin(ClientVariables.smoothSwing / 6f) * sprint);
            ClientVariables.cameraRoll += sprintRoll;
            event.setRoll(ClientVariables.cameraRoll);
            // Reset after use so roll added elsewhere since the last frame is applied only once.
            ClientVariables.cameraRoll = 0;
        }
    }

    /**
     * Render frames left before the toggle-aim button may flip toggleAds again; 10 stops a held
     * button from flipping it on every frame.
     */
    private int lastAdsCooldown;
    private boolean toggleAds;

    public void onRenderTickStart(Minecraft minecraft, float renderTick) {
        if (minecraft.field_71439_g == null || minecraft.field_71441_e == null) return;

        EntityPlayerSP player = minecraft.field_71439_g;

        // Any of the gun render values reset when the player is not holding a gun
        if (player.func_184614_ca() == ItemStack.field_190927_a || !(player.func_184614_ca().func_77973_b() instanceof ItemGun)) {
            AnimationUtils.resetRenderMods();
        } else {
            ItemStack weapon = player.func_184614_ca();
            ItemGun itemGun = (ItemGun) player.func_184614_ca().func_77973_b();
            float cAdsSpeed, cTriggerDistance;

            // Set the gun's animation values
            if (itemGun.type.hasModel()) {
                ModelGun model = (ModelGun) itemGun.type.model;

                // Initialize new model and reset its values
                if (!RenderGun.lastModel.equalsIgnoreCase(model.getClass().getName())) {
                    AnimationUtils.resetRenderMods();
                    RenderGun.lastModel = model.getClass().getName();
                }

                cAdsSpeed = model.adsSpeed;
                cTriggerDistance = model.triggerDistance;
            } else if (itemGun.type.hasWavefront()) {
                GunModelConfig config = itemGun.type.gunModelConfig;

                cAdsSpeed = config.adsSpeed;
                cTriggerDistance = config.triggerDistance;
            } else {
                throw new NullPointerException("Gun " + itemGun.type.internalName + " has no model!");
            }

            // Prevent user from using their ADS button when sprinting if the gun doesn't allow it
            boolean sprintLock = player.func_70051_ag() && !itemGun.type.allowSprintFiring;

            // Actual hard-coded animations
            AnimStateMachine anim = ClientRenderHooks.getAnimMachine(player);

            // Toggles ADS state if player enables this setting
            if (UserConfig.toggleAds) {
                if (lastAdsCooldown > 0) {
                    lastAdsCooldown--;
                } else if (Mouse.isButtonDown(1)) {
                    toggleAds = !toggleAds;
                    lastAdsCooldown = 10;
                }
            } else {
                toggleAds = false;
            }

            // With cAdsSpeed 0.1 and renderTick 0.5, the switch moves 0.125 per frame and is then
            // clamped to the range 0 to 1.
            float adsSpeed = (0.15F + cAdsSpeed) * renderTick;
            // Aiming is not possible while reloading
            boolean notReloading = !anim.isReloading(player, weapon);
            // Aim rises only when the game has focus, sprinting does not lock it, no reload is
            // running, and the right button is down or toggled; otherwise it falls.
            float value = !sprintLock && minecraft.field_71415_G &&
                    (Mouse.isButtonDown(1) || toggleAds) && notReloading ?
                    AnimationUtils.getAdsSwitch() + adsSpeed : AnimationUtils.getAdsSwitch() - adsSpeed;
            AnimationUtils.setAdsSwitch(Math.max(0.0f, Math.min(1.0f, value)));

            float sprintSpeed = 0.15F * renderTick;
            value = player.func_70051_ag() ?
                    AnimationUtils.getSprintSwitch() + sprintSpeed :
                    AnimationUtils.getSprintSwitch() - sprintSpeed;
            AnimationUtils.setSprintSwitch(Math.max(0.0f, Math.min(1.0f, value)));

            float crouchSpeed = 0.15F * renderTick;
            value = player.func_70093_af() ?
                    AnimationUtils.getCrouchSwitch() + crouchSpeed :
                    AnimationUtils.getCrouchSwitch() - crouchSpeed;
            AnimationUtils.setCrouchSwitch(Math.max(0.0f, Math.min(1.0f, value)));

            // The values reverse here: the reload switch decreases while reloading
            float reloadSpeed = 0.15F * renderTick;
            // Inverted compared with the other switches: 1 means not reloading, and it falls
            // toward 0 during a reload.
            value = anim.isReloading(player, weapon) ?
                    AnimationUtils.getReloadSwitch() - reloadSpeed : AnimationUtils.getReloadSwitch() + reloadSpeed;
            AnimationUtils.setReloadSwitch(Math.max(0.0f, Math.min(1.0f, value)));

            // Trigger pull eases slower than the others and is clamped to the model's
            // triggerDistance rather than to 1.
            float triggerPullSpeed = 0.03F * renderTick;
            value = !sprintLock && minecraft.field_71415_G && Mouse.isButtonDown(0) ?
                    AnimationUtils.getTriggerPullSwitch() + triggerPullSpeed :
                    AnimationUtils.getTriggerPullSwitch() - triggerPullSpeed;
            AnimationUtils.setTriggerPullSwitch(Math.max(0.0f, Math.min(cTriggerDistance, value)));

            for (AnimStateMachine stateMachine : ClientRenderHooks.weaponAnimations.values()) {
                stateMachine.onRenderTickUpdate();
            }
        }

        // Helicopter mouse steering runs only when the game is unpaused and focused.
        if (!mc.func_147113_T() && mc.field_71415_G && player.func_184187_bx() instanceof EntityHelicopter) {
            EntityHelicopter helicopter = (EntityHelicopter) player.func_184187_bx();

            updateMouseDelta();
            // Below 30% of max throttle the deltas are zeroed, so the mouse does not turn the
            // player.
            if (helicopter.getThrottle() < helicopter.getMaxThrottle() * 0.3) {
                mouseDeltaX = 0;
                mouseDeltaY = 0;
            }

            player.func_70082_c((float) mouseDeltaX, (float) mouseDeltaY);
        }
    }

    @SubscribeEvent
    public void onFOV(EntityViewRenderEvent.FOVModifier event) {
        EntityPlayerSP player = mc.field_71439_g;
        if (ClientRenderHooks.isAimingScope) {
            // Scope zoom applies only when the view setting is 0 and a gun is held; each case sets
            // the FOV and scales the saved base sensitivity, for example FOUR with base 0.5 gives
            // 0.325.
            if (mc.field_71474_y.field_74320_O == 0 && player.func_184614_ca().func_77973_b() instanceof ItemGun) {
                ItemGun gun = (ItemGun) player.func_184614_ca().func_77973_b();

                switch (Objects.requireNonNull(gun.type.scopeType)) {
                    case TWO:
                        event.setFOV(45f);
                        mc.field_71474_y.field_74341_c = mouseSens * 0.95f;
                        hasChangedSens = false;
                        hasChangedFOV = false;
                        break;
                    case FOUR:
                        event.setFOV(25f);
                        mc.field_71474_y.field_74341_c = mouseSens * 0.65f;
                        hasChangedSens = false;
                        hasChangedFOV = false;
                        break;
                    case EIGHT:
                        event.setFOV(10f);
                        mc.field_71474_y.field_74341_c = mouseSens * 0.2f;
                        hasChangedSens = false;
                        hasChangedFOV = false;
                        break;
                    case FIFTEEN:
                        event.setFOV(3f);
                        mc.field_71474_y.field_74341_c = mouseSens * 0.1f;
                        hasChangedSens = false;
                        hasChangedFOV = false;
                        break;
                }
            }
        } else {
            // Runs once after aiming ends, calling func_174979_m on the renderer before normal FOV
            // resumes.
            if (!hasChangedFOV) {
                hasChangedFOV = true;
                mc.field_71438_f.func_174979_m();
            }

            // The first non-scoped call restores the base sensitivity; later calls copy the
            // current setting back, so changes made while not scoped become the new base.
            if (!hasChangedSens) {
                mc.field_71474_y.field_74341_c = mouseSens;
                hasChangedSens = true;
            } else {
                mouseSens = mc.field_71474_y.field_74341_c;
            }
        }
    }

    public void onClientTickStart() {
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;

        for (VehicleClientTickHandlerBase base : tickHandlers) {
            base.onTick();
        }

        // Breathing
        EntityPlayerSP player = mc.field_71439_g;

        // Breathing sway is skipped for players in the states reported by func_184812_l_ or
        // func_175149_v; the sine terms keep each step within 0.02 yaw and 0.025 pitch.
        if (!player.func_184812_l_() && !player.func_175149_v() && player.field_71071_by.func_70448_g().func_77973_b() instanceof ItemGun) {
            float breathingYaw = (float) (Math.sin(ClientVariables.smoothSwing / 50f) / 50D);
            float breathingPitch = (float) (Math.sin(ClientVariables.smoothSwing / 30f) / 40D);

            player.field_70177_z += breathingYaw;
            player.field_70125_A += breathingPitch;
        }

        playEquipSound();
        // Records the left button state each tick for ItemGun to read.
        ItemGun.fireButtonHeld = Mouse.isButtonDown(0);
    }

    public void onClientTickEnd() {
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;
        EntityPlayerSP player = mc.field_71439_g;

        // Recoil
        if (playerRecoilPitch > 0f) {
            playerRecoilPitch = (playerRecoilPitch * 0.4f);
        }

        if (playerRecoilYaw > 0) {
            playerRecoilYaw = (playerRecoilYaw * 0.4f);
        }

        player.field_70125_A -= playerRecoilPitch;
        player.field_70177_z -= playerRecoilYaw;

        // Animation state machines
        for (AnimStateMachine stateMachine : ClientRenderHooks.weaponAnimations.values()) {
            stateMachine.onTickUpdate();
        }

        // Shot trails age once per client tick, after animations.
        InstantBulletRenderer.updateAllTrails();
    }

    public void playEquipSound() {
        EntityPlayer player = mc.field_71439_g;

        // Compared before oldItem is updated below, so the sound and 20-tick delay trigger only on
        // the tick the held item changes to a gun.
        if (player.func_184614_ca().func_77973_b() != oldItem && player.func_184614_ca().func_77973_b() instanceof ItemGun) {
            ExpansiveWeaponry.PROXY.playSound(new MSound(player.func_180425_c(), "equip", 1.0F, 1.0F));
            ItemGun.delay = 20;
        }

        if (oldItem != player.func_184614_ca().func_77973_b()) {
            oldItem = player.func_184614_ca().func_77973_b();
        }
    }

    private void updateMouseDelta() {
        mouseDeltaX = 0;
        mouseDeltaY = 0;

        // func_74374_c is called before reading field_74377_a and field_74375_b.
        mc.field_71417_B.func_74374_c();

        float gms = mc.field_71474_y.field_74341_c * 0.6F + 0.2F;
        // Cubic sensitivity curve: a setting of 0.5 gives gms 0.5 and scalar 1.0, so each delta is
        // 0.4 times the raw movement.
        float scalar = gms * gms * gms * 8.0F;
        double ms = 0.4D;
        mouseDeltaX = ms * mc.field_71417_B.field_74377_a * scalar;
        mouseDeltaY = ms * mc.field_71417_B.field_74375_b * scalar;
    }
}
