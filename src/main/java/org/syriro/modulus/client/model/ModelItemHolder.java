package org.syriro.modulus.client.model;

import org.lwjgl.util.vector.Vector3f;
import org.syriro.modulus.client.model.objects.TurboBase;

/**
 * Box model of the item holder block, with where and at which angles (degrees) the held item is
 * shown.
 */
public class ModelItemHolder extends TurboBase {
    public Vector3f itemOffset = new Vector3f();
    public Vector3f itemRotation = new Vector3f();
}
