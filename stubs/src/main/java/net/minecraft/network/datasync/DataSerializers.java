// Stand-in for the host's net.minecraft.network.datasync.DataSerializers.
package net.minecraft.network.datasync;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.PacketBuffer;

/** The known serializers, each with an id (its place in the registration order). */
public class DataSerializers {
    private static final List<DataSerializer<?>> REGISTRY = new ArrayList<>();

    /** VARINT: an int in 1 to 5 bytes, 7 bits at a time, low bits first. */
    public static DataSerializer<Integer> field_187192_b = new DataSerializer<Integer>() {
        @Override
        public void func_187160_a(PacketBuffer buf, Integer value) {
            int v = value;
            while ((v & ~0x7F) != 0) {
                buf.writeByte((v & 0x7F) | 0x80);
                v >>>= 7;
            }
            buf.writeByte(v);
        }

        @Override
        public Integer func_187159_a(PacketBuffer buf) {
            int value = 0;
            for (int shift = 0; ; shift += 7) {
                if (shift >= 35) throw new RuntimeException("VarInt too big");
                byte b = buf.readByte();
                value |= (b & 0x7F) << shift;
                if ((b & 0x80) == 0) return value;
            }
        }

        @Override
        public DataParameter<Integer> func_187161_a(int id) {
            return new DataParameter<>(id, this);
        }

        @Override
        public Integer func_192717_a(Integer value) {
            return value;
        }

        @Override
        public String toString() {
            return "DataSerializer<Integer>";
        }
    };

    /** FLOAT: four bytes. */
    public static DataSerializer<Float> field_187193_c = new DataSerializer<Float>() {
        @Override
        public void func_187160_a(PacketBuffer buf, Float value) {
            buf.writeFloat(value);
        }

        @Override
        public Float func_187159_a(PacketBuffer buf) {
            return buf.readFloat();
        }

        @Override
        public DataParameter<Float> func_187161_a(int id) {
            return new DataParameter<>(id, this);
        }

        @Override
        public Float func_192717_a(Float value) {
            return value;
        }

        @Override
        public String toString() {
            return "DataSerializer<Float>";
        }
    };

    /** BOOLEAN: one byte, 0 or 1. */
    public static DataSerializer<Boolean> field_187198_h = new DataSerializer<Boolean>() {
        @Override
        public void func_187160_a(PacketBuffer buf, Boolean value) {
            buf.writeBoolean(value);
        }

        @Override
        public Boolean func_187159_a(PacketBuffer buf) {
            return buf.readBoolean();
        }

        @Override
        public DataParameter<Boolean> func_187161_a(int id) {
            return new DataParameter<>(id, this);
        }

        @Override
        public Boolean func_192717_a(Boolean value) {
            return value;
        }

        @Override
        public String toString() {
            return "DataSerializer<Boolean>";
        }
    };

    static {
        // Only these three are registered, so their ids are 0, 1 and 2; the game registers more,
        // with a byte serializer first, so its ids differ (its varint serializer is 1, not 0).
        func_187189_a(field_187192_b);
        func_187189_a(field_187193_c);
        func_187189_a(field_187198_h);
    }

    /** registerSerializer: gives the serializer the next id (a serializer already known keeps its id). */
    public static void func_187189_a(DataSerializer<?> serializer) {
        synchronized (REGISTRY) {
            if (!REGISTRY.contains(serializer)) REGISTRY.add(serializer);
        }
    }

    /** getSerializer: the serializer with this id, or null. */
    public static DataSerializer<?> func_187188_b(int id) {
        synchronized (REGISTRY) {
            return id >= 0 && id < REGISTRY.size() ? REGISTRY.get(id) : null;
        }
    }

    /** getSerializerId: the serializer's id, or -1 if it was never registered. */
    public static int func_187190_a(DataSerializer<?> serializer) {
        synchronized (REGISTRY) {
            return REGISTRY.indexOf(serializer);
        }
    }
}
