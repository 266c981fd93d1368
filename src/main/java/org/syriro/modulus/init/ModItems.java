/*
 * Builds the blueprint item when this class loads and keeps it in a static field under the
 * "modulus" ObjectHolder.
 */
package org.syriro.modulus.init;

import net.minecraft.item.Item;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.syriro.modulus.common.items.ItemBlueprint;

@GameRegistry.ObjectHolder("modulus")
public class ModItems {
    public static Item BLUEPRINT = new ItemBlueprint("blueprint");
}
