package org.syriro.modulus.client.patch;

/**
 * Stands in for the Obfuscate interop when Obfuscate is absent. isModLoaded is false, so the
 * layer rebuild never runs.
 */
public class ObfuscateDummyInterop implements ObfuscateCompatInterop {
    private boolean fixed = false;

    @Override
    public boolean isModLoaded() {
        return false;
    }

    @Override
    public boolean isFixApplied() {
        return fixed;
    }

    @Override
    public void setFixed() {
        fixed = true;
    }
}
