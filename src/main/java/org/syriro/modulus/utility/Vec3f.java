/*
 * A mutable three-component float vector that converts from and to Minecraft's double-based Vec3d
 * and scales itself component by component.
 */
package org.syriro.modulus.utility;

import net.minecraft.util.math.Vec3d;

import org.lwjgl.util.vector.Vector3f;

public class Vec3f {
    public float x;
    public float y;
    public float z;

    public Vec3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Narrows each double component to float, so precision beyond float is lost.
     */
    public Vec3f(Vec3d vec) {
        this.x = (float)vec.field_72450_a;
        this.y = (float)vec.field_72448_b;
        this.z = (float)vec.field_72449_c;
    }

    /**
     * Multiplies component by component in place, changing this vector and leaving the argument
     * unchanged.
     */
    public void multiply(Vec3f vector) {
        this.x *= vector.x;
        this.y *= vector.y;
        this.z *= vector.z;
    }

    public void multiply(Vector3f vector) {
        // Copies the LWJGL vector into a temporary Vec3f and reuses the other overload.
        multiply(new Vec3f(vector.x, vector.y, vector.z));
    }

    public Vec3d toVec3d() {
        return new Vec3d(this.x, this.y, this.z);
    }
}
