/*
 * Registers each content type class under a name and gives it a sequential integer ID, kept both
 * as an ordered list of entries and as a class-to-ID map. registerTypes must run before getTypeID;
 * a second run would append duplicate entries and keep counting IDs upward.
 */
package org.syriro.modulus.common.type;

import java.util.ArrayList;
import java.util.HashMap;

import org.syriro.modulus.common.armor.ArmorType;
import org.syriro.modulus.common.grenades.GrenadeType;
import org.syriro.modulus.common.guns.AmmoType;
import org.syriro.modulus.common.guns.AttachmentType;
import org.syriro.modulus.common.guns.BulletType;
import org.syriro.modulus.common.guns.GunType;
import org.syriro.modulus.common.item.ItemType;
import org.syriro.modulus.common.vehicles.AircraftType;
import org.syriro.modulus.common.vehicles.BoatType;
import org.syriro.modulus.common.vehicles.TankType;
import org.syriro.modulus.common.vehicles.VehicleType;

public class ContentTypes {
  /**
   * Entries are in registration order, and since IDs start at 0 and rise by one per entry, an
   * entry's index equals its id.
   */
  public static final ArrayList<TypeEntry> values = new ArrayList<>();
  private static final HashMap<Class<? extends BaseType>, Integer> typeIdMap = new HashMap<>();
  /**
   * Holds the next ID to hand out; after registerTypes it equals the 13 registered types.
   */
  private static int typeID = 0;

  public static void registerTypes() {
    registerType("guns", GunType.class);
    registerType("ammo", AmmoType.class);
    registerType("attachments", AttachmentType.class);
    registerType("armor", ArmorType.class);
    registerType("bullets", BulletType.class);
    registerType("grenades", GrenadeType.class);

    registerType("vehicles", VehicleType.class);
    registerType("aircraft", AircraftType.class);
    registerType("boats", BoatType.class);
    registerType("tanks", TankType.class);

    registerType("crafting", CraftingType.class);
    registerType("items", ItemType.class);
    registerType("records", RecordType.class);
  }

  private static void registerType(String name, Class<? extends BaseType> typeClass) {
    // Post-increment gives "guns" ID 0 and "records" ID 12.
    TypeEntry entry = new TypeEntry(name, typeClass, typeID++);
    values.add(entry);
    typeIdMap.put(typeClass, entry.id);
  }

  public static int getTypeID(Class<? extends BaseType> typeClass) {
    // For an unregistered class the map yields null, and unboxing it to int throws
    // NullPointerException.
    return typeIdMap.get(typeClass);
  }

  public static int getMaxID() {
    // Returns one past the highest assigned ID, which is the count of registered types and fits as
    // an array size indexed by ID.
    return typeID;
  }
}
