// Stand-in for the host's net.minecraftforge.common.capabilities.CapabilityManager.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Keeps registered capabilities by interface name and fills {@link CapabilityInject} fields of
 * classes handed to {@link #injectInto}, whichever of the two happens first.
 */
public class CapabilityManager {
    public static final CapabilityManager INSTANCE = new CapabilityManager();

    private final Map<String, Capability<?>> capabilities = new HashMap<>();
    private final List<Field> injectFields = new ArrayList<>();

    public synchronized <T> void register(Class<T> p0, Capability.IStorage<T> p1, Callable<? extends T> p2) {
        if (p0 == null || p1 == null || p2 == null) throw new NullPointerException("type, storage and factory are required");
        String name = p0.getName();
        if (capabilities.containsKey(name)) {
            throw new IllegalArgumentException("Capability " + name + " is already registered");
        }
        Capability<T> capability = new Capability<>(name, p1, p2);
        capabilities.put(name, capability);
        for (Field f : injectFields) {
            if (f.getAnnotation(CapabilityInject.class).value().getName().equals(name)) set(f, capability);
        }
    }

    /** The capability registered for this interface, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T> Capability<T> get(Class<T> type) {
        return (Capability<T>) capabilities.get(type.getName());
    }

    /** Fills the class's static {@code @CapabilityInject} fields now and on later registrations. */
    public synchronized void injectInto(Class<?> holder) {
        // Forge finds @CapabilityInject fields itself by scanning the mods' classes at load, with
        // no injectInto or get; in this stub only the classes handed to this method are ever
        // filled.
        for (Field f : holder.getDeclaredFields()) {
            CapabilityInject inject = f.getAnnotation(CapabilityInject.class);
            if (inject == null || injectFields.contains(f)) continue;
            int mod = f.getModifiers();
            if (!Modifier.isStatic(mod) || Modifier.isFinal(mod) || !Capability.class.isAssignableFrom(f.getType())) {
                throw new IllegalArgumentException("@CapabilityInject field " + f + " must be a static, non-final Capability field");
            }
            f.setAccessible(true);
            injectFields.add(f);
            Capability<?> capability = capabilities.get(inject.value().getName());
            if (capability != null) set(f, capability);
        }
    }

    private static void set(Field f, Capability<?> capability) {
        try {
            f.set(null, capability);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot inject " + capability + " into " + f, e);
        }
    }
}
