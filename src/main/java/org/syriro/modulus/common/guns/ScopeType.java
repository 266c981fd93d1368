package org.syriro.modulus.common.guns;

/**
 * The zoom of a gun's scope. ClientTickHandler sets the field of view and mouse sensitivity per
 * value while the player aims through it.
 */
public enum ScopeType {
    TWO,
    FOUR,
    EIGHT,
    FIFTEEN
}
