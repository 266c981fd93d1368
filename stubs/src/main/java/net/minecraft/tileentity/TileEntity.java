// Stand-in for the host's net.minecraft.tileentity.TileEntity: a block's extra state at a position, saved as NBT.
package net.minecraft.tileentity;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class TileEntity {
    public static final AxisAlignedBB INFINITE_EXTENT_AABB = new AxisAlignedBB(Double.NEGATIVE_INFINITY,
            Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY,
            Double.POSITIVE_INFINITY);
    public World field_145850_b;
    public BlockPos field_174879_c = new BlockPos(0, 0, 0);
    protected Block field_145854_h;
    protected int field_145847_g;

    public TileEntity() {
    }

    /**
     * Gives the stored value, 0 unless set, where the game reads the metadata from the world's
     * block state.
     */
    public int func_145832_p() {
        return field_145847_g;
    }

    public Block func_145838_q() {
        return field_145854_h;
    }

    public void func_145839_a(NBTTagCompound compound) {
        field_174879_c = new BlockPos(compound.func_74762_e("x"), compound.func_74762_e("y"), compound.func_74762_e("z"));
    }

    public BlockPos func_174877_v() {
        return field_174879_c;
    }

    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        compound.func_74768_a("x", field_174879_c.func_177958_n());
        compound.func_74768_a("y", field_174879_c.func_177956_o());
        compound.func_74768_a("z", field_174879_c.func_177952_p());
        return compound;
    }

    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    public SPacketUpdateTileEntity func_189518_D_() {
        return null;
    }

    /**
     * Empty here, unlike the game, which marks the chunk as changed.
     */
    public void func_70296_d() {
    }

    public AxisAlignedBB getRenderBoundingBox() {
        return new AxisAlignedBB(field_174879_c, field_174879_c.func_177982_a(1, 1, 1));
    }

    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity packet) {
    }
}
