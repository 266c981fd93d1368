// Stand-in for the host's net.minecraft.util.registry.RegistryNamespaced: objects by name and id.
package net.minecraft.util.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RegistryNamespaced<K, V> implements Iterable<V> {
    private final Map<K, V> byName = new HashMap<>();
    private final Map<V, K> names = new IdentityHashMap<>();
    private final List<V> byId = new ArrayList<>();

    public void func_177775_a(int id, K name, V value) {
        while (byId.size() <= id) byId.add(null);
        byId.set(id, value);
        byName.put(name, value);
        names.put(value, name);
    }

    public void func_82595_a(K name, V value) {
        func_177775_a(byId.size(), name, value);
    }

    public V func_82594_a(K name) {
        return byName.get(name);
    }

    public K func_177774_c(V value) {
        return names.get(value);
    }

    public int func_148757_b(V value) {
        return byId.indexOf(value);
    }

    public V func_148754_a(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }

    @Override
    public Iterator<V> iterator() {
        // Iterates the identity map, so order is unspecified; the host's registry iterates its id
        // map in id order.
        return names.keySet().iterator();
    }
}
