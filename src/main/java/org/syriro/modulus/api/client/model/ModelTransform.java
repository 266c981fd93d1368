package org.syriro.modulus.api.client.model;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.util.vector.Vector3f;

/**
 * One render transform from a model config: a translation by vector, or a rotation by angle
 * degrees about vector.
 */
@SideOnly(Side.CLIENT)
public class ModelTransform {
    public TransformType type;
    public Vector3f vector = new Vector3f();
    public float angle;
}
