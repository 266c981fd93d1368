/*
 * Entry point of a Forge mod that adds weapons, vehicles and armor defined by content packs. FML
 * drives it in order: pre-init makes the mod folder, reads the config, loads content packs and
 * registers capabilities and event handlers, init builds the network handler, and post-init
 * finishes both the network and the content. Registration of `this` on the event bus in pre-init
 * is what lets the block and entity registry handlers below run. All shared state lives in static
 * fields, so later phases read what earlier ones set.
 */
package org.syriro.modulus;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import net.minecraft.block.Block;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLFingerprintViolationEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.syriro.modulus.api.armor.ArmorApi;
import org.syriro.modulus.api.armor.ArmorCapabilities;
import org.syriro.modulus.api.armor.ArmorContainer;
import org.syriro.modulus.api.armor.IArmor;
import org.syriro.modulus.api.armor.IArmorItemHandler;
import org.syriro.modulus.api.armor.MArmorType;
import org.syriro.modulus.api.armor.SpecialArmorItem;
import org.syriro.modulus.common.entity.EntityArmedVillager;
import org.syriro.modulus.common.entity.EntityExplosiveProjectile;
import org.syriro.modulus.common.entity.EntityShotgunPellet;
import org.syriro.modulus.common.grenades.EntityGrenade;
import org.syriro.modulus.common.handler.ServerTickHandler;
import org.syriro.modulus.common.network.NetworkHandler;
import org.syriro.modulus.common.tileentity.TileEntityItemHolder;
import org.syriro.modulus.common.type.ContentTypes;
import org.syriro.modulus.common.vehicles.EntityAircraft;
import org.syriro.modulus.common.vehicles.EntityBoat;
import org.syriro.modulus.common.vehicles.EntityGroundVehicle;
import org.syriro.modulus.common.vehicles.EntityHelicopter;
import org.syriro.modulus.common.vehicles.EntityTank;
import org.syriro.modulus.crash.EXWCrashCallable;
import org.syriro.modulus.init.ContentManager;
import org.syriro.modulus.init.ModulusBlocks;
import org.syriro.modulus.proxy.CommonProxy;
import org.syriro.modulus.utility.DataSerializerExtensions;

/**
 * FML checks the jar's signature against certificateFingerprint and fires the violation event
 * handled at the end of this class when they differ; the dependency string orders loading after
 * the named mod only when it is present.
 */
@Mod(modid = ExpansiveWeaponry.MODID, name = ExpansiveWeaponry.NAME, version = ExpansiveWeaponry.VERSION,
        updateJSON = "https://modupdates.example/exw/update.json",
        certificateFingerprint = "1c16a04cf2de02e4ee45d4c16af7e51af2d45c4d",
        dependencies = "after:mcheliext;", acceptedMinecraftVersions = "[1.12]")
public class ExpansiveWeaponry {
    /**
     * Used as the resource namespace for every block, tile entity and entity registered below, so
     * changing it changes their saved IDs.
     */
    public static final String MODID = "exw";
    public static final String VERSION = "1.1.4";
    public static final String NAME = "Expansive Weaponry";
    public static final String COREMOD = "exw_core";

    static {
        // Runs once when the class loads, before any FML phase event reaches this mod.
        FMLCommonHandler.instance().registerCrashCallable(new EXWCrashCallable());
        DataSerializers.func_187189_a(DataSerializerExtensions.DOUBLE);
    }

    /**
     * FML fills this with the loaded mod object, which the GUI and entity registrations below pass
     * back to FML.
     */
    @Mod.Instance(ExpansiveWeaponry.MODID)
    public static ExpansiveWeaponry INSTANCE;
    /**
     * FML builds ClientProxy on the physical client and CommonProxy on a dedicated server, so
     * calls through PROXY run side-specific code.
     */
    @SidedProxy(clientSide = "org.syriro.modulus.proxy.ClientProxy", serverSide = "org.syriro.modulus.proxy.CommonProxy")
    public static CommonProxy PROXY;

    /**
     * Whether the environment is the development (deobfuscated) environment.
     */
    public static boolean DEV_ENV = (boolean) Launch.blackboard.get("fml.deobfuscatedEnvironment");

    public static final Logger LOGGER = LogManager.getLogger(NAME);

    /**
     * Handles packets between the client and server sides of the mod.
     */
    public static NetworkHandler NETWORK;

    /**
     * Resolved against the parent of the config directory; if the config directory is
     * instance/config, MOD_DIR becomes instance/Expansive Weaponry.
     */
    public static File MOD_DIR;
    public static File MODULUS_DIR;
    public static File FLAN_DIR;

