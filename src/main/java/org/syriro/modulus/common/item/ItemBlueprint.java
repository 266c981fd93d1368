/*
 * Plain item registered under the given name, also given an "exw."-prefixed name and
 * ContentManager.MOD_TAB.
 */
package org.syriro.modulus.common.item;

import net.minecraft.item.Item;

import org.syriro.modulus.init.ContentManager;

public class ItemBlueprint extends Item {
  public ItemBlueprint(String name) {
    setRegistryName(name);
    func_77655_b("exw." + name);
    func_77637_a(ContentManager.MOD_TAB);
  }
}
