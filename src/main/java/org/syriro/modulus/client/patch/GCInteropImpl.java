package org.syriro.modulus.client.patch;

import micdoodle8.mods.galacticraft.core.client.render.entities.layer.LayerFrequencyModule;
import micdoodle8.mods.galacticraft.core.client.render.entities.layer.LayerOxygenGear;
import micdoodle8.mods.galacticraft.core.client.render.entities.layer.LayerOxygenMask;
import micdoodle8.mods.galacticraft.core.client.render.entities.layer.LayerOxygenParachute;
import micdoodle8.mods.galacticraft.core.client.render.entities.layer.LayerOxygenTanks;
import micdoodle8.mods.galacticraft.core.client.render.entities.layer.LayerThermalPadding;

import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;

import org.syriro.modulus.ExpansiveWeaponry;

/**
 * The Galacticraft interop, loaded by class name only when Galacticraft is present. Once the fix is
 * applied in pre-init, each player renderer gets Galacticraft's gear layers after the ExW armor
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
        renderPlayer.func_177094_a(new LayerOxygenMask(renderPlayer));
        renderPlayer.func_177094_a(new LayerOxygenTanks(renderPlayer));
        renderPlayer.func_177094_a(new LayerOxygenParachute(renderPlayer));
        renderPlayer.func_177094_a(new LayerFrequencyModule(renderPlayer));
        renderPlayer.func_177094_a(new LayerThermalPadding(renderPlayer));
    }

    @Override
    public boolean isGCLayer(LayerRenderer<?> layerRenderer) {
        return layerRenderer instanceof LayerOxygenGear || layerRenderer instanceof LayerOxygenMask
                || layerRenderer instanceof LayerOxygenTanks || layerRenderer instanceof LayerOxygenParachute
                || layerRenderer instanceof LayerFrequencyModule || layerRenderer instanceof LayerThermalPadding;
    }
}
