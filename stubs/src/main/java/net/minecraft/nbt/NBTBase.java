// Stand-in for the host's net.minecraft.nbt.NBTBase: a typed tag with a type id, a copy, the text form and the binary payload.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {
    /** The tag's type id (byte 1, short 2, int 3, long 4, float 5, double 6, string 8, list 9, compound 10). */
    public abstract byte func_74732_a();

    /** A copy that shares nothing mutable with this tag. */
    public abstract NBTBase func_74737_b();

    /** The text form that JsonToNBT reads back. */
    public abstract String toString();

    // Binary payload (no id, no name), used by CompressedStreamTools.
    abstract void write(DataOutput out) throws IOException;

    abstract void read(DataInput in) throws IOException;

    static NBTBase create(byte id) throws IOException {
        switch (id) {
            case 1: return new NBTTagByte((byte) 0);
            case 2: return new NBTTagShort((short) 0);
            case 3: return new NBTTagInt(0);
            case 4: return new NBTTagLong(0L);
            case 5: return new NBTTagFloat(0.0F);
            case 6: return new NBTTagDouble(0.0D);
            case 8: return new NBTTagString("");
            case 9: return new NBTTagList();
            case 10: return new NBTTagCompound();
            default: throw new IOException("Unsupported NBT tag type " + id);
        }
    }
}
