package org.syriro.modulus.common.armor;

/**
 * Backpack settings of a special armor piece: how many slots it carries (a positive multiple of
 * 9, one row of the backpack screen per 9).
 */
public class BackpackType {
    public int slots = 27;
}
