/*
 * Plain-field form of an item stack: item ID string, count, damage and an optional NBT tag kept as
 * text. The ItemStack constructor captures a live stack into these fields, and toItemStack
 * resolves the ID back to an item and parses the tag text into NBT. fromName gives a count of 1
 * and damage 0 with no tag; clone, equals and hashCode all use the same four fields.
 */
package org.syriro.modulus.common.type;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

import org.syriro.modulus.ExpansiveWeaponry;

public class JsonItemStack implements Cloneable {

  public String id;

  public int count;
  public int damage;

  @Nullable public String tag;

  public JsonItemStack(ItemStack itemStack) {
    ResourceLocation path = Item.field_150901_e.func_177774_c(itemStack.func_77973_b());
    // Throws if the item has no registry name, rather than storing a null ID.
    id = Objects.requireNonNull(path).toString();
    count = itemStack.func_190916_E();
    damage = itemStack.func_77960_j();
    tag = itemStack.func_77978_p() != null ? itemStack.func_77978_p().toString() : null;
  }

  private JsonItemStack(String name) {
    id = name;
    count = 1;
    damage = 0;
    tag = null;
  }

  public ItemStack toItemStack() {
    Item item = Item.func_111206_d(id);
    Objects.requireNonNull(item, "Could not get item \"" + id + "\" by ID");
    ItemStack itemStack = new ItemStack(item, count, damage);
    // A tag that fails to parse is logged and skipped, so the stack is still returned, without
    // NBT, rather than failing.
    if (tag != null) {
      try {
        NBTTagCompound tagCompound = JsonToNBT.func_180713_a(tag);
        itemStack.func_77982_d(tagCompound);
      } catch (Exception ex) {
        ExpansiveWeaponry.LOGGER.error("Could not get NBT data from file", ex);
      }
    }
    return itemStack;
  }

  public boolean isInvalid() {
    // Invalid means the ID resolves to no item, the same case in which toItemStack throws.
    return Item.func_111206_d(id) == null;
  }

  public JsonItemStack setNBTTag(NBTTagCompound tag) {
    this.tag = tag.toString();
    return this;
  }

  public static JsonItemStack fromName(String name) {
    return new JsonItemStack(name);
  }

  @Override
  public Object clone() {
    JsonItemStack clone = fromName(id);
    clone.count = count;
    clone.damage = damage;
    clone.tag = tag;
    return clone;
  }

  @Override
  public String toString() {
    return "JsonItemStack{" + "id='" + id + '\'' + ", count=" + count + ", damage=" + damage + ", tag='" + tag + '\'' + '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    JsonItemStack that = (JsonItemStack) o;
    return count == that.count &&
        damage == that.damage &&
        Objects.equals(id, that.id) &&
        Objects.equals(tag, that.tag);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, count, damage, tag);
  }
}
