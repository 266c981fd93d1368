// Stand-in for the host's net.minecraft.nbt.CompressedStreamTools: uncompressed binary NBT on data streams.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class CompressedStreamTools {
    /** Writes the compound as a root tag: id byte 10, an empty name, then the payload. */
    public static void func_74800_a(NBTTagCompound compound, DataOutput out) throws IOException {
        out.writeByte(compound.func_74732_a());
        out.writeUTF("");
        compound.write(out);
    }

    /** Reads a root compound written by func_74800_a. */
    public static NBTTagCompound func_74794_a(DataInput in) throws IOException {
        byte id = in.readByte();
        if (id != 10) throw new IOException("Root tag must be a named compound tag, got type " + id);
        in.readUTF();
        NBTTagCompound compound = new NBTTagCompound();
        compound.read(in);
        return compound;
    }
}
