// Stand-in for the host's net.minecraft.nbt.NBTTagCompound: a map from names to typed tags.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class NBTTagCompound extends NBTBase {
    private static final Pattern PLAIN_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
    /**
     * Keys keep insertion order here, unlike the game's hash map, so toString and write list
     * entries in the order they were set.
     */
    private final Map<String, NBTBase> tags = new LinkedHashMap<>();

    public NBTTagCompound() {
    }

    // --- setters ---

    public void func_74782_a(String key, NBTBase value) {
        if (value == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        tags.put(key, value);
    }

    public void func_74774_a(String key, byte value) {
        tags.put(key, new NBTTagByte(value));
    }

    public void func_74777_a(String key, short value) {
        tags.put(key, new NBTTagShort(value));
    }

    public void func_74768_a(String key, int value) {
        tags.put(key, new NBTTagInt(value));
    }

    public void func_74772_a(String key, long value) {
        tags.put(key, new NBTTagLong(value));
    }

    public void func_74776_a(String key, float value) {
        tags.put(key, new NBTTagFloat(value));
    }

    public void func_74780_a(String key, double value) {
        tags.put(key, new NBTTagDouble(value));
    }

    public void func_74778_a(String key, String value) {
        tags.put(key, new NBTTagString(value));
    }

    public void func_74757_a(String key, boolean value) {
        func_74774_a(key, (byte) (value ? 1 : 0));
    }

    // --- queries ---

    public NBTBase func_74781_a(String key) {
        return tags.get(key);
    }

    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    /** True when the key holds a tag of the given type; type 99 means any number. */
    public boolean func_150297_b(String key, int type) {
        NBTBase tag = tags.get(key);
        if (tag == null) return false;
        int id = tag.func_74732_a();
        return id == type || (type == 99 && id >= 1 && id <= 6);
    }

    public void func_82580_o(String key) {
        tags.remove(key);
    }

    public Set<String> func_150296_c() {
        return tags.keySet();
    }

    public boolean func_82582_d() {
        return tags.isEmpty();
    }

    // --- getters: a missing key or a tag of another type gives 0, "" or an empty tag ---

    private NBTPrimitive number(String key) {
        return func_150297_b(key, 99) ? (NBTPrimitive) tags.get(key) : null;
    }

    /**
     * For float and double tags, this getter and the short getter truncate toward zero (-1.5 gives
     * -1), whereas the game floors (-2).
     */
    public byte func_74771_c(String key) {
        NBTPrimitive n = number(key);
        return n == null ? 0 : n.number().byteValue();
    }

    public short func_74765_d(String key) {
        NBTPrimitive n = number(key);
        return n == null ? 0 : n.number().shortValue();
    }

    public int func_74762_e(String key) {
        NBTPrimitive n = number(key);
        return n == null ? 0 : n.func_150287_d();
    }

    public long func_74763_f(String key) {
        NBTPrimitive n = number(key);
        return n == null ? 0L : n.longValue();
    }

    public float func_74760_g(String key) {
        NBTPrimitive n = number(key);
        return n == null ? 0.0F : n.func_150291_c();
    }

    public double func_74769_h(String key) {
        NBTPrimitive n = number(key);
        return n == null ? 0.0D : n.func_150286_g();
    }

    public boolean func_74767_n(String key) {
        return func_74771_c(key) != 0;
    }

    public String func_74779_i(String key) {
        return func_150297_b(key, 8) ? ((NBTTagString) tags.get(key)).func_150285_a_() : "";
    }

    /** The compound stored under the key (itself, not a copy), or a new empty one. */
    public NBTTagCompound func_74775_l(String key) {
        return func_150297_b(key, 10) ? (NBTTagCompound) tags.get(key) : new NBTTagCompound();
    }

    /** The list stored under the key if its elements have the given type (or it is empty), else a new empty list. */
    public NBTTagList func_150295_c(String key, int type) {
        if (!func_150297_b(key, 9)) return new NBTTagList();
        NBTTagList list = (NBTTagList) tags.get(key);
        return list.func_74745_c() > 0 && list.elementType() != type ? new NBTTagList() : list;
    }

    // --- NBTBase ---

    @Override
    public byte func_74732_a() {
        return 10;
    }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : tags.entrySet()) copy.tags.put(e.getKey(), e.getValue().func_74737_b());
        return copy;
    }

    /** The text form, e.g. {@code {key:1b,name:"text",list:[1,2],sub:{a:1.5f}}}. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, NBTBase> e : tags.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            String key = e.getKey();
            sb.append(PLAIN_KEY.matcher(key).matches() ? key : NBTTagString.quote(key));
            sb.append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }

    @Override
    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> e : tags.entrySet()) {
            out.writeByte(e.getValue().func_74732_a());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    /**
     * No depth or size limit here, unlike the game's reader, which throws past depth 512; array
     * tags (ids 7, 11, 12) fail in NBTBase.create though the game reads them.
     */
    @Override
    void read(DataInput in) throws IOException {
        tags.clear();
        byte id;
        while ((id = in.readByte()) != 0) {
            String key = in.readUTF();
            NBTBase tag = NBTBase.create(id);
            tag.read(in);
            tags.put(key, tag);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagCompound && tags.equals(((NBTTagCompound) o).tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
