package org.syriro.modulus.client.anim;

/**
 * The kinds of animation state a gun goes through. Each state runs its value from a start to an
 * end over its time; the renderers pick part and arm poses by the kind of the current state.
 */
public enum StateType {
    /** The gun tilts towards the player for a reload: 0 to 1. */
    TILT,
    /** The gun tilts back when the reload is done: 1 to 0. */
    UN_TILT,
    /** Ammo comes out of the gun: 0 to 1. */
    UNLOAD,
    /** Ammo goes into the gun, once per round or magazine loaded: 0 to 1. */
    LOAD,
    /** The charging handle or bolt is pulled back: 1 to 0. */
    CHARGE,
    /** The charging handle or bolt goes forward again: 0 to 1. */
    UN_CHARGE,
    /** The pump is pulled back: 1 to 0. */
    PUMP_OUT,
    /** The pump is pushed forward again: 0 to 1. */
    PUMP_IN,
    /** The hand moves from its grip to the action: 0 to 1. */
    MOVE_HANDS,
    /** The hand returns from the action to its grip: 1 to 0. */
    RETURN_HANDS
}
