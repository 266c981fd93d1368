// Stand-in for the host's noppes.npcs.entity.EntityCustomNpc.
package noppes.npcs.entity;

import net.minecraft.world.World;

import net.minecraft.entity.EntityLiving;

public class EntityCustomNpc extends EntityLiving {
    public EntityCustomNpc(World world) {
        super(world);
    }

}
