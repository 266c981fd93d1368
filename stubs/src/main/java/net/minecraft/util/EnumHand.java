// Stand-in for the host's net.minecraft.util.EnumHand.
package net.minecraft.util;

public enum EnumHand {
    MAIN_HAND;
}