    /**
     * Pre-init is called before any content packs are loaded. Loads the configuration and
     * fetches config-defined values. Initiates the loading of content packs.
     *
     * @param event the {@link FMLPreInitializationEvent}
     */
    @Mod.EventHandler
    public void onPreInitialization(FMLPreInitializationEvent event) {
        // The proxy's preload step runs before anything else in pre-init, including folder
        // creation.
        PROXY.preload();

        MOD_DIR = new File(event.getModConfigurationDirectory().getParentFile(), NAME);
        if (!MOD_DIR.exists()) {
            // A failed mkdir stops startup with an exception rather than continuing without a
            // place for the config files.
            if (!MOD_DIR.mkdir()) {
                throw new RuntimeException("Could not create mod directory!");
            } else {
                LOGGER.info("Created Expansive Weaponry folder, it's recommended to install content packs.");
                LOGGER.info("As the mod itself doesn't come with any content.");
            }

            // The dialog only appears on the run that creates the folder and only when a display
            // is available, so dedicated servers never block on it.
            if (!GraphicsEnvironment.isHeadless()) {
                try {
                    // A failed look-and-feel switch is ignored; the dialog still shows with the
                    // default look.
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                } catch (Exception ignored) {
                }

                Object[] options = {"Open Expansive Weaponry folder", "Continue"};
                int choice = JOptionPane.showOptionDialog(null,
                        "You do not have any content packs installed. Expansive Weaponry does not add any " +
                                "content on its own, so consider installing content packs.",
                        "EXW: No Content Packs", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null,
                        options, options[0]);
                // showOptionDialog returns the index of the clicked option, so choosing "Open
                // Expansive Weaponry folder" (index 0) matches YES_OPTION, while "Continue" (1) or
                // closing the window (-1) skips opening it.
                if (choice == JOptionPane.YES_OPTION) {
                    try {
                        Desktop.getDesktop().open(MOD_DIR);
                    } catch (IOException ex) {
                        LOGGER.error("Could not open mod directory", ex);
                    }
                }
            }
        }
        // These two paths are only computed here; unlike MOD_DIR they are not created.
        MODULUS_DIR = new File(event.getModConfigurationDirectory().getParentFile(), "Modulus");
        FLAN_DIR = new File(event.getModConfigurationDirectory().getParentFile(), "Flan");

        // Both JSON files sit inside MOD_DIR, which exists at this point; the debug check right
        // after reads ModConfig.INSTANCE, so it must follow this construction.
        new ModConfig(new File(MOD_DIR, "mod_config.json"));
        new DisabledPacks(new File(MOD_DIR, "disabled_packs.json"));
        // Debug mode can only turn DEV_ENV on; a false setting leaves the launcher's value
        // unchanged.
        if (ModConfig.INSTANCE.debugMode)
            DEV_ENV = true;

        // Content types are registered before content packs are loaded, and the proxy's renderer
        // registration and reload follow the loading.
        ContentTypes.registerTypes();
        ContentManager.loadContentPacks(event.getSide(), false);

        PROXY.registerRenderers();
        PROXY.forceReload();

        // Forge uses the factory lambda to create a default instance for each capability, an empty
        // ArmorContainer for the handler and an armor item accepting any MArmorType for IArmor.
        CapabilityManager.INSTANCE.register(IArmorItemHandler.class, new ArmorCapabilities.CapabilityBaubles<>(),
                ArmorContainer::new);
        CapabilityManager.INSTANCE.register(IArmor.class, new ArmorCapabilities.CapabilityItemBaubleStorage(),
                () -> new SpecialArmorItem(MArmorType.ANY));
        // Registering a class rather than an instance subscribes its static event methods.
        MinecraftForge.EVENT_BUS.register(ArmorApi.class);

        PROXY.registerEventHandlers();

        // Without this registration registerBlocks and registerEntities would never receive their
        // registry events.
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(ContentManager.class);
    }

    @Mod.EventHandler
    public void onInitialization(FMLInitializationEvent event) {
        // The constructed handler is not stored here.
        new ServerTickHandler();

        PROXY.load();

        // NETWORK is first assigned here, and onPostInitialization calls into it, so init must run
        // before post-init.
        NETWORK = new NetworkHandler();
        NETWORK.initialize();

        // The proxy serves GUI requests for this mod on both sides.
        NetworkRegistry.INSTANCE.registerGuiHandler(INSTANCE, PROXY);

        PROXY.init();
    }

    @Mod.EventHandler
    public void onPostInitialization(FMLPostInitializationEvent event) {
        // Network post-initialization runs before content post-initialization.
        NETWORK.postInitialize();
        ContentManager.postInitialize(event);
    }

