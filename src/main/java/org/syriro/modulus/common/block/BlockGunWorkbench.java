/*
 * Registers the gun workbench block under the mod's ID and, on right click, asks the server to
 * open the workbench GUI, identified by the GUI_ID.WORKBENCH ordinal, at the block's position.
 */
package org.syriro.modulus.common.block;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.init.GUI_ID;

/**
 * The gun workbench. A right click opens the workbench screen; the server opens the container
 * and FML opens the screen on the client.
 */
public class BlockGunWorkbench extends Block {

    public BlockGunWorkbench() {
        super(Material.field_151573_f);
        setRegistryName(ExpansiveWeaponry.MODID, "gun_workbench");
        // Minecraft prefixes this name with "tile.", so the language file needs
        // "tile.<MODID>.gun_workbench.name".
        func_149663_c(ExpansiveWeaponry.MODID + ".gun_workbench");
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand,
                                 EnumFacing facing, float hitX, float hitY, float hitZ) {
        // The ordinal must match the handler's lookup, so reordering GUI_ID changes which screen
        // opens.
        if (!worldIn.field_72995_K)
            playerIn.openGui(ExpansiveWeaponry.INSTANCE, GUI_ID.WORKBENCH.ordinal(), worldIn, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        // True on both sides marks the click as handled, so the held item is not also used.
        return true;
    }
}
