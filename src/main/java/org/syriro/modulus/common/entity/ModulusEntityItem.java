package org.syriro.modulus.common.entity;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * A dropped item of the mod. It behaves as any dropped item; on the client it is drawn with the
 * mod's own renderers, so a gun lies on the ground as its model.
 */
public class ModulusEntityItem extends EntityItem {

    public ModulusEntityItem(World world) {
        super(world);
    }

    public ModulusEntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world, x, y, z, stack);
    }
}
