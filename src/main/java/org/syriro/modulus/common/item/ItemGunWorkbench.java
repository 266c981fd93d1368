package org.syriro.modulus.common.item;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.init.ContentManager;

/**
 * The item that places the gun workbench. It is also the icon of the mod's creative tab.
 */
public class ItemGunWorkbench extends ItemBlock {
  public ItemGunWorkbench(String name, Block block) {
    super(block);
    setRegistryName(ExpansiveWeaponry.MODID, name);
    func_77655_b("exw." + name);
    func_77637_a(ContentManager.MOD_TAB);
  }
}
