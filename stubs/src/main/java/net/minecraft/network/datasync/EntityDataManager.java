// Stand-in for the host's net.minecraft.network.datasync.EntityDataManager.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import net.minecraft.entity.Entity;
import net.minecraft.network.PacketBuffer;

/** An entity's synced values, each registered once under a {@link DataParameter} with a default. */
public class EntityDataManager {
    /** The highest key id handed out per entity class. */
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, Entry<?>> entries = new TreeMap<>();
    private boolean dirty;

    public EntityDataManager(Entity entity) {
        this.entity = entity;
    }

    /**
     * createKey: a new key for the class. Ids continue after those of the nearest superclass that has keys, so a
     * class and its superclasses never share an id.
     */
    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> p0, DataSerializer<T> p1) {
        synchronized (LAST_IDS) {
            int id;
            if (LAST_IDS.containsKey(p0)) {
                id = LAST_IDS.get(p0) + 1;
            } else {
                int last = -1;
                for (Class<?> c = p0.getSuperclass(); c != null; c = c.getSuperclass()) {
                    if (LAST_IDS.containsKey(c)) {
                        last = LAST_IDS.get(c);
                        break;
                    }
                }
                id = last + 1;
            }
            if (id > 254) throw new IllegalArgumentException("Data value id is too big: " + id + " (max 254)");
            LAST_IDS.put(p0, id);
            return p1.func_187161_a(id);
        }
    }

    /** register: the key's first value. A key registered twice is an error. */
    public <T> void func_187214_a(DataParameter<T> p0, T p1) {
        int id = p0.func_187155_a();
        if (entries.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate id value for " + id + " in " + describe());
        }
        if (DataSerializers.func_187190_a(p0.func_187156_b()) < 0) {
            throw new IllegalArgumentException("Unregistered serializer " + p0.func_187156_b() + " for " + id);
        }
        entries.put(id, new Entry<>(p0, p1));
    }

    /** get */
    public <T> T func_187225_a(DataParameter<T> p0) {
        return entry(p0).value;
    }

    /** set: stores the value and marks it changed when it differs from the current one. */
    public <T> void func_187227_b(DataParameter<T> p0, T p1) {
        Entry<T> entry = entry(p0);
        if (!Objects.equals(entry.value, p1)) {
            entry.value = p1;
            entry.dirty = true;
            dirty = true;
        }
    }

    /** isDirty: whether a value changed since the last {@link #writeEntries(PacketBuffer, boolean)} of changes. */
    public boolean func_187223_a() {
        return dirty;
    }

    /**
     * Writes the values (all, or only those changed since the last such write) as id byte, serializer id,
     * value, ending with the byte 255; {@link #readEntries} sets them on another entity's manager.
     */
    public void writeEntries(PacketBuffer buf, boolean onlyChanged) {
        for (Entry<?> entry : entries.values()) {
            if (onlyChanged && !entry.dirty) continue;
            write(buf, entry);
            if (onlyChanged) entry.dirty = false;
        }
        if (onlyChanged) dirty = false;
        buf.writeByte(255);
    }

    /** Reads what {@link #writeEntries} wrote and sets those values here (the keys must be registered). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void readEntries(PacketBuffer buf) {
        while (true) {
            int id = buf.readUnsignedByte();
            if (id == 255) return;
            int serializerId = DataSerializers.field_187192_b.func_187159_a(buf);
            DataSerializer serializer = DataSerializers.func_187188_b(serializerId);
            if (serializer == null) throw new IllegalStateException("Unknown serializer id " + serializerId);
            Object value = serializer.func_187159_a(buf);
            Entry entry = entries.get(id);
            if (entry == null) throw new IllegalStateException("No data value " + id + " in " + describe());
            if (entry.key.func_187156_b() != serializer) {
                throw new IllegalStateException("Data value " + id + " has serializer " + entry.key.func_187156_b()
                        + ", the buffer has " + serializer);
            }
            func_187227_b(entry.key, value);
        }
    }

    private <T> void write(PacketBuffer buf, Entry<T> entry) {
        DataSerializer<T> serializer = entry.key.func_187156_b();
        buf.writeByte(entry.key.func_187155_a());
        DataSerializers.field_187192_b.func_187160_a(buf, DataSerializers.func_187190_a(serializer));
        serializer.func_187160_a(buf, entry.value);
    }

    @SuppressWarnings("unchecked")
    private <T> Entry<T> entry(DataParameter<T> key) {
        Entry<?> entry = entries.get(key.func_187155_a());
        if (entry == null) {
            throw new IllegalArgumentException("No data value " + key.func_187155_a() + " registered in " + describe());
        }
        return (Entry<T>) entry;
    }

    private String describe() {
        return entity == null ? "an entity" : entity.getClass().getName();
    }

    private static final class Entry<T> {
        final DataParameter<T> key;
        T value;
        boolean dirty = true;

        Entry(DataParameter<T> key, T value) {
            this.key = key;
            this.value = value;
        }
    }
}
