// Stand-in for the host's net.minecraft.nbt.NBTTagByte.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagByte extends NBTPrimitive {
    private byte data;

    public NBTTagByte(byte data) {
        this.data = data;
    }

    @Override
    Number number() {
        return data;
    }

    @Override
    public byte func_74732_a() {
        return 1;
    }

    @Override
    public NBTTagByte func_74737_b() {
        return new NBTTagByte(data);
    }

    @Override
    public String toString() {
        return data + "b";
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeByte(data);
    }

    /**
     * No NBTSizeTracker here: the game's read also counts bytes against a limit.
     */
    @Override
    void read(DataInput in) throws IOException {
        data = in.readByte();
    }
}
