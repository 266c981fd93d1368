package org.syriro.modulus.common.item;

import net.minecraft.item.Item;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.init.ContentManager;

/**
 * The wrench, a tool with a stack size of 1. Holding it in the main hand keeps a right click on a
 * vehicle from mounting it (see EntityVehicle).
 */
public class ItemWrench extends Item {
  public ItemWrench(String name) {
    setRegistryName(ExpansiveWeaponry.MODID, name);
    func_77655_b("exw." + name);
    func_77625_d(1);
    func_77637_a(ContentManager.MOD_TAB);
  }
}
