// Stand-in for the host's net.minecraft.nbt.NBTTagList: an ordered list of tags of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<>();

    public NBTTagList() {
    }

    /** Appends the tag; as in the game, a tag of another type than the list's is ignored. */
    public void func_74742_a(NBTBase tag) {
        if (tag == null) return;
        if (!tags.isEmpty() && tag.func_74732_a() != elementType()) return;
        tags.add(tag);
    }

    /** The compound at i, or an empty compound when there is none. */
    public NBTTagCompound func_150305_b(int i) {
        NBTBase tag = func_179238_g(i);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public int func_74745_c() {
        return tags.size();
    }

    /** The tag at i, or null when i is out of range. */
    public NBTBase func_179238_g(int i) {
        return i >= 0 && i < tags.size() ? tags.get(i) : null;
    }

    byte elementType() {
        return tags.isEmpty() ? 0 : tags.get(0).func_74732_a();
    }

    @Override
    public byte func_74732_a() {
        return 9;
    }

    @Override
    public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase tag : tags) copy.tags.add(tag.func_74737_b());
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < tags.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(tags.get(i));
        }
        return sb.append(']').toString();
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeByte(elementType());
        out.writeInt(tags.size());
        for (NBTBase tag : tags) tag.write(out);
    }

    @Override
    void read(DataInput in) throws IOException {
        byte type = in.readByte();
        int n = in.readInt();
        if (n < 0 || (type == 0 && n > 0)) throw new IOException("Bad NBT list: type " + type + ", size " + n);
        tags.clear();
        for (int i = 0; i < n; i++) {
            NBTBase tag = NBTBase.create(type);
            tag.read(in);
            tags.add(tag);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList && tags.equals(((NBTTagList) o).tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
