// Stand-in for the host's noppes.npcs.client.renderer.RenderCustomNpc.
package noppes.npcs.client.renderer;

import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import noppes.npcs.client.model.ModelPlayerAlt;
import noppes.npcs.entity.EntityCustomNpc;

/** The renderer Custom NPCs registers for its NPCs: a player-shaped main model and the layers added to it. */
public class RenderCustomNpc<T extends EntityCustomNpc> extends RenderLiving<T> {
    public RenderCustomNpc(RenderManager manager) {
        super(manager, new ModelPlayerAlt(0.0F, false), 0.5F);
    }
}
