// Stand-in for the host's net.minecraft.network.datasync.DataSerializer.
package net.minecraft.network.datasync;

import net.minecraft.network.PacketBuffer;

/** Writes and reads values of one type to and from a buffer, makes keys and copies values. */
public interface DataSerializer<T> {
    /** read */
    T func_187159_a(PacketBuffer p0);

    /** write */
    void func_187160_a(PacketBuffer p0, T p1);

    /** createKey */
    DataParameter<T> func_187161_a(int p0);

    /** copyValue */
    T func_192717_a(T p0);
}
