// Stand-in for the host's noppes.npcs.client.renderer.RenderCustomNpc.
package noppes.npcs.client.renderer;

import net.minecraft.client.renderer.entity.RenderLiving;
import noppes.npcs.entity.EntityCustomNpc;

public class RenderCustomNpc<T extends EntityCustomNpc> extends RenderLiving<T> {
    public RenderCustomNpc(net.minecraft.client.renderer.entity.RenderManager manager) {
        super(manager);
    }

}
