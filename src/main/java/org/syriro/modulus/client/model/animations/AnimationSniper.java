package org.syriro.modulus.client.model.animations;

import org.lwjgl.opengl.GL11;
import org.syriro.modulus.api.anim.WeaponAnimation;
import org.syriro.modulus.client.anim.AnimStateMachine;
import org.syriro.modulus.client.anim.StateType;

/**
 * A bolt-action rifle rolled a little towards the player, turned further while the bolt works.
 */
public class AnimationSniper extends WeaponAnimation {
    @Override
    public void onGunAnimation(float tiltProgress, AnimStateMachine anim) {
        GL11.glTranslatef(0.05F * tiltProgress, -0.1F * tiltProgress, 0.0F);
        GL11.glRotatef(20.0F * tiltProgress, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(-5.0F * tiltProgress, 0.0F, 0.0F, 1.0F);

        float load = getReloadProgress(anim, StateType.LOAD);
        GL11.glTranslatef(0.0F, 0.04F * (float) Math.sin(Math.PI * load), 0.0F);

        // The charge state runs from 1 to 0 as the handle comes back.
        float charge = anim.isReloadState(StateType.CHARGE) ? 1.0F - getReloadProgress(anim, StateType.CHARGE) : 0.0F;
        GL11.glRotatef(10.0F * charge, 1.0F, 0.0F, 0.0F);
    }
}
