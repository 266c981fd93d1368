package org.syriro.modulus.client.patch;

/**
 * Obfuscate interop. The layer rebuild for Obfuscate runs once; isFixApplied and setFixed keep
 * track of that.
 */
public interface ObfuscateCompatInterop {
    boolean isModLoaded();

    boolean isFixApplied();

    void setFixed();
}
