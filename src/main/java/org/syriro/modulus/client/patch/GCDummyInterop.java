package org.syriro.modulus.client.patch;

import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;

/**
 * Stands in for the Galacticraft interop when Galacticraft is absent: it patches and adds nothing.
 */
public class GCDummyInterop implements GCCompatInterop {
    @Override
    public boolean isModLoaded() {
        return false;
    }

    @Override
    public void applyFix() {
    }

    @Override
    public void addLayers(RenderPlayer renderPlayer) {
    }

    @Override
    public boolean isGCLayer(LayerRenderer<?> layerRenderer) {
        return false;
    }
}
