// Stand-in for the host's net.minecraft.client.settings.GameSettings.
package net.minecraft.client.settings;

/** The options, at their defaults; key bindings registered by mods are appended to the array. */
public class GameSettings {
    /** 0 first person, 1 third person from behind, 2 third person from the front. */
    public int field_74320_O;

    public float field_74341_c = 0.5F;

    public boolean field_74344_o = true;

    public boolean field_74347_j = true;

    /** The GUI scale: 0 is automatic, otherwise the largest scale to use. */
    public int guiScale;

    public KeyBinding[] field_74324_K = new KeyBinding[0];
}
