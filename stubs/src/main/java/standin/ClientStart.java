// The stand-in host's client start: opens LWJGL's display, keyboard and mouse as Minecraft does, builds
// the single-player client (its own world and player), and each client tick reads LWJGL's input into it and
// draws a frame.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Locale;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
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
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumHand;
import net.minecraft.util.MouseHelper;
import net.minecraft.util.Session;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public final class ClientStart {
    /** The window's title, e.g. for {@code xdotool search --name}. */
    public static final String TITLE = "Minecraft 1.12.2 (stand-in)";
    public static final int WIDTH = 854;
    public static final int HEIGHT = 480;

    private ClientStart() {
    }

    /**
     * Why the client cannot start on this machine (LWJGL 2.9.3 has natives for x86 and x86-64 only, and
     * needs an X display on Linux), or null if it can.
     */
    public static String unavailableReason() {
        String arch = System.getProperty("os.arch", "").toLowerCase(Locale.ROOT);
        if (!arch.matches("x86|i[3-6]86|amd64|x86_64")) {
            return "LWJGL 2.9.3 ships natives for x86 and x86-64 only; this machine is " + arch;
        }
        String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        if (os.contains("linux") && System.getenv("DISPLAY") == null) {
            return "no X display (DISPLAY is not set); run under xvfb-run";
        }
        return null;
    }

    /**
     * Opens the display (a WIDTH x HEIGHT window), the keyboard and the mouse, then builds the client:
     * options, renderers, sound, particles, toasts, mouse helper, in-game overlay, the session of the
     * server player's profile, and a client world holding an EntityPlayerSP with the server player's
     * profile, entity id, position and rotation. Key bindings registered before are put in the options.
     * Once per process (LWJGL has one display). Throws if LWJGL cannot open the display here.
     */
    public static synchronized Minecraft create(File gameDir, EntityPlayerMP serverPlayer) throws LWJGLException {
        if (Minecraft.func_71410_x() != null) {
            throw new IllegalStateException("The client is started already (LWJGL has one display per process)");
        }
        String reason = unavailableReason();
        if (reason != null) {
            throw new LWJGLException("The client cannot start here: " + reason);
        }
        try {
            Display.setDisplayMode(new DisplayMode(WIDTH, HEIGHT));
            Display.setTitle(TITLE);
            Display.setResizable(false);
            Display.create();
            if (!Keyboard.isCreated()) {
                Keyboard.create();
            }
            if (!Mouse.isCreated()) {
                Mouse.create();
            }
        } catch (LinkageError e) {
            throw new LWJGLException("LWJGL's natives cannot load here (give their folder as -Djava.library.path)", e);
        }
        GL11.glViewport(0, 0, Display.getWidth(), Display.getHeight());
        GL11.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        Display.update();

        Minecraft mc = new Minecraft(gameDir);
        mc.field_71443_c = Display.getWidth();
        mc.field_71440_d = Display.getHeight();
        mc.field_71474_y = new GameSettings();
        mc.field_71474_y.field_74324_K = ClientRegistry.getKeyBindings().toArray(new KeyBinding[0]);
        mc.field_71446_o = new TextureManager();
        mc.field_71466_p = new FontRenderer();
        mc.renderItem = new RenderItem();
        mc.renderManager = new RenderManager(mc.field_71446_o, mc.renderItem);
        mc.field_71460_t = new EntityRenderer();
        mc.field_71438_f = new RenderGlobal();
        mc.field_71452_i = new ParticleManager();
        mc.soundHandler = new SoundHandler();
        mc.toastGui = new GuiToast();
        mc.field_71417_B = new MouseHelper();
        mc.field_71456_v = new GuiIngame();

        GameProfile profile = serverPlayer.func_146103_bH();
        mc.session = new Session(profile);
        WorldClient world = new WorldClient();
        EntityPlayerSP player = new EntityPlayerSP(world, profile);
        player.func_145769_d(serverPlayer.func_145782_y());
        player.func_70012_b(serverPlayer.field_70165_t, serverPlayer.field_70163_u, serverPlayer.field_70161_v,
                serverPlayer.field_70177_z, serverPlayer.field_70125_A);
        world.func_72838_d(player);
        mc.field_71441_e = world;
        mc.field_71439_g = player;
        mc.field_71415_G = true;
        return mc;
    }

    /**
     * Builds the entity renderers registered with RenderingRegistry into the client's render manager.
     * Call after the mod's pre-initialization (which registers them) and before its initialization.
     */
    public static void loadEntityRenderers(Minecraft mc) {
        RenderingRegistry.loadEntityRenderers(mc.func_175598_ae());
    }

    /**
     * Reads LWJGL's pending input, as the client does once a tick: the window's messages first, then
     * each mouse event, then each keyboard event. While a screen is open the events go to the screen
     * (handleMouseInput; keyTyped for a key going down). Otherwise a mouse event is posted as Forge's
     * MouseEvent and, unless cancelled, sets the binding of its button (button - 100); a key event sets
     * the bindings of its key (a key going down counts one press) and then posts InputEvent.KeyInputEvent.
     */
    public static void readInput(Minecraft mc) {
        if (!Display.isCreated()) {
            return;
        }
        Display.processMessages();
        try {
            while (Mouse.next()) {
                GuiScreen screen = mc.field_71462_r;
                if (screen != null) {
                    screen.func_146274_d();
                    continue;
                }
                int button = Mouse.getEventButton();
                boolean state = Mouse.getEventButtonState();
                MouseEvent event = new MouseEvent(Mouse.getEventX(), Mouse.getEventY(), Mouse.getEventDX(),
                        Mouse.getEventDY(), button, state, Mouse.getEventDWheel());
                if (MinecraftForge.EVENT_BUS.post(event)) {
                    continue;
                }
                if (button >= 0) {
                    KeyBinding.func_74510_a(button - 100, state);
                    if (state) {
                        KeyBinding.func_74507_a(button - 100);
                    }
                }
                MinecraftForge.EVENT_BUS.post(new InputEvent.MouseInputEvent());
            }
            while (Keyboard.next()) {
                GuiScreen screen = mc.field_71462_r;
                if (screen != null) {
                    screen.handleKeyboardInput();
                    continue;
                }
                // A key LWJGL has no code for is known by its character.
                int key = Keyboard.getEventKey() == Keyboard.KEY_NONE ? Keyboard.getEventCharacter() + 256 : Keyboard.getEventKey();
                boolean state = Keyboard.getEventKeyState();
                KeyBinding.func_74510_a(key, state);
                if (state) {
                    KeyBinding.func_74507_a(key);
                }
                MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Draws one frame as the game's loop does, posting the frame events in their order: the render tick's
     * start; the camera's field of view and angles; the client world's entities through their renderers (the
     * viewing entity only in third person); RenderWorldLastEvent; in first person the main hand's item; the
     * overlay; the open screen at the mouse; the render tick's end. Then it shows the frame.
     */
    public static void drawFrame(Minecraft mc, float partialTicks) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, partialTicks));
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        Entity view = mc.func_175606_aa();
        boolean firstPerson = mc.field_71474_y.field_74320_O == 0;
        if (mc.field_71441_e != null && view != null) {
            EntityViewRenderEvent.FOVModifier fov = new EntityViewRenderEvent.FOVModifier(mc.field_71460_t, view, partialTicks, 70.0F);
            MinecraftForge.EVENT_BUS.post(fov);
            EntityViewRenderEvent.CameraSetup camera = new EntityViewRenderEvent.CameraSetup(mc.field_71460_t, view,
                    partialTicks, view.field_70177_z + 180.0F, view.field_70125_A, 0.0F);
            MinecraftForge.EVENT_BUS.post(camera);
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glLoadIdentity();
            GLU.gluPerspective(fov.getFOV(), (float) mc.field_71443_c / mc.field_71440_d, 0.05F, 256.0F);
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glLoadIdentity();
            GL11.glRotatef(camera.getRoll(), 0.0F, 0.0F, 1.0F);
            GL11.glRotatef(camera.getPitch(), 1.0F, 0.0F, 0.0F);
            GL11.glRotatef(camera.getYaw(), 0.0F, 1.0F, 0.0F);
            GL11.glTranslatef(0.0F, -view.func_70047_e(), 0.0F);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            for (Entity entity : new ArrayList<>(mc.field_71441_e.field_72996_f)) {
                Render<Entity> render = mc.func_175598_ae().func_78713_a(entity);
                if (render != null && (entity != view || !firstPerson)) {
                    render.func_76986_a(entity, entity.field_70165_t - view.field_70165_t, entity.field_70163_u - view.field_70163_u,
                            entity.field_70161_v - view.field_70161_v, entity.field_70177_z, partialTicks);
                }
            }
            MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(mc.field_71438_f, partialTicks));
            if (firstPerson && mc.field_71439_g != null) {
                GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
                MinecraftForge.EVENT_BUS.post(new RenderSpecificHandEvent(EnumHand.MAIN_HAND, partialTicks,
                        view.field_70125_A, 0.0F, 0.0F, mc.field_71439_g.func_184614_ca()));
            }
            GL11.glDisable(GL11.GL_DEPTH_TEST);
        }
        ScaledResolution resolution = new ScaledResolution(mc);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0D, resolution.func_78327_c(), resolution.func_78324_d(), 0.0D, 1000.0D, 3000.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
        if (mc.field_71441_e != null) {
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(partialTicks, resolution, RenderGameOverlayEvent.ElementType.ALL));
        }
        if (mc.field_71462_r != null) {
            mc.field_71462_r.func_73863_a(Mouse.getX() * resolution.func_78326_a() / mc.field_71443_c,
                    resolution.func_78328_b() - Mouse.getY() * resolution.func_78328_b() / mc.field_71440_d - 1, partialTicks);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, partialTicks));
        Display.update();
    }

    /** Closes the mouse, the keyboard and the display. */
    public static synchronized void destroy() {
        if (Mouse.isCreated()) {
            Mouse.destroy();
        }
        if (Keyboard.isCreated()) {
            Keyboard.destroy();
        }
        if (Display.isCreated()) {
            Display.destroy();
        }
    }
}
