package org.syriro.modulus.client.patch.cnpc;

/**
 * Stands in for the Custom NPCs interop when Custom NPCs is absent: it adds no layers.
 */
public class CNPCDummyInterop implements CNPCCompatInterop {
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

    @Override
    public void addLayers() {
    }
}
