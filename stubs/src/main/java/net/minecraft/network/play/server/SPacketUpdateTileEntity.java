// Stand-in for the host's net.minecraft.network.play.server.SPacketUpdateTileEntity.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

public class SPacketUpdateTileEntity {
    public SPacketUpdateTileEntity(BlockPos p0, int p1, NBTTagCompound p2) {
    }

    public NBTTagCompound func_148857_g() {
        return null;
    }
}
