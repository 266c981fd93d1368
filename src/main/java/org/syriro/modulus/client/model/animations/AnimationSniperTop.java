package org.syriro.modulus.client.model.animations;

import org.lwjgl.opengl.GL11;
import org.syriro.modulus.api.anim.WeaponAnimation;
import org.syriro.modulus.client.anim.AnimStateMachine;
import org.syriro.modulus.client.anim.StateType;

/**
 * A bolt-action rifle fed from the top: it dips and rolls away so the clip goes in from above.
 */
public class AnimationSniperTop extends WeaponAnimation {
    @Override
    public void onGunAnimation(float tiltProgress, AnimStateMachine anim) {
        GL11.glTranslatef(0.05F * tiltProgress, -0.15F * tiltProgress, 0.0F);
        GL11.glRotatef(-15.0F * tiltProgress, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(15.0F * tiltProgress, 0.0F, 0.0F, 1.0F);

        float load = getReloadProgress(anim, StateType.LOAD);
        GL11.glTranslatef(0.0F, -0.05F * (float) Math.sin(Math.PI * load), 0.0F);
    }
}
