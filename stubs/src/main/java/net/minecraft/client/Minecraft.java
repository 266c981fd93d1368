// Stand-in for the host's net.minecraft.client.Minecraft.
package net.minecraft.client;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.toasts.GuiToast;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.util.IThreadListener;
import net.minecraft.util.MouseHelper;
import net.minecraft.util.Session;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The single-player client: its world and player, options, renderers and the screen slot. It is the
 * singleton from the moment it is made; standin.ClientStart fills its parts.
 */
public class Minecraft implements IThreadListener {
    private static final Logger LOGGER = LogManager.getLogger("Minecraft");
    private static Minecraft instance;

    private final Queue<ListenableFutureTask<Object>> scheduledTasks = new ArrayDeque<>();

    /** The game folder. */
    public final File gameDir;
    /** The signed-in user (the player's name and profile). */
    public Session session;
    public SoundHandler soundHandler;
    public RenderManager renderManager;
    public RenderItem renderItem;
    public GuiToast toastGui;

    public Minecraft(File gameDir) {
        this.gameDir = gameDir;
        instance = this;
    }

    public boolean field_71415_G;

    public MouseHelper field_71417_B;

    public RenderGlobal field_71438_f;

    public EntityPlayerSP field_71439_g;

    public int field_71440_d;

    public WorldClient field_71441_e;

    public int field_71443_c;

    public TextureManager field_71446_o;

    public ParticleManager field_71452_i;

    public GuiIngame field_71456_v;

    public EntityRenderer field_71460_t;

    public GuiScreen field_71462_r;

    public FontRenderer field_71466_p;

    public GameSettings field_71474_y;

    public Session func_110432_I() {
        return session;
    }

    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    /** Reloads the resources: there are none to load here (no art), so nothing happens. */
    public void func_110436_a() {
    }

    /**
     * Shows a screen, or with null closes the open one. Forge's GuiOpenEvent is posted first: a
     * handler may cancel it (nothing changes) or swap the screen. The screen that was open is told
     * it closed; the new one gets the client and the scaled size, which builds it (initGui).
     */
    public void func_147108_a(GuiScreen p0) {
        GuiOpenEvent event = new GuiOpenEvent(p0);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        GuiScreen screen = event.getGui();
        GuiScreen old = field_71462_r;
        field_71462_r = screen;
        if (old != null && old != screen) {
            old.onGuiClosed();
        }
        if (screen != null) {
            field_71415_G = false;
            KeyBinding.unpressAll();
            ScaledResolution resolution = new ScaledResolution(this);
            screen.func_146280_a(this, resolution.func_78326_a(), resolution.func_78328_b());
        } else {
            field_71415_G = true;
        }
    }

    public boolean func_147113_T() {
        return false;
    }

    public SoundHandler func_147118_V() {
        return soundHandler;
    }

    /** Queues the task for the next client tick (see {@link #runScheduledTasks}). */
    public ListenableFuture<Object> func_152344_a(Runnable p0) {
        ListenableFutureTask<Object> task = ListenableFutureTask.create(Executors.callable(p0));
        synchronized (scheduledTasks) {
            scheduledTasks.add(task);
        }
        return task;
    }

    /** Runs the queued tasks, oldest first, as the client does at the start of each tick. */
    public void runScheduledTasks() {
        while (true) {
            ListenableFutureTask<Object> task;
            synchronized (scheduledTasks) {
                task = scheduledTasks.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
            try {
                task.get();
            } catch (ExecutionException e) {
                LOGGER.fatal("Error executing task", e.getCause());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public RenderManager func_175598_ae() {
        return renderManager;
    }

    public RenderItem func_175599_af() {
        return renderItem;
    }

    /** The entity the camera views from: the player. */
    public Entity func_175606_aa() {
        return field_71439_g;
    }

    /** Frames a second: a fixed 60. */
    public static int func_175610_ah() {
        return 60;
    }

    public GuiToast func_193033_an() {
        return toastGui;
    }

    /** The client, or null before one is made. */
    public static Minecraft func_71410_x() {
        return instance;
    }

    private net.minecraft.client.resources.IResourceManager resourceManager;

    /** The resource manager: reads the added resource containers, then the class path. */
    public net.minecraft.client.resources.IResourceManager func_110442_L() {
        if (resourceManager == null) {
            resourceManager = new net.minecraft.client.resources.SimpleReloadableResourceManager();
        }
        return resourceManager;
    }
}
