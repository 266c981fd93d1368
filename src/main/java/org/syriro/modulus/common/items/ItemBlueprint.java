/*
 * Defines a plain item that is registered under the given name and placed in the mod's tab.
 */
package org.syriro.modulus.common.items;

import net.minecraft.item.Item;

import org.syriro.modulus.Modulus;

public class ItemBlueprint extends Item {
    public ItemBlueprint(String name) {
        this.setRegistryName(name);
        this.func_77655_b("modulus." + name);
        this.func_77637_a(Modulus.MOD_TAB);
    }
}
