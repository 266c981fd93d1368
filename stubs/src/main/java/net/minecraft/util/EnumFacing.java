// Stand-in for the host's net.minecraft.util.EnumFacing.
package net.minecraft.util;

public enum EnumFacing {
    DOWN, EAST, NORTH, SOUTH, UP, WEST;

    public static EnumFacing field_176754_o;

    public static EnumFacing func_82600_a(int p0) {
        return null;
    }
}
