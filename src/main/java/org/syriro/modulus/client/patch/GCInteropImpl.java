package org.syriro.modulus.client.patch;

import micdoodle8.mods.galacticraft.core.client.render.entities.layer.LayerOxygenGear;

import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;

import org.syriro.modulus.ExpansiveWeaponry;

/**
 * The Galacticraft interop, loaded by class name only when Galacticraft is present. Once the fix is
 * applied in pre-init, each player renderer gets Galacticraft's gear layer after the ExW armor
 * layer, so the gear is drawn over the armor.
 */
public class GCInteropImpl implements GCCompatInterop {
    private boolean fixed = false;

    @Override
    public boolean isModLoaded() {
        return fixed;
    }

    @Override
    public void applyFix() {
        fixed = true;
        ExpansiveWeaponry.LOGGER.info("Galacticraft layers will be added to the player renderers.");
    }

    @Override
    public void addLayers(RenderPlayer renderPlayer) {
        renderPlayer.func_177094_a(new LayerOxygenGear(renderPlayer));
    }

    @Override
    public boolean isGCLayer(LayerRenderer<?> layerRenderer) {
        return layerRenderer instanceof LayerOxygenGear;
    }
}
