/*
 * Tracks one keyboard key or mouse button across updates, keeping the current and previous pressed
 * state so callers can tell a fresh press or release from a held key. Non-negative codes are read
 * from the keyboard and negative codes from the mouse. The static helpers read the device directly
 * with no edge tracking.
 */
package org.syriro.modulus.client.input;

import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class MWKey {
	private final int key;
	private boolean pressed, beforePress;

	public MWKey(int key) {
		this.key = key;
		this.pressed = false;
		this.beforePress = false;
	}

	public boolean isKeyDown() {
		// True only on the first update after the key went down; for example, states false then
		// true give true, and true then true give false.
		return !this.beforePress && this.pressed;
	}

	public boolean keyPressed() {
		return this.pressed;
	}

	public boolean isKeyUp() {
		return this.beforePress && !this.pressed;
	}

	/**
	 * Call once per tick before the edge queries, since each call shifts the current state into
	 * the previous one. Code 0 is never polled, so both states stay false.
	 */
	public void update() {
		if (this.key != 0) {
			this.beforePress = this.pressed;
			if (this.key >= 0) {
				this.pressed = Keyboard.isKeyDown(this.key);
			} else {
				// Negative codes map to mouse buttons by adding 100, so -100 reads button 0 and
				// -99 reads button 1.
				this.pressed = Mouse.isButtonDown(this.key + 100);
			}
		}
	}

	public static boolean isKeyDown(int key) {
		// Unlike update, code 0 is handled here and returns false without reading either device.
		return key > 0 ? Keyboard.isKeyDown(key) : (key < 0 ? Mouse.isButtonDown(key + 100) : false);
	}

	public static boolean isKeyDown(KeyBinding keyBind) {
		return isKeyDown(keyBind.func_151463_i());
	}
}
