/*
 * Holds the client's animation state in static fields with getters and setters. It covers blend
 * values ("switches") for aiming, sprinting, crouching, reloading and trigger pull, plus sway
 * offsets and a remembered magazine count. Setting the aiming value also reports to the server
 * whether the player is fully aimed. resetRenderMods returns the sway values and the four movement
 * switches to zero and clears ClientRenderHooks' aiming flags.
 */
package org.syriro.modulus.api.anim;

import java.util.HashSet;
import java.util.UUID;

import net.minecraft.client.Minecraft;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.client.ClientRenderHooks;
import org.syriro.modulus.client.model.ModelRotateTool;
import org.syriro.modulus.client.model.RotateTool;
import org.syriro.modulus.network.PacketAimingRequest;

public class AnimationUtils {
    public static final HashSet<UUID> IS_AIMING = new HashSet<>();

    public static final ModelRotateTool ROTATE_TOOL = new RotateTool();

    private static float smoothing;

    private static float adsSwitch = 0.0f;
    private static float sprintSwitch = 0.0f;
    private static float crouchSwitch = 0.0f;
    /**
     * Starts at 1.0f, unlike the other switches, but resetRenderMods sets it to 0.0f.
     */
    private static float reloadSwitch = 1.0f;

    private static float swayVertical = 0.0f;
    private static float swayHorizontal = 0.0f;

    /**
     * Boxed, so null until first set; resetRenderMods sets both to 0.0f.
     */
    private static Float swayVerticalEP;
    private static Float swayHorizontalEP;

    private static float triggerPullSwitch;

    private static int oldMagCount;

    public static float getSmoothing() {
        return smoothing;
    }

    public static void setSmoothing(float smoothing) {
        AnimationUtils.smoothing = smoothing;
    }

    public static float getAdsSwitch() {
        return adsSwitch;
    }

    public static void setAdsSwitch(float adsSwitch) {
        // Every call sends a packet, even when the value has not changed. Only exactly 1.0f counts
        // as fully aimed, so 0.99f is sent as false.
        AnimationUtils.adsSwitch = adsSwitch;

        // Tell the server whether the local player is fully aiming
        ExpansiveWeaponry.NETWORK.sendToServer(
                new PacketAimingRequest(Minecraft.func_71410_x().func_110432_I().func_148256_e().getId(), getAdsSwitch() == 1.0f)
        );
    }

    public static float getSprintSwitch() {
        return sprintSwitch;
    }

    public static void setSprintSwitch(float sprintSwitch) {
        AnimationUtils.sprintSwitch = sprintSwitch;
    }

    public static float getCrouchSwitch() {
        return crouchSwitch;
    }

    public static void setCrouchSwitch(float crouchSwitch) {
        AnimationUtils.crouchSwitch = crouchSwitch;
    }

    public static float getReloadSwitch() {
        return reloadSwitch;
    }

    public static void setReloadSwitch(float reloadSwitch) {
        AnimationUtils.reloadSwitch = reloadSwitch;
    }

    public static float getSwayVertical() {
        return swayVertical;
    }

    public static void setSwayVertical(float swayVertical) {
        AnimationUtils.swayVertical = swayVertical;
    }

    public static float getSwayHorizontal() {
        return swayHorizontal;
    }

    public static void setSwayHorizontal(float swayHorizontal) {
        AnimationUtils.swayHorizontal = swayHorizontal;
    }

    public static Float getSwayVerticalEP() {
        return swayVerticalEP;
    }

    public static void setSwayVerticalEP(Float swayVerticalEP) {
        AnimationUtils.swayVerticalEP = swayVerticalEP;
    }

    public static Float getSwayHorizontalEP() {
        return swayHorizontalEP;
    }

    public static void setSwayHorizontalEP(Float swayHorizontalEP) {
        AnimationUtils.swayHorizontalEP = swayHorizontalEP;
    }

    public static float getTriggerPullSwitch() {
        return triggerPullSwitch;
    }

    public static void setTriggerPullSwitch(float triggerPullSwitch) {
        AnimationUtils.triggerPullSwitch = triggerPullSwitch;
    }

    public static int getOldMagCount() {
        return oldMagCount;
    }

    public static void setOldMagCount(int oldMagCount) {
        AnimationUtils.oldMagCount = oldMagCount;
    }

    /**
     * Runs through the setters, so the aiming reset below also sends the server a not-aiming
     * packet.
     */
    public static void resetRenderMods() {
        setSwayHorizontal(0.0f);
        setSwayVertical(0.0f);
        setSwayHorizontalEP(0.0f);
        setSwayVerticalEP(0.0f);

        setReloadSwitch(0.0f);
        setSprintSwitch(0.0f);
        setAdsSwitch(0.0f);
        setCrouchSwitch(0.0f);

        // Clears the render hooks' own aiming flags too, so they agree with the zeroed aiming
        // switch.
        ClientRenderHooks.isAimingScope = false;
        ClientRenderHooks.isAiming = false;
    }
}
