// Stand-in for the host's net.minecraft.util.IThreadListener.
package net.minecraft.util;

import com.google.common.util.concurrent.ListenableFuture;

/** Something with a main thread that runs tasks handed to it from other threads. */
public interface IThreadListener {
    /** addScheduledTask */
    ListenableFuture<Object> func_152344_a(Runnable p0);
}
