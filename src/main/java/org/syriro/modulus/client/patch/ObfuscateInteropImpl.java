package org.syriro.modulus.client.patch;

import net.minecraftforge.fml.common.Loader;

/**
 * The Obfuscate interop, loaded by class name only when Obfuscate is present. The player
 * renderer's layers are rebuilt once, on the first player render; the flag records that.
 */
public class ObfuscateInteropImpl implements ObfuscateCompatInterop {
    private boolean fixed = false;

    @Override
    public boolean isModLoaded() {
        return Loader.isModLoaded("obfuscate");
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
