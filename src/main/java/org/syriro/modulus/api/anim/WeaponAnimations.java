package org.syriro.modulus.api.anim;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry of reload animations by name. The constants are the names of the built-in
 * animations that the client registers at start; packs may register more.
 */
public class WeaponAnimations {
    public static final String RIFLE = "rifle";
    public static final String RIFLE_CHARGE = "rifle_charge";
    public static final String RIFLE2 = "rifle2";
    public static final String RIFLE3 = "rifle3";
    public static final String RIFLE4 = "rifle4";
    public static final String PISTOL = "pistol";
    public static final String SHOTGUN = "shotgun";
    public static final String SNIPER = "sniper";
    public static final String SNIPER_TOP = "sniper_top";
    public static final String SIDE_CLIP = "side_clip";
    public static final String TOP_RIFLE = "top_rifle";

    private static final Map<String, WeaponAnimation> ANIMATIONS = new HashMap<>();

    /**
     * Registers an animation under a name; a later registration under the same name replaces it.
     */
    public static void registerAnimation(String name, WeaponAnimation animation) {
        ANIMATIONS.put(name, animation);
    }

    /**
     * The animation registered under the name, or null.
     */
    public static WeaponAnimation getAnimation(String name) {
        return ANIMATIONS.get(name);
    }
}
