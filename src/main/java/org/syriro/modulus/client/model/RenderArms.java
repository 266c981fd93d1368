package org.syriro.modulus.client.model;

import java.util.Optional;

import javax.annotation.Nullable;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;
import org.syriro.modulus.api.anim.AnimationUtils;
import org.syriro.modulus.api.anim.WeaponAnimation;
import org.syriro.modulus.api.client.model.GunModelConfig;
import org.syriro.modulus.client.anim.AnimStateMachine;
import org.syriro.modulus.client.anim.StateEntry;
import org.syriro.modulus.client.anim.StateType;

/**
 * Poses a first-person arm for each arm state of the gun renderers: each method applies the GL
 * translate and rotations, and the caller then draws the arm. A pose is a position (GL units) and
 * a rotation (degrees, turned about y, then z, then x); a missing vector counts as zero, and a
 * missing reload or charge pose falls back to the arm's own pose.
 * <p>
 * State values are read as positions: pump and charge values rest at 1 and are fully worked at 0;
 * the hand-move, tilt, unload and load values go from 0 to 1 (the hand-move and tilt ones back
 * to 0 when returning).
 */
public class RenderArms {

    /** The arm at its pose on the gun. */
    public static void renderArmDefault(Vector3f rot, Vector3f pos, boolean rightArm, boolean leftHandAmmo) {
        pose(rot, pos);
    }

    /** The arm on the pump, following it back as it is worked. */
    public static void renderArmPump(GunModelConfig config, AnimStateMachine anim, float smoothing, Vector3f rot,
                                     Vector3f pos, boolean leftHandAmmo) {
        float pump = value(anim.getShootState(), smoothing, 1.0F, StateType.PUMP_OUT, StateType.PUMP_IN);
        GL11.glTranslatef(-(1.0F - Math.abs(pump)) * config.pumpHandleDistance * config.modelScale, 0.0F, 0.0F);
        pose(rot, pos);
    }

    /** The arm on the bolt handle, following it back as the bolt is worked. */
    public static void renderArmBolt(GunModelConfig config, AnimStateMachine anim, float smoothing, Vector3f chargeRot,
                                     Vector3f chargePos, boolean leftHandAmmo) {
        float charge = chargeValue(anim, smoothing);
        GL11.glTranslatef(-(1.0F - Math.abs(charge)) * config.pumpHandleDistance * config.modelScale, 0.0F, 0.0F);
        pose(chargeRot, chargePos);
    }

    /** The arm on the charging handle, following it back as it is pulled. */
    public static void renderArmCharge(GunModelConfig config, AnimStateMachine anim, float smoothing, Vector3f chargeRot,
                                       Vector3f chargePos, Vector3f rot, Vector3f pos, boolean leftHandAmmo) {
        float charge = chargeValue(anim, smoothing);
        GL11.glTranslatef(-(1.0F - Math.abs(charge)) * config.chargeHandleDistance * config.modelScale, 0.0F, 0.0F);
        pose(chargeRot != null ? chargeRot : rot, chargePos != null ? chargePos : pos);
    }

    /** The hand coming back from the reload pose to the gun with the new ammo, as the LOAD state runs. */
    public static void renderArmLoad(AnimStateMachine anim, @Nullable WeaponAnimation animation, float tiltProgress,
                                     Vector3f reloadRot, Vector3f reloadPos, Vector3f rot, Vector3f pos,
                                     boolean leftHandAmmo) {
        float load = value(anim.getReloadState(), AnimationUtils.getSmoothing(), 1.0F, StateType.LOAD, StateType.LOAD);
        lerpPose(rot, pos, reloadRot, reloadPos, 1.0F - load);
    }

    /** The hand going from the gun out to the reload pose with the spent ammo, as the UNLOAD state runs. */
    public static void renderArmUnload(AnimStateMachine anim, @Nullable WeaponAnimation animation, float tiltProgress,
                                       Vector3f reloadRot, Vector3f reloadPos, Vector3f rot, Vector3f pos,
                                       boolean leftHandAmmo) {
        float unload = value(anim.getReloadState(), AnimationUtils.getSmoothing(), 0.0F, StateType.UNLOAD, StateType.UNLOAD);
        lerpPose(rot, pos, reloadRot, reloadPos, unload);
    }

