// Stand-in for the host's net.minecraft.world.WorldServer.
package net.minecraft.world;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.IThreadListener;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** The server's world: a {@link World} that also runs tasks handed to it, at the start of its next tick. */
public class WorldServer extends World implements IThreadListener {
    private static final Logger LOGGER = LogManager.getLogger("WorldServer");

    private final MinecraftServer server;
    private final Queue<ListenableFutureTask<Object>> tasks = new ConcurrentLinkedQueue<>();

    /** A world of dimension 0 without a server. */
    public WorldServer() {
        this(null, 0);
    }

    /** The server's world of the given dimension. */
    public WorldServer(MinecraftServer server, int dimension) {
        super(false);
        this.server = server;
        if (dimension != 0) {
            this.field_73011_w = new WorldProvider() {
                @Override
                public int getDimension() {
                    return dimension;
                }
            };
        }
    }

    /** getMinecraftServer (null for a world made without one). */
    public MinecraftServer func_73046_m() {
        return server;
    }

    private boolean ticking;

    /**
     * addScheduledTask: called from the server's own tick (its main thread) the task runs at once, as in the game;
     * otherwise it is queued and runs at the start of the next tick (see {@link #runScheduledTasks}).
     */
    public ListenableFuture<Object> func_152344_a(Runnable p0) {
        ListenableFutureTask<Object> task = ListenableFutureTask.create(p0, null);
        if (ticking) {
            task.run();
        } else {
            tasks.add(task);
        }
        return task;
    }

    /**
     * Runs the tasks queued so far, in order (tasks they schedule run at once). A task that throws is
     * logged, and its future holds the exception.
     */
    public void runScheduledTasks() {
        for (int n = tasks.size(); n > 0; n--) {
            ListenableFutureTask<Object> task = tasks.poll();
            if (task == null) break;
            task.run();
            try {
                task.get();
            } catch (ExecutionException e) {
                LOGGER.fatal("Error executing task", e.getCause());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** tick: runs the queued tasks, then the world's tick. */
    @Override
    public void func_72835_b() {
        ticking = true;
        try {
            runScheduledTasks();
            super.func_72835_b();
        } finally {
            ticking = false;
        }
    }

    /** spawnParticle (the server's form: count particles spread around a point): recorded as one entry. */
    public void func_175739_a(EnumParticleTypes p0, double p1, double p2, double p3, int p4, double p5, double p6, double p7, double p8, int... p9) {
        particles.add(new ParticleRecord(p0, p1, p2, p3, p5, p6, p7, p4, p8, p9));
    }
}
