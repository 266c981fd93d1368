// Stand-in for the host's net.minecraft.network.datasync.DataParameter.
package net.minecraft.network.datasync;

/** A key into an entity's data: an id (unique within the entity's class chain) and how its value is written. */
public class DataParameter<T> {
    private final int id;
    private final DataSerializer<T> serializer;

    public DataParameter(int p0, DataSerializer<T> p1) {
        this.id = p0;
        this.serializer = p1;
    }

    /** getId */
    public int func_187155_a() {
        return id;
    }

    /** getSerializer */
    public DataSerializer<T> func_187156_b() {
        return serializer;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataParameter && ((DataParameter<?>) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "DataParameter{id=" + id + ", serializer=" + serializer + "}";
    }
}
