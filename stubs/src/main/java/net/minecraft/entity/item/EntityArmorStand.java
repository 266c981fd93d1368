// Stand-in for the host's net.minecraft.entity.item.EntityArmorStand.
package net.minecraft.entity.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/** An armor stand: a living entity that only wears and holds items. */
public class EntityArmorStand extends EntityLivingBase {
    public EntityArmorStand(World world) {
        super(world);
        func_70105_a(0.5F, 1.975F);
    }
}
