// Stand-in for the host's net.minecraft.util.EnumFacing: the six directions in index order.
package net.minecraft.util;

public enum EnumFacing {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    /** The horizontal facings in horizontal-index order. */
    public static final EnumFacing[] field_176754_o = {SOUTH, WEST, NORTH, EAST};

    public static EnumFacing func_82600_a(int index) {
        return values()[Math.abs(index % values().length)];
    }
}
