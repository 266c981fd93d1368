package org.syriro.modulus.common.vehicles;

import org.syriro.modulus.common.vector.Vector3f;

/**
 * Pairs a VehiclePosition root with a Vector3f offset, storing both references as given.
 */
public class WeaponVec {
    public VehiclePosition rootPos;
    public Vector3f offPos;

    public WeaponVec(VehiclePosition rootPos, Vector3f offsetPos) {
        this.rootPos = rootPos;
        this.offPos = offsetPos;
    }
}
