// Stand-in for the host's net.minecraftforge.fml.common.eventhandler.EventBus.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Calls {@link SubscribeEvent} methods by event type. An object registers its instance handlers
 * (its own and inherited ones); a {@code Class} registers its static handlers. A handler receives
 * events of its parameter's raw class or a subclass (a generic event only for its own type argument), in
 * priority order, then registration order.
 */
public class EventBus {
    private static final class Listener {
        final Object owner;
        final Object target; // null for static handlers
        final Method method;
        final Class<?> eventType;
        final SubscribeEvent info;
        final Type genericType; // the type argument a generic event must have, or null

        private static Type typeArgument(Method method) {
            Type param = method.getGenericParameterTypes()[0];
            if (!(param instanceof ParameterizedType)) return null;
            Type arg = ((ParameterizedType) param).getActualTypeArguments()[0];
            return arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg;
        }

        Listener(Object owner, Object target, Method method) {
            this.owner = owner;
            this.target = target;
            this.method = method;
            this.eventType = method.getParameterTypes()[0];
            this.info = method.getAnnotation(SubscribeEvent.class);
            this.genericType = typeArgument(method);
        }
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void register(Object p0) {
        if (p0 == null) throw new NullPointerException("target");
        if (isRegistered(p0)) return;
        boolean statics = p0 instanceof Class;
        Class<?> start = statics ? (Class<?>) p0 : p0.getClass();
        List<Listener> found = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = start; c != null && c != Object.class; c = c.getSuperclass()) {
            // Methods of any access, private included, are taken here, while Forge only registers
            // public handler methods.
            Method[] methods = c.getDeclaredMethods();
            Arrays.sort(methods, (a, b) -> a.getName().compareTo(b.getName()));
            for (Method m : methods) {
                if (!m.isAnnotationPresent(SubscribeEvent.class) || m.isBridge() || m.isSynthetic()) continue;
                if (Modifier.isStatic(m.getModifiers()) != statics) continue;
                if (statics && c != start) continue;
                Class<?>[] params = m.getParameterTypes();
                if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                    throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take exactly one Event parameter");
                }
                if (!seen.add(m.getName() + Arrays.toString(params))) continue; // overridden
                m.setAccessible(true);
                found.add(new Listener(p0, statics ? null : p0, m));
            }
        }
        listeners.addAll(found);
    }

    public void unregister(Object p0) {
        listeners.removeIf(l -> l.owner == p0);
    }

    /** Calls the matching handlers; returns whether the event ended up cancelled. */
    public boolean post(Event p0) {
        List<Listener> snapshot = new ArrayList<>(listeners);
        for (EventPriority priority : EventPriority.values()) {
            for (Listener l : snapshot) {
                if (l.info.priority() != priority || !l.eventType.isInstance(p0)) continue;
                if (p0 instanceof GenericEvent && l.genericType instanceof Class
                        && l.genericType != ((GenericEvent<?>) p0).getGenericType()) continue;
                if (p0.isCanceled() && !l.info.receiveCanceled()) continue;
                try {
                    l.method.invoke(l.target, p0);
                } catch (InvocationTargetException e) {
                    // The handler's exception is rethrown directly; Forge first passes it to the
                    // bus's exception handler, which logs the event and its listeners.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return p0.isCanceled();
    }

    private boolean isRegistered(Object owner) {
        for (Listener l : listeners) {
            if (l.owner == owner) return true;
        }
        return false;
    }
}
