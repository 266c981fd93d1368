// Stand-in for the host's net.minecraftforge.registries.ForgeRegistry: entries kept by registry name, in order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Class<V> type;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public ForgeRegistry(Class<V> type) {
        this.type = type;
    }

    public Class<V> getRegistrySuperType() {
        return type;
    }

    @Override
    public void register(V value) {
        ResourceLocation name = value.getRegistryName();
        if (name == null) throw new IllegalArgumentException("Registry entry without a name: " + value);
        if (entries.containsKey(name)) throw new IllegalArgumentException("Duplicate registry entry: " + name);
        entries.put(name, value);
    }

    @Override
    public V getValue(ResourceLocation name) {
        // Returns null for an unknown name, where Forge returns the registry's default, such as
        // air for blocks.
        return entries.get(name);
    }

    @Override
    public boolean containsKey(ResourceLocation name) {
        return entries.containsKey(name);
    }

    @Override
    public Collection<V> getValuesCollection() {
        return entries.values();
    }

    @Override
    public Iterator<V> iterator() {
        return entries.values().iterator();
    }
}
