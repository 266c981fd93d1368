// Stand-in for the host's net.minecraftforge.fml.common.ObfuscationReflectionHelper: private fields by any of
// their names.
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;

import net.minecraftforge.fml.relauncher.ReflectionHelper;

public class ObfuscationReflectionHelper {
    @SuppressWarnings("unchecked")
    public static <E, T> T getPrivateValue(Class<? super E> owner, E instance, String... names) {
        try {
            // The names go to the lookup as given, while Forge first remaps them to the names the
            // running game uses.
            return (T) ReflectionHelper.findField(owner, names).get(instance);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static <E, T> void setPrivateValue(Class<? super T> owner, T instance, E value, String... names) {
        try {
            ReflectionHelper.findField(owner, names).set(instance, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
