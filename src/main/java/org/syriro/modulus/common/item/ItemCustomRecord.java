/*
 * Record item built from a RecordType: the type's internal name and sound event go to ItemRecord,
 * and its content pack type's mod ID plus internal name form the registry name.
 */
package org.syriro.modulus.common.item;

import net.minecraft.item.ItemRecord;

import org.syriro.modulus.common.type.BaseType;
import org.syriro.modulus.common.type.RecordType;
import org.syriro.modulus.init.ContentManager;

/**
 * Provides custom records. These records take an internal name identifier.
 *
 * @see org.syriro.modulus.common.type.RecordType
 */
public class ItemCustomRecord extends ItemRecord {
  public BaseType type;

  public ItemCustomRecord(RecordType recordType) {
    super(recordType.internalName, recordType.soundEvent);
    type = recordType;
    setRegistryName(type.contentPackType.getModID(), type.internalName);
    func_77655_b("record");
    // Uses the tab registered for this content pack ID if there is one, else MOD_TAB.
    this.func_77637_a(ContentManager.CREATIVE_TABS_MAP.containsKey(type.contentPackID) ? ContentManager.CREATIVE_TABS_MAP.get(type.contentPackID) : ContentManager.MOD_TAB);
  }

  public void setType(BaseType type) {
    this.type = type;
  }
}
