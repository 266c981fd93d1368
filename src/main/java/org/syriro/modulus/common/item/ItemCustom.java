/*
 * BaseItem built from an ItemType, which it also keeps in the public type field.
 */
package org.syriro.modulus.common.item;

public class ItemCustom extends BaseItem {
  public ItemType type;

  public ItemCustom(ItemType type) {
    super(type);
    this.type = type;
  }
}