    /** The arm moving to the reload pose as the gun tilts. */
    public static void renderArmReload(AnimStateMachine anim, @Nullable WeaponAnimation animation, float tiltProgress,
                                       Vector3f reloadRot, Vector3f reloadPos, Vector3f rot, Vector3f pos,
                                       boolean leftHandAmmo) {
        lerpPose(rot, pos, reloadRot, reloadPos, tiltProgress);
    }

    /** The holding arm moving to its reload pose as the gun tilts. */
    public static void renderStaticArmReload(float tiltProgress, Vector3f reloadRot, Vector3f reloadPos, Vector3f rot,
                                             Vector3f pos, boolean leftHandAmmo) {
        lerpPose(rot, pos, reloadRot, reloadPos, tiltProgress);
    }

    /** The holding arm moving to the charge pose on the action and back while the hands move. */
    public static void renderToFrom(GunModelConfig config, AnimStateMachine anim, float smoothing, Vector3f chargeRot,
                                    Vector3f chargePos, Vector3f rot, Vector3f pos, boolean leftHandAmmo) {
        lerpPose(rot, pos, chargeRot, chargePos, handsOut(anim, smoothing));
    }

    /** How far the hands are out (0 to 1) in a hand-move state of the reload or else the shoot queue. */
    private static float handsOut(AnimStateMachine anim, float smoothing) {
        Optional<StateEntry> reload = anim.getReloadState()
                .filter(entry -> entry.stateType == StateType.MOVE_HANDS || entry.stateType == StateType.RETURN_HANDS);
        float out = value(reload.isPresent() ? reload : anim.getShootState(), smoothing, 0.0F,
                StateType.MOVE_HANDS, StateType.RETURN_HANDS);
        return Math.min(1.0F, Math.abs(out));
    }

    /** The charge value of the reload queue, or else the shoot queue; 1 when neither is charging. */
    private static float chargeValue(AnimStateMachine anim, float smoothing) {
        Optional<StateEntry> reload = anim.getReloadState()
                .filter(entry -> entry.stateType == StateType.CHARGE || entry.stateType == StateType.UN_CHARGE);
        return value(reload.isPresent() ? reload : anim.getShootState(), smoothing, 1.0F,
                StateType.CHARGE, StateType.UN_CHARGE);
    }

    /** The state's value between its last and current one, if it is of one of the types. */
    private static float value(Optional<StateEntry> state, float smoothing, float otherwise, StateType first,
                               StateType second) {
        return state.filter(entry -> entry.stateType == first || entry.stateType == second)
                .map(entry -> entry.lastValue + (entry.currentValue - entry.lastValue) * smoothing)
                .orElse(otherwise);
    }

    private static void lerpPose(Vector3f rot, Vector3f pos, Vector3f toRot, Vector3f toPos, float progress) {
        Vector3f fromRot = orZero(rot);
        Vector3f fromPos = orZero(pos);
        Vector3f targetRot = toRot != null ? toRot : fromRot;
        Vector3f targetPos = toPos != null ? toPos : fromPos;
        pose(lerp(fromRot, targetRot, progress), lerp(fromPos, targetPos, progress));
    }

    private static Vector3f lerp(Vector3f from, Vector3f to, float progress) {
        return new Vector3f(from.x + (to.x - from.x) * progress, from.y + (to.y - from.y) * progress,
                from.z + (to.z - from.z) * progress);
    }

    private static Vector3f orZero(Vector3f vector) {
        return vector != null ? vector : new Vector3f();
    }

    private static void pose(Vector3f rot, Vector3f pos) {
        Vector3f p = orZero(pos);
        Vector3f r = orZero(rot);
        GL11.glTranslatef(p.x, p.y, p.z);
        GL11.glRotatef(r.y, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(r.z, 0.0F, 0.0F, 1.0F);
        GL11.glRotatef(r.x, 1.0F, 0.0F, 0.0F);
    }
}
