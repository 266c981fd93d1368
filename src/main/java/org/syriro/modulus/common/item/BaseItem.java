package org.syriro.modulus.common.item;

import java.lang.reflect.Field;

import net.minecraft.item.Item;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.common.type.BaseType;
import org.syriro.modulus.init.ContentManager;

/**
 * The item of a content type. Its registry name is "<pack type mod ID>:<internalName>", its
 * translation key "item.<internalName>", its tab the pack's own tab (or the mod's tab) and its stack
 * limit the type's maxStackSize when given.
 */
public class BaseItem extends Item {

  public BaseItem(BaseType type) {
    setRegistryName(type.contentPackType.getModID(), type.internalName);
    func_77655_b(type.internalName);
    func_77637_a(ContentManager.CREATIVE_TABS_MAP.containsKey(type.contentPackID) ? ContentManager.CREATIVE_TABS_MAP.get(type.contentPackID) : ContentManager.MOD_TAB);
    if (type.maxStackSize != null) {
      func_77625_d(type.maxStackSize);
    }
  }

  /**
   * Hands a reloaded type to this item. Subclasses keep their type in a public field named "type";
   * it is replaced when the new type fits it.
   */
  public void setType(BaseType type) {
    try {
      Field field = getClass().getField("type");
      if (field.getType().isInstance(type)) {
        field.set(this, type);
      }
    } catch (NoSuchFieldException | IllegalAccessException e) {
      ExpansiveWeaponry.LOGGER.error("Could not set the type of item {}", getRegistryName(), e);
    }
    if (type.maxStackSize != null) {
      func_77625_d(type.maxStackSize);
    }
  }
}
