// Stand-in for the host's net.minecraft.item.ItemBlock: the item that places a block.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();
    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
        BLOCK_TO_ITEM.put(block, this);
    }

    public Block func_179223_d() {
        return field_150939_a;
    }

    /**
     * onItemUse: a right click on the face of the block at the position. The block is placed on that face (at the
     * position itself when it is air), if that place is air and the held stack is not empty; the stack shrinks by
     * one unless the player is in creative mode. FAIL if nothing was placed.
     */
    public EnumActionResult func_180614_a(EntityPlayer p0, World p1, BlockPos p2, EnumHand p3, EnumFacing p4,
                                          float p5, float p6, float p7) {
        BlockPos pos = p1.func_175623_d(p2) ? p2 : p2.func_177972_a(p4);
        ItemStack stack = p0.func_184586_b(p3);
        if (stack.func_190926_b() || !p1.func_175623_d(pos)) return EnumActionResult.FAIL;
        p1.func_180501_a(pos, field_150939_a.func_176223_P(), 11);
        if (!p0.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }
}
