/*
 * Abstract vertex transform: subclasses give a weight and map a PositionTransformVertex to a
 * Vec3d.
 */
package org.syriro.modulus.client.tmt;

import net.minecraft.util.math.Vec3d;

public abstract class TransformGroup {
    public abstract double getWeight();

    public abstract Vec3d doTransformation(PositionTransformVertex vertex);
}
