// Stand-in for the host's net.minecraft.entity.passive.EntityVillager.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLiving;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.world.World;

/** A villager with its own 8-slot inventory. */
public class EntityVillager extends EntityLiving {
    private final InventoryBasic villagerInventory = new InventoryBasic("Items", false, 8);

    public EntityVillager(World p0) {
        super(p0);
        func_70105_a(0.6F, 1.95F);
    }

    /** getVillagerInventory */
    public InventoryBasic func_175551_co() {
        return villagerInventory;
    }
}
