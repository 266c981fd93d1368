/*
 * Content type listing craft options, each a result stack with an optional array of required
 * stacks and a display name. clone copies the name and content pack fields and deep-copies the
 * option list: every option and every JsonItemStack inside it is cloned, so edits to the copy's
 * options do not reach the original. validateFields only checks that the option list is present.
 */
package org.syriro.modulus.common.type;

import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import org.syriro.modulus.utility.SchemaRequired;

public class CraftingType extends BaseType implements Cloneable {

  @SchemaRequired
  public List<CraftOption> crafting;

  public static class CraftOption implements Cloneable {

    public String displayName;

    public JsonItemStack craftingResult;

    @Nullable public JsonItemStack[] requiredItems;

    public CraftOption(JsonItemStack result) {
      this.craftingResult = result;
    }

    private CraftOption() {}

    @Override
    public Object clone() {
      CraftOption clone = new CraftOption();
      clone.displayName = this.displayName;
      // craftingResult must be non-null here, while requiredItems may be null and then stays null
      // in the clone.
      clone.craftingResult = (JsonItemStack) this.craftingResult.clone();
      if (this.requiredItems != null) {
        clone.requiredItems = new JsonItemStack[requiredItems.length];
        for (int i = 0; i < this.requiredItems.length; i++) {
          clone.requiredItems[i] = (JsonItemStack) this.requiredItems[i].clone();
        }
      }
      return clone;
    }
  }

  @Deprecated
  public CraftingType setInternalName(String name) {
    this.internalName = name;
    return this;
  }

  @Override
  public Object clone() {
    // Only these four base fields are carried over; any other field keeps the value a new
    // CraftingType starts with.
    CraftingType craftingType = new CraftingType();
    craftingType.internalName = this.internalName;
    craftingType.contentPack = this.contentPack;
    craftingType.contentPackID = this.contentPackID;
    craftingType.contentPackType = this.contentPackType;
    craftingType.crafting = new ArrayList<>();
    // Throws if crafting is null, so clone expects a type that passed validateFields.
    for (CraftOption option : this.crafting) {
      craftingType.crafting.add((CraftOption) option.clone());
    }
    return craftingType;
  }

  @Override
  public String getAssetDir() {
    return "crafting";
  }

  @Override
  public String toString() {
    return contentPackID + ":" + internalName;
  }

  @Override
  public void validateFields() {
    // The message names the content pack ID, or the content pack when the ID is null.
    Objects.requireNonNull(crafting, String.format("%s: Crafting options cannot be null", MoreObjects.firstNonNull(contentPackID, contentPack)));
  }
}
