// Stand-in for the host's net.minecraft.init.Blocks.
package net.minecraft.init;

import net.minecraft.block.Block;

public class Blocks {
    /** BARRIER */
    public static Block field_180401_cv = new Block().setRegistryName("minecraft", "barrier");
}
