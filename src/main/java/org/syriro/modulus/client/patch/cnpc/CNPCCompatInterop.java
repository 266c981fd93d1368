package org.syriro.modulus.client.patch.cnpc;

/**
 * Custom NPCs interop. The implementation is loaded by class name only when Custom NPCs is
 * present, so its classes are never touched otherwise.
 */
public interface CNPCCompatInterop {
    boolean isModLoaded();

    boolean isFixApplied();

    void setFixed();

    /**
     * Adds the armor layers to the Custom NPC renderer.
     */
    void addLayers();
}
