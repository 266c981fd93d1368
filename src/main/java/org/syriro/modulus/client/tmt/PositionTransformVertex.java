package org.syriro.modulus.client.tmt;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.math.Vec3d;

/**
 * A model vertex that keeps its neutral position and can be moved by weighted TransformGroups.
 * Faces that meet at a corner share one vertex, so moving it moves every face there.
 */
public class PositionTransformVertex {
    /** The position as built, before any transform group is applied. */
    public Vec3d neutralVector;
    /** The position drawn. */
    public Vec3d vector3D;
    public final List<TransformGroup> transformGroups = new ArrayList<>();

    public PositionTransformVertex(double x, double y, double z) {
        neutralVector = new Vec3d(x, y, z);
        vector3D = neutralVector;
    }

    public void addGroup(TransformGroup group) {
        transformGroups.add(group);
    }

    public void removeGroup(TransformGroup group) {
        transformGroups.remove(group);
    }

    /**
     * Sets the drawn position to the weighted mean of what each group makes of this vertex, or to
     * the neutral position when no group (or no weight) applies.
     */
    public void setTransformation() {
        double totalWeight = 0;
        double x = 0, y = 0, z = 0;
        for (TransformGroup group : transformGroups) {
            double weight = group.getWeight();
            Vec3d moved = group.doTransformation(this);
            x += moved.field_72450_a * weight;
            y += moved.field_72448_b * weight;
            z += moved.field_72449_c * weight;
            totalWeight += weight;
        }
        vector3D = totalWeight == 0 ? neutralVector : new Vec3d(x / totalWeight, y / totalWeight, z / totalWeight);
    }

    /** Mirrors the vertex on the given axes. */
    public void mirror(boolean x, boolean y, boolean z) {
        neutralVector = new Vec3d(x ? -neutralVector.field_72450_a : neutralVector.field_72450_a,
                y ? -neutralVector.field_72448_b : neutralVector.field_72448_b,
                z ? -neutralVector.field_72449_c : neutralVector.field_72449_c);
        vector3D = new Vec3d(x ? -vector3D.field_72450_a : vector3D.field_72450_a,
                y ? -vector3D.field_72448_b : vector3D.field_72448_b,
                z ? -vector3D.field_72449_c : vector3D.field_72449_c);
    }
}
