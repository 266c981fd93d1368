// Stand-in for the host's net.minecraftforge.fml.common.ICrashCallable.
package net.minecraftforge.fml.common;

import java.util.concurrent.Callable;

public interface ICrashCallable extends Callable<String> {
    String call();

    String getLabel();
}
