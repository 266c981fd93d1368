// Stand-in for the host's net.minecraft.network.play.server.SPacketUpdateTileEntity: carries a tile entity's NBT.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

public class SPacketUpdateTileEntity {
    private final NBTTagCompound nbt;

    public SPacketUpdateTileEntity(BlockPos p0, int p1, NBTTagCompound p2) {
        this.nbt = p2;
    }

    /** getNbtCompound. */
    public NBTTagCompound func_148857_g() {
        return nbt;
    }
}
