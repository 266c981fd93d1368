// Stand-in for the host's noppes.npcs.entity.EntityCustomNpc.
package noppes.npcs.entity;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

/** A Custom NPC: a living entity with equipment slots, drawn by RenderCustomNpc. */
public class EntityCustomNpc extends EntityLiving {
    public EntityCustomNpc(World world) {
        super(world);
    }
}
