// Stand-in for the host's net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData.
package net.minecraftforge.fml.common.registry;

import io.netty.buffer.ByteBuf;

public interface IEntityAdditionalSpawnData {
    void readSpawnData(ByteBuf p0);

    void writeSpawnData(ByteBuf p0);
}
