/*
 * Holds client-only model settings that GunModelConfig inherits: named origin points, a queue of
 * render transforms and a scale.
 */
package org.syriro.modulus.api.client.model;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.util.vector.Vector3f;

@SideOnly(Side.CLIENT)
public class ModelConfig {

    public HashMap<String, Vector3f> customOrigins = new HashMap<>();
    /**
     * The LinkedList keeps transforms first-in, first-out in the order they were added.
     */
    public Queue<ModelTransform> renderTransformations = new LinkedList<>();
    public float modelScale = 1F;

}
