// The example: the stand-in host's loader. It does what Forge does to load a mod and nothing more: finds the
// @Mod class on the class path, fills @Mod.Instance and @SidedProxy, registers @Mod.EventBusSubscriber
// classes, fires the life-cycle and registry events in Forge's order, then ticks the world(s).
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.FMLModContainer;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.discovery.ContainerType;
import net.minecraftforge.fml.common.discovery.ModCandidate;
import net.minecraftforge.fml.common.event.FMLFingerprintViolationEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.internal.FMLNetworkHandler;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;

public final class Example {
    /** What a started game gives back: the server world and player, the client (null on a server). */
    public static final class Game {
        public final Object mod;
        public final MinecraftServer server;
        public final WorldServer serverWorld;
        public final EntityPlayerMP serverPlayer;
        public final Minecraft client;

        Game(Object mod, MinecraftServer server, EntityPlayerMP serverPlayer, Minecraft client) {
            this.mod = mod;
            this.server = server;
            this.serverWorld = server.func_71218_a(0);
            this.serverPlayer = serverPlayer;
            this.client = client;
        }
    }

    private static final Map<String, List<String>> ANNOTATED = new HashMap<>();
    private static Game game;

    private Example() {
    }

    /** Usage: Example GAME_FOLDER client|server [TICKS] */
    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: standin.Example GAME_FOLDER client|server [TICKS]");
            System.exit(2);
        }
        Game started = start(new File(args[0]), "client".equalsIgnoreCase(args[1]) ? Side.CLIENT : Side.SERVER);
        if (started.client != null) {
            // As Minecraft does once the mods have started, the client opens the title screen.
            Side previous = FMLCommonHandler.instance().setEffectiveSide(Side.CLIENT);
            started.client.func_147108_a(new GuiMainMenu());
            FMLCommonHandler.instance().setEffectiveSide(previous);
        }
        // Twenty ticks a second, as the game's loop runs them.
        for (int i = args.length > 2 ? Integer.parseInt(args[2]) : 20; i > 0; i--) {
            tick(1);
            Thread.sleep(50);
        }
        System.out.println("Loaded mods: " + String.join(", ", Loader.instance().getIndexedModList().keySet())
                + " on the " + FMLCommonHandler.instance().getSide() + " side");
        System.out.println("Blocks: " + ForgeRegistries.BLOCKS.getValuesCollection().size()
                + ", items: " + ForgeRegistries.ITEMS.getValuesCollection().size()
                + ", entities: " + ForgeRegistries.ENTITIES.getValuesCollection().size()
                + ", sounds: " + ForgeRegistries.SOUND_EVENTS.getValuesCollection().size());
        ForgeRegistries.ITEMS.forEach(item -> System.out.println("  item " + item.getRegistryName()));
        System.out.println("Entities in the server world after the ticks: "
                + started.serverWorld.field_72996_f.size());
        if (started.client != null) ClientStart.destroy();
        System.exit(0);
    }

    /** Starts the mod found on the class path in GAME_FOLDER, on the given physical side, once per process. */
    public static synchronized Game start(File gameDir, Side side) throws Exception {
        if (game != null) return game;
        FMLCommonHandler.instance().setSide(side);
        File configDir = new File(gameDir, "config");
        configDir.mkdirs();
        scanClassPath();

        MinecraftServer server = new MinecraftServer(gameDir);
        FMLCommonHandler.instance().setMinecraftServerInstance(server);
        EntityPlayerMP serverPlayer = new EntityPlayerMP(server.func_71218_a(0),
                new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player"));
        server.func_71218_a(0).func_72838_d(serverPlayer);
        Minecraft client = side.isClient() ? ClientStart.create(gameDir, serverPlayer) : null;

        // Only the first class with @Mod that the scan met is loaded, and it alone gets a
        // container here; Forge builds a container for every @Mod class it finds.
        String modClassName = ANNOTATED.getOrDefault("Lnet/minecraftforge/fml/common/Mod;", Collections.emptyList())
                .stream().findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class on the class path"));
        Class<?> modClass = Class.forName(modClassName);
        Mod info = modClass.getAnnotation(Mod.class);
        Map<String, Object> descriptor = new HashMap<>();
        descriptor.put("modid", info.modid());
        descriptor.put("version", info.version());
        File source = new File(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        Loader.instance().addMod(new FMLModContainer(modClassName,
                new ModCandidate(source, source, source.isDirectory() ? ContainerType.DIR : ContainerType.JAR), descriptor));
        for (String name : annotated("Lnet/minecraftforge/common/config/Config;")) {
            ConfigManager.sync(Class.forName(name).getAnnotation(Config.class).modid(), Config.Type.INSTANCE);
        }
        Object mod = modClass.getConstructor().newInstance();
        for (Field field : modClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(Mod.Instance.class)) {
                field.setAccessible(true);
                field.set(null, mod);
            }
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                field.setAccessible(true);
                field.set(null, Class.forName(side.isClient() ? proxy.clientSide() : proxy.serverSide())
                        .getConstructor().newInstance());
            }
        }
        for (String name : ANNOTATED.getOrDefault("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;",
                Collections.emptyList())) {
            Class<?> subscriber = Class.forName(name);
            for (Side allowed : subscriber.getAnnotation(Mod.EventBusSubscriber.class).value()) {
                if (allowed == side) MinecraftForge.EVENT_BUS.register(subscriber);
            }
        }

        fire(mod, new FMLPreInitializationEvent(configDir, side));
        for (String name : annotated("Lnet/minecraftforge/common/capabilities/CapabilityInject;")) {
            CapabilityManager.INSTANCE.injectInto(Class.forName(name));
        }
        if (client != null) {
            ClientStart.loadEntityRenderers(client);
            FMLNetworkHandler.clientScreenSink = screen -> client.func_147108_a((GuiScreen) screen);
            FMLNetworkHandler.clientOpener = (target, at) -> {
                Side previous = FMLCommonHandler.instance().setEffectiveSide(Side.CLIENT);
                client.field_71439_g.openGui(target, at[0], client.field_71441_e, at[1], at[2], at[3]);
                FMLCommonHandler.instance().setEffectiveSide(previous);
            };
        }
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
        for (Item item : ForgeRegistries.ITEMS) Item.field_150901_e.func_82595_a(item.getRegistryName(), item);
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(EntityEntry.class, ForgeRegistries.ENTITIES));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(SoundEvent.class, ForgeRegistries.SOUND_EVENTS));
        if (side.isClient()) MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
        fire(mod, new FMLInitializationEvent());
        fire(mod, new FMLPostInitializationEvent());
        // The jar is not signed, so Forge's fingerprint check fails.
        fire(mod, new FMLFingerprintViolationEvent(source, Collections.emptySet(), info.certificateFingerprint()));
        // Sent straight after loading, on the client side too, with no world loading in between;
        // Forge sends it only once a dedicated or integrated server actually starts.
        fire(mod, new FMLServerStartingEvent(server));
        Loader.instance().setActiveModContainer(null);
        game = new Game(mod, server, serverPlayer, client);
        return game;
    }

    /** The game started by {@link #start}, or null. */
    public static Game game() {
        return game;
    }

    /** Runs client ticks (on the client side, each drawing a frame) and server ticks, as the game's loops do. */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            if (game.client != null) {
                Side previous = FMLCommonHandler.instance().setEffectiveSide(Side.CLIENT);
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                game.client.runScheduledTasks();
                ClientStart.readInput(game.client);
                game.client.field_71441_e.func_72835_b();
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                ClientStart.drawFrame(game.client, 1.0F);
                FMLCommonHandler.instance().setEffectiveSide(previous);
            }
            Side previous = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, game.serverPlayer));
            game.serverWorld.func_72835_b();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, game.serverPlayer));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            FMLCommonHandler.instance().setEffectiveSide(previous);
        }
    }

    /** Class names annotated with the given annotation descriptor (e.g. "Lmezz/jei/api/JEIPlugin;"). */
    public static List<String> annotated(String descriptor) {
        return ANNOTATED.getOrDefault(descriptor, Collections.emptyList());
    }

    private static void fire(Object mod, Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1
                    && method.getParameterTypes()[0] == event.getClass()) {
                method.invoke(mod, event);
            }
        }
    }

    /** Reads the annotations of every class in the class path's folders and in jars outside Maven's cache. */
    private static void scanClassPath() throws IOException {
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path path = Paths.get(entry);
            if (Files.isDirectory(path)) {
                try (Stream<Path> files = Files.walk(path)) {
                    for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                        try (InputStream in = Files.newInputStream(file)) {
                            scanClass(in);
                        }
                    }
                }
            } else if (entry.endsWith(".jar") && !entry.contains(File.separator + ".m2" + File.separator)
                    && Files.exists(path)) {
                try (JarFile jar = new JarFile(entry)) {
                    for (JarEntry jarEntry : Collections.list(jar.entries())) {
                        if (jarEntry.getName().endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(jarEntry)) {
                                scanClass(in);
                            }
                        }
                    }
                }
            }
        }
    }

    private static void scanClass(InputStream in) throws IOException {
        ClassReader reader = new ClassReader(in);
        String name = reader.getClassName().replace('/', '.');
        reader.accept(new ClassVisitor(Opcodes.ASM5) {
            @Override
            public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                ANNOTATED.computeIfAbsent(desc, d -> new ArrayList<>()).add(name);
                return null;
            }

            @Override
            public FieldVisitor visitField(int access, String field, String desc, String signature, Object value) {
                return new FieldVisitor(Opcodes.ASM5) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String annotation, boolean visible) {
                        List<String> classes = ANNOTATED.computeIfAbsent(annotation, d -> new ArrayList<>());
                        if (!classes.contains(name)) classes.add(name);
                        return null;
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    }
}
