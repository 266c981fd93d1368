// Stand-in for the host's net.minecraftforge.fml.common.ObfuscationReflectionHelper.
package net.minecraftforge.fml.common;

public class ObfuscationReflectionHelper {
    public static <E,T> T getPrivateValue(Class<? super E> p0, E p1, String... p2) {
        return null;
    }

    public static <E,T> void setPrivateValue(Class<? super T> p0, T p1, E p2, String... p3) {
    }
}
