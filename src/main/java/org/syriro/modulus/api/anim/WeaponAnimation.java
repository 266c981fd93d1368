package org.syriro.modulus.api.anim;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.syriro.modulus.client.anim.AnimStateMachine;
import org.syriro.modulus.client.anim.StateEntry;
import org.syriro.modulus.client.anim.StateType;

/**
 * One reload animation: moves the gun model while a reload runs. Registered by name in
 * {@link WeaponAnimations}; a gun's model config names the one it uses.
 */
@SideOnly(Side.CLIENT)
public abstract class WeaponAnimation {

    /**
     * Applies the GL transforms for the current reload frame. tiltProgress runs from 0 to 1 while
     * the gun tilts in, stays 1 while it is held tilted and runs back to 0 as it tilts out.
     */
    public abstract void onGunAnimation(float tiltProgress, AnimStateMachine anim);

    /**
     * The smoothed value of the reload state running now if it is of the given kind, otherwise 0.
     */
    protected static float getReloadProgress(AnimStateMachine anim, StateType type) {
        return anim.getReloadState()
                .filter(entry -> entry.stateType == type)
                .map(StateEntry::getSmoothedValue)
                .orElse(0.0F);
    }
}
