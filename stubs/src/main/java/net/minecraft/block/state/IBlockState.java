// Stand-in for the host's net.minecraft.block.state.IBlockState.
package net.minecraft.block.state;

import net.minecraft.block.material.Material;

/** A block in the world. Its one method makes it easy to give: {@code IBlockState glass = () -> Material.field_151592_s;} */
public interface IBlockState {
    /** getMaterial */
    Material func_185904_a();
}
