package org.syriro.modulus.client.model.objects;

/**
 * Where a custom item renderer is drawing the item.
 */
public enum CustomItemRenderType {
    /** On its own: dropped, in an item frame, on a holder or in a screen. */
    ENTITY,
    /** Held, seen in third person. */
    EQUIPPED,
    /** Held, seen in first person. */
    EQUIPPED_FIRST_PERSON,
    /** Carried on the back. */
    BACK
}
