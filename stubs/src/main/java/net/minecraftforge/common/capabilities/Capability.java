// Stand-in for the host's net.minecraftforge.common.capabilities.Capability.
package net.minecraftforge.common.capabilities;

import java.util.concurrent.Callable;
import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;

/** One registered capability: its interface's name, its storage and its default-instance factory. */
public class Capability<T> {

    public interface IStorage<T> {
        void readNBT(Capability<T> p0, T p1, EnumFacing p2, NBTBase p3);

        NBTBase writeNBT(Capability<T> p0, T p1, EnumFacing p2);
    }

    private final String name;
    private final IStorage<T> storage;
    private final Callable<? extends T> factory;

    Capability(String name, IStorage<T> storage, Callable<? extends T> factory) {
        this.name = name;
        this.storage = storage;
        this.factory = factory;
    }

    /** The fully qualified name of the capability's interface. */
    public String getName() {
        return name;
    }

    public IStorage<T> getStorage() {
        return storage;
    }

    /** Saves the instance through the registered storage. */
    public NBTBase writeNBT(T instance, EnumFacing side) {
        return storage.writeNBT(this, instance, side);
    }

    /** Reads nbt into the instance through the registered storage. */
    public void readNBT(T instance, EnumFacing side, NBTBase nbt) {
        storage.readNBT(this, instance, side, nbt);
    }

    /** A new instance from the registered factory. */
    public T getDefaultInstance() {
        try {
            return factory.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
