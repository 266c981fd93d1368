/*
 * Poses a top-fed rifle: a tilt scaled by tiltProgress, then a load bump with a negative amplitude
 * on the gun's own y axis.
 */
package org.syriro.modulus.client.model.animations;

import org.lwjgl.opengl.GL11;
import org.syriro.modulus.api.anim.WeaponAnimation;
import org.syriro.modulus.client.anim.AnimStateMachine;
import org.syriro.modulus.client.anim.StateType;

/**
 * A rifle with a magazine on top: muzzle raised and rolled away from the player.
 */
public class AnimationTopRifle extends WeaponAnimation {
    @Override
    public void onGunAnimation(float tiltProgress, AnimStateMachine anim) {
        GL11.glTranslatef(0.1F * tiltProgress, -0.05F * tiltProgress, 0.0F);
        GL11.glRotatef(-20.0F * tiltProgress, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(25.0F * tiltProgress, 0.0F, 0.0F, 1.0F);

        float load = getReloadProgress(anim, StateType.LOAD);
        // At load 0.5 the gun moves −0.05 along its tilted y axis, the reverse of AnimationRifle's
        // +0.05.
        GL11.glTranslatef(0.0F, -0.05F * (float) Math.sin(Math.PI * load), 0.0F);
    }
}
