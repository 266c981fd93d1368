/*
 * Pairs a key type with a new key binding built from its internal name and default key code, under
 * one fixed category.
 */
package org.syriro.modulus.client.input;

import net.minecraft.client.settings.KeyBinding;

public class KeyEntry {
	public KeyType keyType;
	public KeyBinding keyBinding;

	public KeyEntry(KeyType key) {
		this.keyType = key;
		this.keyBinding = new KeyBinding(key.internalName, key.keyCode, "exw.key.categories.main");
	}
}
