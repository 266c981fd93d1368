/*
 * Poses the rifle for reloading with a translation and two rotations scaled by tiltProgress, then
 * a load bump.
 */
package org.syriro.modulus.client.model.animations;

import org.lwjgl.opengl.GL11;
import org.syriro.modulus.api.anim.WeaponAnimation;
import org.syriro.modulus.client.anim.AnimStateMachine;
import org.syriro.modulus.client.anim.StateType;

/**
 * A rifle turned further on its side so the magazine well faces the off hand.
 */
public class AnimationRifle2 extends WeaponAnimation {
    @Override
    public void onGunAnimation(float tiltProgress, AnimStateMachine anim) {
        GL11.glTranslatef(0.05F * tiltProgress, -0.15F * tiltProgress, 0.05F * tiltProgress);
        // At tiltProgress 1 the gun turns 40 degrees about X before the Z turn; GL rotations don't
        // commute, so swapping them changes the pose.
        GL11.glRotatef(40.0F * tiltProgress, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(-5.0F * tiltProgress, 0.0F, 0.0F, 1.0F);

        float load = getReloadProgress(anim, StateType.LOAD);
        GL11.glTranslatef(0.0F, 0.06F * (float) Math.sin(Math.PI * load), 0.0F);
    }
}
