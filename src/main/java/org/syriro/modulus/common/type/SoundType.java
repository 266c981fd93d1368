package org.syriro.modulus.common.type;

/**
 * The sound events of weapons and vehicles. Packs name them (by constant name) as the keys of their
 * sound maps. Each has a default sound, played when a pack gives none, the range in blocks it is
 * heard within, and its duration in ticks. The default sounds are registered under "exw".
 */
public enum SoundType {
  // Weapons
  EQUIP("equip", 16, 0),
  SHOOT(null, 64, 0),
  SHOOT_LAST(null, 64, 0),
  DRY_FIRE(null, 16, 0),
  RELOAD(null, 16, 0),
  RELOAD_EMPTY(null, 16, 0),
  UNLOAD(null, 16, 0),
  BOLT_ACTION(null, 16, 0),
  PUMP(null, 16, 0),
  CHARGE(null, 16, 0),
  FIRE_MODE_SWITCH(null, 16, 0),
  HITMARKER("hitmarker", 16, 0),

  // Vehicles
  ENGINE_START("engine_start", 48, 40),
  ENGINE_ACCELERATE("engine_accelerate", 48, 20),
  ENGINE_IDLE("engine_idle", 32, 20),
  VEHICLE_HORN("vehicle_horn", 64, 0);

  /**
   * Null when the event has no default sound.
   */
  public final String defaultSound;
  public final int defaultRange;
  public final int defaultDuration;

  SoundType(String defaultSound, int defaultRange, int defaultDuration) {
    this.defaultSound = defaultSound;
    this.defaultRange = defaultRange;
    this.defaultDuration = defaultDuration;
  }
}
