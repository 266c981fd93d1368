/*
 * Holds the gun workbench block as a shared static instance and registers it when the block
 * registry event is passed in.
 */
package org.syriro.modulus.init;

import net.minecraft.block.Block;
import net.minecraftforge.event.RegistryEvent;

import org.syriro.modulus.common.block.BlockGunWorkbench;

public class ModulusBlocks {
    /**
     * Created when the class loads, so the workbench item can take this same block instance.
     */
    public static Block GUN_WORKBENCH = new BlockGunWorkbench();

    public static void registerBlocks(RegistryEvent.Register<Block> event) {
        event.getRegistry().register(GUN_WORKBENCH);
    }
}
