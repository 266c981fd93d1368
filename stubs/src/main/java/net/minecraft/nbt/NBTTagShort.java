// Stand-in for the host's net.minecraft.nbt.NBTTagShort.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagShort extends NBTPrimitive {
    private short data;

    public NBTTagShort(short data) {
        this.data = data;
    }

    @Override
    Number number() {
        return data;
    }

    @Override
    public byte func_74732_a() {
        return 2;
    }

    @Override
    public NBTTagShort func_74737_b() {
        return new NBTTagShort(data);
    }

    @Override
    public String toString() {
        return data + "s";
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeShort(data);
    }

    /**
     * No NBTSizeTracker here: the game's read also counts bytes against a limit.
     */
    @Override
    void read(DataInput in) throws IOException {
        data = in.readShort();
    }
}
