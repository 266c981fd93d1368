// Stand-in for the host's net.minecraft.tileentity.TileEntity.
package net.minecraft.tileentity;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class TileEntity {
    public TileEntity() {
    }

    public static AxisAlignedBB INFINITE_EXTENT_AABB;

    public World field_145850_b;

    public BlockPos field_174879_c;

    public int func_145832_p() {
        return 0;
    }

    public Block func_145838_q() {
        return null;
    }

    public void func_145839_a(NBTTagCompound p0) {
    }

    public BlockPos func_174877_v() {
        return null;
    }

    public NBTTagCompound func_189515_b(NBTTagCompound p0) {
        return null;
    }

    public NBTTagCompound func_189517_E_() {
        return null;
    }

    public SPacketUpdateTileEntity func_189518_D_() {
        return null;
    }

    public void func_70296_d() {
    }

    public AxisAlignedBB getRenderBoundingBox() {
        return null;
    }

    public void onDataPacket(NetworkManager p0, SPacketUpdateTileEntity p1) {
    }
}
