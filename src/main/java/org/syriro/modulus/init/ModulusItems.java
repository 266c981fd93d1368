/*
 * Holds the mod's item instances as static fields and registers them when the item registry event
 * is passed in.
 */
package org.syriro.modulus.init;

import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;

import org.syriro.modulus.common.item.ItemBlueprint;
import org.syriro.modulus.common.item.ItemGunWorkbench;
import org.syriro.modulus.common.item.ItemWrench;

public class ModulusItems {
    // Misc
    public static Item BLUEPRINT = new ItemBlueprint("blueprint");
    public static Item WRENCH = new ItemWrench("wrench");

    // Blocks
    public static Item GUN_WORKBENCH = new ItemGunWorkbench("gun_workbench", ModulusBlocks.GUN_WORKBENCH);

    /**
     * All three items go into the single registry the event supplies.
     */
    public static void registerItems(RegistryEvent.Register<Item> event) {
        event.getRegistry().register(BLUEPRINT);
        event.getRegistry().register(WRENCH);
        event.getRegistry().register(GUN_WORKBENCH);
    }
}
