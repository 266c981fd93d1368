// Stand-in for the host's net.minecraft.util.EnumActionResult.
package net.minecraft.util;

public enum EnumActionResult {
    FAIL, PASS, SUCCESS;
}
