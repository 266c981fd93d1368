// Stand-in for the host's net.minecraft.server.MinecraftServer.
package net.minecraft.server;

import com.google.common.util.concurrent.ListenableFuture;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.IThreadListener;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** A plain server: its worlds by dimension (the overworld, 0, made at once), their players and its tasks. */
public class MinecraftServer implements IThreadListener {
    private final File dataDirectory;
    private final Map<Integer, WorldServer> worlds = new TreeMap<>();

    public MinecraftServer() {
        this(new File("."));
    }

    public MinecraftServer(File dataDirectory) {
        this.dataDirectory = dataDirectory;
        worlds.put(0, new WorldServer(this, 0));
    }

    /** getDataDirectory: the game folder. */
    public File func_71238_n() {
        return dataDirectory;
    }

    /** getEntityWorld: the overworld. */
    public World func_130014_f_() {
        return func_71218_a(0);
    }

    /** getWorld: the world of the dimension, made when first asked for. */
    public synchronized WorldServer func_71218_a(int dimension) {
        return worlds.computeIfAbsent(dimension, dim -> new WorldServer(this, dim));
    }

    /** The worlds made so far, by dimension. */
    public synchronized List<WorldServer> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    /** The players in all its worlds. */
    public List<EntityPlayerMP> getPlayers() {
        List<EntityPlayerMP> players = new ArrayList<>();
        for (WorldServer world : getWorlds()) {
            for (EntityPlayer player : world.field_73010_i) {
                if (player instanceof EntityPlayerMP) players.add((EntityPlayerMP) player);
            }
        }
        return players;
    }

    /** addScheduledTask: queued on the overworld, run at the start of its next tick. */
    @Override
    public ListenableFuture<Object> func_152344_a(Runnable p0) {
        return func_71218_a(0).func_152344_a(p0);
    }

    /** tick: ticks every world. */
    public void func_71217_p() {
        for (WorldServer world : getWorlds()) world.func_72835_b();
    }
}
