// Stand-in for the host's net.minecraft.nbt.NBTTagFloat.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagFloat extends NBTPrimitive {
    private float data;

    public NBTTagFloat(float data) {
        this.data = data;
    }

    /**
     * Byte and short reads truncate this (-1.5 gives -1); the game floors (-2).
     */
    @Override
    Number number() {
        return data;
    }

    @Override
    public byte func_74732_a() {
        return 5;
    }

    @Override
    public NBTTagFloat func_74737_b() {
        return new NBTTagFloat(data);
    }

    @Override
    public String toString() {
        return data + "f";
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeFloat(data);
    }

    @Override
    void read(DataInput in) throws IOException {
        data = in.readFloat();
    }
}
