/*
 * Record content type: loadExtraValues caps stacks at 1, defaults a missing icon, registers
 * soundName through the proxy, then loads the base values.
 */
package org.syriro.modulus.common.type;

import net.minecraft.util.SoundEvent;

import org.syriro.modulus.ExpansiveWeaponry;

public class RecordType extends BaseType {
  public String soundName;
	// Not serialized; registered from soundName in loadExtraValues().
	public transient SoundEvent soundEvent;

	@Override
  public void loadExtraValues() {
    maxStackSize = 1;
    if (iconName == null) {
      iconName = "minecraft:items/record_stal";
    }
		soundEvent = ExpansiveWeaponry.PROXY.registerSoundSC(contentPackType, soundName);
    loadBaseValues();
  }

	@Override
	public String getAssetDir() {
		return "records";
	}
}
