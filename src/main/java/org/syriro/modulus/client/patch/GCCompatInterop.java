package org.syriro.modulus.client.patch;

import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;

/**
 * Galacticraft interop. The implementation is loaded by class name only when Galacticraft is
 * present, so its classes are never touched otherwise.
 */
public interface GCCompatInterop {
    boolean isModLoaded();

    /**
     * Patches Galacticraft once, in pre-init.
     */
    void applyFix();

    /**
     * Adds Galacticraft's player layers to a player renderer.
     */
    void addLayers(RenderPlayer renderPlayer);

    /**
     * Whether the layer is one that addLayers adds.
     */
    boolean isGCLayer(LayerRenderer<?> layerRenderer);
}