    @Mod.EventHandler
    public void onServerStarting(FMLServerStartingEvent event) {
        // Each rule name is passed first to a check and, only when that check is false, to a call
        // that sets it up as a boolean with text value "false", so a value already stored for the
        // world is left as it is.
        if (!event.getServer().func_130014_f_().func_82736_K().func_82765_e("infiniteAmmo")) {
            event.getServer().func_130014_f_().func_82736_K().func_180262_a("infiniteAmmo", "false",
                    GameRules.ValueType.BOOLEAN_VALUE);
        }
        if (!event.getServer().func_130014_f_().func_82736_K().func_82765_e("fullWeaponWeight")) {
            event.getServer().func_130014_f_().func_82736_K().func_180262_a("fullWeaponWeight", "false",
                    GameRules.ValueType.BOOLEAN_VALUE);
        }
    }

    @SubscribeEvent
    public void registerBlocks(RegistryEvent.Register<Block> event) {
        ModulusBlocks.registerBlocks(event);
        // The tile entity is registered under exw:item_holder alongside the mod's blocks.
        GameRegistry.registerTileEntity(TileEntityItemHolder.class, new ResourceLocation(MODID, "item_holder"));
    }

    @SubscribeEvent
    public void registerEntities(RegistryEvent.Register<EntityEntry> event) {
        // Pre-increment makes the IDs 100 to 108 in this order. Inserting or reordering an entry
        // shifts the IDs of every entry after it.
        int entityID = 99;
        // Arguments after the mod instance are tracking range, update interval in ticks and
        // whether velocity is sent; small projectiles use range 40, interval 100 and send
        // velocity.
        EntityRegistry.registerModEntity(new ResourceLocation(ExpansiveWeaponry.MODID, "grenade"), EntityGrenade.class,
                "Grenade", ++entityID, INSTANCE, 40, 100, true);
        EntityRegistry.registerModEntity(new ResourceLocation(ExpansiveWeaponry.MODID, "shotgun_pellet"),
                EntityShotgunPellet.class, "ShotgunPellet", ++entityID, INSTANCE, 40, 100, true);
        // Vehicles are tracked farther, 250 blocks, and updated every 2 ticks, without velocity
        // updates.
        EntityRegistry.registerModEntity(new ResourceLocation(ExpansiveWeaponry.MODID, "ground_vehicle"),
                EntityGroundVehicle.class, "GroundVehicle", ++entityID, INSTANCE, 250, 2, false);
        EntityRegistry.registerModEntity(new ResourceLocation(ExpansiveWeaponry.MODID, "aircraft"),
                EntityAircraft.class, "Aircraft", ++entityID, INSTANCE, 250, 2, false);
        EntityRegistry.registerModEntity(new ResourceLocation(ExpansiveWeaponry.MODID, "boat"), EntityBoat.class,
                "Boat", ++entityID, INSTANCE, 250, 2, false);
        EntityRegistry.registerModEntity(new ResourceLocation(ExpansiveWeaponry.MODID, "tank"), EntityTank.class,
                "Tank", ++entityID, INSTANCE, 250, 2, false);
        EntityRegistry.registerModEntity(new ResourceLocation(ExpansiveWeaponry.MODID, "helicopter"),
                EntityHelicopter.class, "Helicopter", ++entityID, INSTANCE, 250, 2, false);
        // The armed villager sits between the two: range 80, updated every 3 ticks, with velocity
        // updates.
        EntityRegistry.registerModEntity(new ResourceLocation(ExpansiveWeaponry.MODID, "armed_villager"),
                EntityArmedVillager.class, "ArmedVillager", ++entityID, INSTANCE, 80, 3, true);
        EntityRegistry.registerModEntity(new ResourceLocation(ExpansiveWeaponry.MODID, "explosive_projectile"),
                EntityExplosiveProjectile.class, "ExplosiveProjectile", ++entityID, INSTANCE, 40, 100, true);
    }

    /**
     * Sign-off to ensure mod integrity.
     *
     * @param event the {@link FMLFingerprintViolationEvent}
     */
    @Mod.EventHandler
    public void onFingerprintViolation(FMLFingerprintViolationEvent event) {
        // Loading continues after a mismatch; the flag is set so the crash callable can report it,
        // and the log line records the expected and actual fingerprints.
        EXWCrashCallable.invalidSignature = true;
        LOGGER.error("Invalid fingerprint for {} detected, expected {}, got {}", event.getSource().getName(),
                event.getExpectedFingerprint(), event.getFingerprints());
    }
}
