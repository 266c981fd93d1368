// Stand-in for the host's net.minecraft.block.Block.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** A kind of block: its material and its one state, which is what a world's block map holds for it. */
public class Block extends IForgeRegistryEntry.Impl<Block> {
    /** blockMaterial */
    protected final Material field_149764_J;
    private final IBlockState defaultState;
    private String unlocalizedName;

    /** A rock block. */
    public Block() {
        this(Material.field_151576_e);
    }

    public Block(Material p0) {
        this.field_149764_J = p0;
        this.defaultState = new State(this);
    }

    /** getDefaultState: the state to put into a world for this block. */
    public final IBlockState func_176223_P() {
        return defaultState;
    }

    /** setUnlocalizedName: the name becomes "tile." + name. */
    public Block func_149663_c(String p0) {
        this.unlocalizedName = "tile." + p0;
        return this;
    }

    /** getUnlocalizedName */
    public String func_149739_a() {
        return unlocalizedName;
    }

    /** onBlockActivated: a right click on the block; true if it did something. Plain blocks do nothing. */
    public boolean func_180639_a(World p0, BlockPos p1, IBlockState p2, EntityPlayer p3, EnumHand p4, EnumFacing p5,
                                 float p6, float p7, float p8) {
        return false;
    }

    /** The block's state: its material comes from the block. */
    private static final class State implements IBlockState {
        private final Block block;

        State(Block block) {
            this.block = block;
        }

        @Override
        public Material func_185904_a() {
            return block.field_149764_J;
        }

        @Override
        public String toString() {
            return "State[" + block.getRegistryName() + "]";
        }
    }
}
