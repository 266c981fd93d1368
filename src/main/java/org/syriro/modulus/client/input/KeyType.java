package org.syriro.modulus.client.input;

import org.lwjgl.input.Keyboard;

/**
 * The mod's key bindings: the translation key each binding is named by and its default LWJGL key
 * code. The player can rebind them in the controls menu.
 */
public enum KeyType {
    GUN_RELOAD("exw.key.gun_reload", Keyboard.KEY_R),
    CLIENT_RELOAD("exw.key.client_reload", Keyboard.KEY_F9),
    FIRE_MODE("exw.key.fire_mode", Keyboard.KEY_B),
    GUN_UNLOAD("exw.key.gun_unload", Keyboard.KEY_U),
    ATTACHMENTS_MENU("exw.key.attachments_menu", Keyboard.KEY_X),
    HITMARKER_MODE("exw.key.hitmarker_mode", Keyboard.KEY_J),
    VEHICLE_HORN("exw.key.vehicle_horn", Keyboard.KEY_H),
    INCREASE_CAMERA("exw.key.increase_camera", Keyboard.KEY_EQUALS),
    DECREASE_CAMERA("exw.key.decrease_camera", Keyboard.KEY_MINUS),
    DEBUG_MODE("exw.key.debug_mode", Keyboard.KEY_F8);

    public final String internalName;
    public final int keyCode;

    KeyType(String internalName, int keyCode) {
        this.internalName = internalName;
        this.keyCode = keyCode;
    }
}
