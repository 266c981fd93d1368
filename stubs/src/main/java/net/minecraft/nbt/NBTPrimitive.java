// Stand-in for the host's net.minecraft.nbt.NBTPrimitive: the common base of the numeric tags.
package net.minecraft.nbt;

public abstract class NBTPrimitive extends NBTBase {
    /** The boxed value (Byte, Short, Integer, Long, Float or Double). */
    abstract Number number();

    public int func_150287_d() {
        Number n = number();
        return n instanceof Float || n instanceof Double ? (int) Math.floor(n.doubleValue()) : n.intValue();
    }

    public float func_150291_c() {
        return number().floatValue();
    }

    public double func_150286_g() {
        return number().doubleValue();
    }

    long longValue() {
        Number n = number();
        return n instanceof Float || n instanceof Double ? (long) Math.floor(n.doubleValue()) : n.longValue();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && number().equals(((NBTPrimitive) o).number());
    }

    @Override
    public int hashCode() {
        return number().hashCode() ^ func_74732_a();
    }
}
