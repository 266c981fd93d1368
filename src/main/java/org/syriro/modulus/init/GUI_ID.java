/*
 * Enumerates four GUI identifiers: expanded player view, workbench, backpack and attachments.
 */
package org.syriro.modulus.init;

public enum GUI_ID {
    PLAYER_EXPANDED, WORKBENCH, BACKPACK, ATTACHMENTS
}
