// Stand-in for the host's micdoodle8.mods.galacticraft.core.client.render.entities.layer.LayerOxygenGear.
package micdoodle8.mods.galacticraft.core.client.render.entities.layer;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;

/** Galacticraft's gear layer for players; it draws only what is worn in Galacticraft's gear slots (none here). */
public class LayerOxygenGear implements LayerRenderer<AbstractClientPlayer> {
    public LayerOxygenGear(RenderPlayer playerRenderer) {
    }

    @Override
    public void func_177141_a(AbstractClientPlayer p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7) {
    }

    @Override
    public boolean func_177142_b() {
        return false;
    }
}
