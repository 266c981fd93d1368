/*
 * Client-side proxy that wires content packs into the game client: it picks mod-compat interops,
 * adds armour render layers, registers entity, item and tile renderers and weapon animations, maps
 * every loaded item to its model locations, and registers sounds. It also writes any missing pack
 * files: item model JSON, sounds.json, en_us.lang, exwpack.info, crafting JSON and pack.mcmeta.
 * preload must run before load, because setupLayers, called from load, reads galacticraftInterop,
 * which only preload assigns. The static modSounds map is shared state: registerSound fills it,
 * and registerSounds, playSound and playHitmarker read it. onGuiOpen and shownGuis together decide
 * which one-time notice screen replaces the next screen the game tries to open.
 */
package org.syriro.modulus.proxy;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.entity.RenderArmorStand;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.FMLModContainer;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.MetadataCollection;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.discovery.ContainerType;
import net.minecraftforge.fml.common.discovery.ModCandidate;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.registries.IForgeRegistry;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.ModConfig;
import org.syriro.modulus.UserConfig;
import org.syriro.modulus.api.Build;
import org.syriro.modulus.api.anim.WeaponAnimations;
import org.syriro.modulus.api.armor.MArmorType;
import org.syriro.modulus.api.client.model.IModelCustom;
import org.syriro.modulus.api.client.model.MetasequoiaObject;
import org.syriro.modulus.api.client.model.ModelFormatException;
import org.syriro.modulus.api.client.model.WavefrontObject;
import org.syriro.modulus.api.type.EXWPackInfo;
import org.syriro.modulus.client.AutoReloader;
import org.syriro.modulus.client.ClientEventHandler;
import org.syriro.modulus.client.ClientRenderHooks;
import org.syriro.modulus.client.SmoothSwingTicker;
import org.syriro.modulus.client.anim.ReloadType;
import org.syriro.modulus.client.export.ItemModelExport;
import org.syriro.modulus.client.gui.GuiAttachments;
import org.syriro.modulus.client.gui.GuiBackpack;
import org.syriro.modulus.client.gui.GuiDuplicatePacks;
import org.syriro.modulus.client.gui.GuiEXWMainMenu;
import org.syriro.modulus.client.gui.GuiEvents;
import org.syriro.modulus.client.gui.GuiGunWorkbench;
import org.syriro.modulus.client.gui.GuiOutdatedPacks;
import org.syriro.modulus.client.gui.GuiPlayerExpanded;
import org.syriro.modulus.client.gui.GuiSignatureError;
import org.syriro.modulus.client.handler.ClientTickHandler;
import org.syriro.modulus.client.handler.ClientWeaponHandler;
import org.syriro.modulus.client.handler.KeyInputHandler;
import org.syriro.modulus.client.handler.RenderGuiHandler;
import org.syriro.modulus.client.layers.MWLayerArm;
import org.syriro.modulus.client.layers.MWLayerArmor;
import org.syriro.modulus.client.layers.MWLayerBody;
import org.syriro.modulus.client.layers.MWLayerHead;
import org.syriro.modulus.client.layers.MWLayerLeg;
import org.syriro.modulus.client.model.ModulusRenderEntityItem;
import org.syriro.modulus.client.model.RenderAircraft;
import org.syriro.modulus.client.model.RenderAmmo;
import org.syriro.modulus.client.model.RenderAttachment;
import org.syriro.modulus.client.model.RenderBaseItem;
import org.syriro.modulus.client.model.RenderBoat;
import org.syriro.modulus.client.model.RenderGrenade;
import org.syriro.modulus.client.model.RenderGrenadeItem;
import org.syriro.modulus.client.model.RenderGun;
import org.syriro.modulus.client.model.RenderHelicopter;
import org.syriro.modulus.client.model.RenderItemHolder;
import org.syriro.modulus.client.model.RenderVehicle;
import org.syriro.modulus.client.model.animations.AnimationPistol;
import org.syriro.modulus.client.model.animations.AnimationRifle;
import org.syriro.modulus.client.model.animations.AnimationRifle2;
import org.syriro.modulus.client.model.animations.AnimationRifle3;
import org.syriro.modulus.client.model.animations.AnimationRifle4;
import org.syriro.modulus.client.model.animations.AnimationRifleCharge;
import org.syriro.modulus.client.model.animations.AnimationShotgun;
import org.syriro.modulus.client.model.animations.AnimationSideClip;
import org.syriro.modulus.client.model.animations.AnimationSniper;
import org.syriro.modulus.client.model.animations.AnimationSniperTop;
import org.syriro.modulus.client.model.animations.AnimationTopRifle;
import org.syriro.modulus.client.particle.EntityBloodFX;
import org.syriro.modulus.client.patch.GCCompatInterop;
import org.syriro.modulus.client.patch.GCDummyInterop;
import org.syriro.modulus.client.patch.ObfuscateCompatInterop;
import org.syriro.modulus.client.patch.ObfuscateDummyInterop;
import org.syriro.modulus.client.patch.cnpc.CNPCCompatInterop;
import org.syriro.modulus.client.patch.cnpc.CNPCDummyInterop;
import org.syriro.modulus.common.PackContainer;
import org.syriro.modulus.common.PackState;
import org.syriro.modulus.common.armor.ArmorType;
import org.syriro.modulus.common.armor.ItemMWArmor;
import org.syriro.modulus.common.armor.ItemSpecialArmor;
import org.syriro.modulus.common.container.ContainerGunWorkbench;
import org.syriro.modulus.common.entity.ModulusEntityItem;
import org.syriro.modulus.common.grenades.EntityGrenade;
import org.syriro.modulus.common.grenades.ItemGrenade;
import org.syriro.modulus.common.guns.GunType;
import org.syriro.modulus.common.guns.ItemAmmo;
import org.syriro.modulus.common.guns.ItemAttachment;
import org.syriro.modulus.common.guns.ItemBullet;
import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.common.item.ItemCustomRecord;
import org.syriro.modulus.common.tileentity.TileEntityItemHolder;
import org.syriro.modulus.common.type.BaseType;
import org.syriro.modulus.common.type.ContentPackType;
import org.syriro.modulus.common.type.ContentTypes;
import org.syriro.modulus.common.type.CraftingType;
import org.syriro.modulus.common.type.JsonItemStack;
import org.syriro.modulus.common.type.ModelType;
import org.syriro.modulus.common.type.RecordType;
import org.syriro.modulus.common.type.SoundType;
import org.syriro.modulus.common.vehicles.EntityAircraft;
import org.syriro.modulus.common.vehicles.EntityBoat;
import org.syriro.modulus.common.vehicles.EntityGroundVehicle;
import org.syriro.modulus.common.vehicles.EntityHelicopter;
import org.syriro.modulus.common.vehicles.EntityTank;
import org.syriro.modulus.common.vehicles.EntityVehicle;
import org.syriro.modulus.common.vehicles.ItemAircraft;
import org.syriro.modulus.common.vehicles.ItemVehicle;
import org.syriro.modulus.crash.EXWCrashCallable;
import org.syriro.modulus.init.ContentManager;
import org.syriro.modulus.init.GUI_ID;
import org.syriro.modulus.utility.MSound;
import org.syriro.modulus.utility.SoundEntry;

public class ClientProxy extends CommonProxy {
    /**
     * Replaced by a fresh list on every getContentList call, so it holds only the result of the
     * most recent scan.
     */
    public List<File> contentPacks;

    /**
     * These item renderers stay null until registerRenderers assigns them; anything that reads
     * them earlier gets null.
     */
    public static RenderGun gunRenderer;
    public static RenderAmmo ammoRenderer;
    public static RenderAttachment attachmentRenderer;
    public static RenderGrenadeItem grenadeRenderer;
    public static RenderBaseItem itemRenderer;
    /**
     * Keyed by the bare sound name with no namespace, so two packs registering the same name share
     * one slot: the later registerSound call replaces the earlier SoundEvent.
     */
    public static HashMap<String, SoundEvent> modSounds = new HashMap<>();
    /**
     * Only ever set to true, by onInitGuiPost on the first screen init and by onGuiOpen when it
     * swaps in the custom main menu; nothing in this class resets it.
     */
    private boolean shownMainMenu = false;
    /**
     * Remembers model names that have already been warned about, so getModelName logs the
     * no-package warning once per name per run.
     */
    private static final HashSet<String> modelWarnings = new HashSet<>();
    /**
     * Screen classes already used as one-time notices. onGuiOpen adds a class before showing it,
     * so each notice appears at most once, and later openings of that class pass through
     * untouched.
     */
    private static final HashSet<Class<? extends GuiScreen>> shownGuis = new HashSet<>();

    /**
     * Each interop holds either the real implementation, loaded by class name, or a dummy. preload
     * assigns the GC interop and load assigns the other two, so none is null once both have run.
     */
    public static ObfuscateCompatInterop obfuscateInterop;
    public static GCCompatInterop galacticraftInterop;
    public static CNPCCompatInterop customNPCInterop;

    @Override
    public void preload() {
        super.preload();

        // Registration must come first so that this object's event handlers, including
        // onModelRegistry and registerSounds, are on the bus before those events fire.
        MinecraftForge.EVENT_BUS.register(this);

        // The implementation is chosen here rather than in load because setupLayers, called at the
        // end of load, needs galacticraftInterop already set.
        if (Loader.isModLoaded("galacticraftcore")) {
            try {
                // Loading by name keeps the implementation class, and anything it links against,
                // out of the JVM unless the other mod is present. applyFix runs inside the same
                // try, so an exception from it also falls back to the dummy.
                galacticraftInterop = Class.forName("org.syriro.modulus.client.patch.GCInteropImpl").asSubclass(GCCompatInterop.class).newInstance();
                ExpansiveWeaponry.LOGGER.info("Galaticraft has been detected! Will attempt to patch.");
                galacticraftInterop.applyFix();
            } catch (Exception e) {
                ExpansiveWeaponry.LOGGER.error(e);
                // The dummy stands in after any reflective or setup failure, so later calls such
                // as isModLoaded and addLayers never hit a null interop.
                galacticraftInterop = new GCDummyInterop();
            }
        } else {
            galacticraftInterop = new GCDummyInterop();
        }
    }

    @Override
    public void load() {
        // CommonProxy's shared setup runs before any client-only wiring.
        super.load();
        // These handlers are constructed and the references dropped right away; whatever they set
        // up happens inside their constructors.
        new KeyInputHandler();
        new ClientRenderHooks();
        new ClientTickHandler();
        new ClientWeaponHandler();
        new RenderGuiHandler();
        AutoReloader.init();
        // Daemon status means this background ticker thread never stops the JVM from exiting when
        // the client shuts down.
        Thread smoothSwing = new Thread(new SmoothSwingTicker(), "SmoothSwingTicker");
        smoothSwing.setDaemon(true);
        smoothSwing.start();

        // Each preset animation object is registered under its WeaponAnimations key; gun types
        // later find their animation through these keys.
        WeaponAnimations.registerAnimation(WeaponAnimations.RIFLE, new AnimationRifle());
        WeaponAnimations.registerAnimation(WeaponAnimations.RIFLE_CHARGE, new AnimationRifleCharge());
        WeaponAnimations.registerAnimation(WeaponAnimations.RIFLE2, new AnimationRifle2());
        WeaponAnimations.registerAnimation(WeaponAnimations.RIFLE3, new AnimationRifle3());
        WeaponAnimations.registerAnimation(WeaponAnimations.RIFLE4, new AnimationRifle4());
        WeaponAnimations.registerAnimation(WeaponAnimations.PISTOL, new AnimationPistol());
        WeaponAnimations.registerAnimation(WeaponAnimations.SHOTGUN, new AnimationShotgun());
        WeaponAnimations.registerAnimation(WeaponAnimations.SNIPER, new AnimationSniper());
        WeaponAnimations.registerAnimation(WeaponAnimations.SNIPER_TOP, new AnimationSniperTop());
        WeaponAnimations.registerAnimation(WeaponAnimations.SIDE_CLIP, new AnimationSideClip());
        WeaponAnimations.registerAnimation(WeaponAnimations.TOP_RIFLE, new AnimationTopRifle());

        // Binds the item-holder tile entity to its special renderer so placed holders draw their
        // contents.
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityItemHolder.class, new RenderItemHolder());

        // Unlike the GC interop, this interop does nothing at load time; its work is deferred to
        // the first onRenderPlayer call.
        if (Loader.isModLoaded("obfuscate")) {
            try {
                obfuscateInterop = Class.forName("org.syriro.modulus.client.patch.ObfuscateInteropImpl").asSubclass(ObfuscateCompatInterop.class).newInstance();
                ExpansiveWeaponry.LOGGER.info("Obfuscate has been detected! Will attempt to patch.");
            } catch (Exception e) {
                ExpansiveWeaponry.LOGGER.error(e);
                obfuscateInterop = new ObfuscateDummyInterop();
            }
        } else {
            obfuscateInterop = new ObfuscateDummyInterop();
        }

        // This interop must be assigned before the setupLayers loop below, which calls
        // customNPCInterop.isModLoaded for every player renderer.
        if (Loader.isModLoaded("customnpcs")) {
            try {
                customNPCInterop = Class.forName("org.syriro.modulus.client.patch.cnpc.CNPCInteropImpl").asSubclass(CNPCCompatInterop.class).newInstance();
                ExpansiveWeaponry.LOGGER.info("Custom NPCs has been detected! Will attempt to patch.");
            } catch (Exception e) {
                ExpansiveWeaponry.LOGGER.error(e);
                customNPCInterop = new CNPCDummyInterop();
            }
        } else {
            customNPCInterop = new CNPCDummyInterop();
        }

        // Every player skin renderer in the render manager's skin map gets the same layer setup,
        // so all player models draw the extra armour layer.
        RenderManager renderManager = Minecraft.func_71410_x().func_175598_ae();
        for (RenderPlayer rp : renderManager.getSkinMap().values()) {
            setupLayers(rp);
        }

        // The armour stand renderer is looked up from the entity-class renderer map and cast. If
        // none is registered the step is skipped. Only the armour layer is added here; the GC and
        // CNPC layers are for players only.
        RenderArmorStand renderArmorStand = (RenderArmorStand) renderManager.field_78729_o.get(EntityArmorStand.class);
        if (renderArmorStand != null) {
            renderArmorStand.func_177094_a(new MWLayerArmor(renderArmorStand));
        }
    }

    /**
     * Adds MWLayerArmor, then asks each loaded interop for its layers. Called once per skin
     * renderer from load and again from onRenderPlayer during the one-time rebuild. Both interop
     * fields must be non-null beforehand. customNPCInterop.addLayers takes no renderer, so it runs
     * once per call here regardless of which renderer is passed in.
     */
    public void setupLayers(RenderPlayer rp) {
        rp.func_177094_a(new MWLayerArmor(rp));

        // Check for Galacticraft and patch if necessary.
        if (galacticraftInterop.isModLoaded()) {
            galacticraftInterop.addLayers(rp);
        }

        // Check for Custom NPCs and patch if necessary.
        if (customNPCInterop.isModLoaded()) {
            customNPCInterop.addLayers();
        }
    }

    /**
     * Runs at highest priority after any screen's init; only the first such event changes the
     * flag, and later ones find it already true.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onInitGuiPost(GuiScreenEvent.InitGuiEvent.Post event) {
        if (!shownMainMenu) {
            shownMainMenu = true;
        }
    }

    /**
     * When Obfuscate is loaded, rebuilds the player renderer's layers once
     * so that ExW layers render correctly alongside it.
     *
     * @param event the current player's render event
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onRenderPlayer(RenderPlayerEvent.Pre event) {
        // The body runs at most once per run: setFixed is called whether or not the layer list was
        // found, so a failed lookup is not retried. Lowest priority lets every other handler of
        // this event run first.
        if (obfuscateInterop.isModLoaded() && !obfuscateInterop.isFixApplied()) {
            // Reads the private layer list of RenderLivingBase on this renderer through Forge's
            // reflection helper, using the field's runtime name.
            List<LayerRenderer<?>> layers = ObfuscationReflectionHelper.getPrivateValue(RenderLivingBase.class, event.getRenderer(), "field_177097_h");
            if (layers != null) {
                // Removes the arm, body, head and leg layers and any layer the GC interop
                // identifies, then calls setupLayers so the armour, GC and CNPC layers are added
                // again onto the list that other mods have since extended.
                layers.removeIf(layerRenderer -> layerRenderer instanceof MWLayerArm || layerRenderer instanceof MWLayerBody ||
                        layerRenderer instanceof MWLayerHead || layerRenderer instanceof MWLayerLeg);
                // Check for Galacticraft and patch if necessary.
                layers.removeIf(layerRenderer -> galacticraftInterop.isGCLayer(layerRenderer));
                setupLayers(event.getRenderer());
                // Stores the value returned by the renderer's func_177087_b into
                // RenderLivingBase's private field field_77045_g on the same renderer object.
                ObfuscationReflectionHelper.setPrivateValue(RenderLivingBase.class, event.getRenderer(), event.getRenderer().func_177087_b(), "field_77045_g");
            }
            obfuscateInterop.setFixed();
        }
    }

    /**
     * Maps every loaded item to a model location of the form modid:name. A multi-skin item gets a
     * mesh definition that picks a location per stack, plus every variant registered up front so
     * that each one is baked. For example, a gun with registry path ak and three skins registers
     * modid:ak, modid:ak_1 and modid:ak_2; a stack whose tag has skinId 2 renders modid:ak_2, and
     * a stack with no tag renders modid:ak.
     */
    @SubscribeEvent
    public void onModelRegistry(ModelRegistryEvent event) {
        for (ItemGun itemGun : ContentManager.GUN_TYPES.values()) {
            if (itemGun.type.modelSkins.length > 1) {
                ModelLoader.setCustomMeshDefinition(itemGun, stack -> {
                    // The skin is the integer skinId read from the stack's tag, or 0 when the
                    // stack has no tag; skin 0 maps to the plain registry path with no suffix.
                    int skinId = stack.func_77942_o() ? stack.func_77978_p().func_74762_e("skinId") : 0;
                    return new ModelResourceLocation(itemGun.type.contentPackType.getModID() + ":" + (skinId == 0 ? itemGun.getRegistryName().func_110623_a() : itemGun.getRegistryName().func_110623_a() + "_" + skinId));
                });
                // Variant names here are built the same way as in the lambda above, so that every
                // location the mesh definition can return for skins 0 to length-1 is known to the
                // baker.
                for (int i = 0; i < itemGun.type.modelSkins.length; i++) {
                    ModelResourceLocation location = new ModelResourceLocation(itemGun.type.contentPackType.getModID() + ":" + (i == 0 ? itemGun.getRegistryName().func_110623_a() : itemGun.getRegistryName().func_110623_a() + "_" + i));
                    ModelBakery.registerItemVariants(itemGun, location);
                }
            } else {
                // A single-skin gun uses metadata 0 and its type's internalName, not its registry
                // path.
                ModelLoader.setCustomModelResourceLocation(itemGun, 0, new ModelResourceLocation(itemGun.type.contentPackType.getModID() + ":" + itemGun.type.internalName));
            }
        }
        // Ammo, attachments and bullets never have skin variants here, so each uses one fixed
        // location for metadata 0.
        for (ItemAmmo itemAmmo : ContentManager.AMMO_TYPES.values()) {
            ModelLoader.setCustomModelResourceLocation(itemAmmo, 0, new ModelResourceLocation(itemAmmo.type.contentPackType.getModID() + ":" + itemAmmo.type.internalName));
        }
        for (ItemAttachment itemAttachment : ContentManager.ATTACHMENT_TYPES.values()) {
            ModelLoader.setCustomModelResourceLocation(itemAttachment, 0, new ModelResourceLocation(itemAttachment.type.contentPackType.getModID() + ":" + itemAttachment.type.internalName));
        }
        for (ItemBullet itemBullet : ContentManager.BULLET_TYPES.values()) {
            ModelLoader.setCustomModelResourceLocation(itemBullet, 0, new ModelResourceLocation(itemBullet.type.contentPackType.getModID() + ":" + itemBullet.type.internalName));
        }
        // Armour differs from the other multi-skin items: its mesh definition takes the location
        // name from getInventoryTexture(stack) instead of reading skinId directly, while the
        // variants registered below still follow the registry-path-plus-_N pattern.
        for (ItemMWArmor itemArmor : ContentManager.ARMOR_TYPES.values()) {
            if (itemArmor.type.modelSkins.length > 1) {
                ModelLoader.setCustomMeshDefinition(itemArmor, stack -> new ModelResourceLocation(itemArmor.type.contentPackType.getModID() + ":" + itemArmor.getInventoryTexture(stack)));
                for (int i = 0; i < itemArmor.type.modelSkins.length; i++) {
                    ModelResourceLocation location = new ModelResourceLocation(itemArmor.type.contentPackType.getModID() + ":" + (i == 0 ? itemArmor.getRegistryName().func_110623_a() : itemArmor.getRegistryName().func_110623_a() + "_" + i));
                    ModelBakery.registerItemVariants(itemArmor, location);
                }
            } else {
                // Single-skin armour uses the item's own internalName field, whereas every other
                // branch uses type.internalName.
                ModelLoader.setCustomModelResourceLocation(itemArmor, 0, new ModelResourceLocation(itemArmor.type.contentPackType.getModID() + ":" + itemArmor.internalName));
            }
        }
        // Special armour follows the same skinId-driven pattern as guns.
        for (ItemSpecialArmor itemArmor : ContentManager.SPECIAL_ARMOR_TYPES.values()) {
            if (itemArmor.type.modelSkins.length > 1) {
                ModelLoader.setCustomMeshDefinition(itemArmor, stack -> {
                    int skinId = stack.func_77942_o() ? stack.func_77978_p().func_74762_e("skinId") : 0;
                    return new ModelResourceLocation(itemArmor.type.contentPackType.getModID() + ":" + (skinId == 0 ? itemArmor.getRegistryName().func_110623_a() : itemArmor.getRegistryName().func_110623_a() + "_" + skinId));
                });
                for (int i = 0; i < itemArmor.type.modelSkins.length; i++) {
                    ModelResourceLocation location = new ModelResourceLocation(itemArmor.type.contentPackType.getModID() + ":" + (i == 0 ? itemArmor.getRegistryName().func_110623_a() : itemArmor.getRegistryName().func_110623_a() + "_" + i));
                    ModelBakery.registerItemVariants(itemArmor, location);
                }
            } else {
                ModelLoader.setCustomModelResourceLocation(itemArmor, 0, new ModelResourceLocation(itemArmor.type.contentPackType.getModID() + ":" + itemArmor.type.internalName));
            }
        }
        // Grenades are always single-model.
        for (ItemGrenade itemGrenade : ContentManager.GRENADE_TYPES.values()) {
            ModelLoader.setCustomModelResourceLocation(itemGrenade, 0, new ModelResourceLocation(itemGrenade.type.contentPackType.getModID() + ":" + itemGrenade.type.internalName));
        }
        // Ground vehicles follow the skinId pattern: plain registry path for skin 0, path plus _N
        // otherwise.
        for (ItemVehicle itemVehicle : ContentManager.VEHICLE_TYPES.values()) {
            if (itemVehicle.type.modelSkins.length > 1) {
                ModelLoader.setCustomMeshDefinition(itemVehicle, stack -> {
                    int skinId = stack.func_77942_o() ? stack.func_77978_p().func_74762_e("skinId") : 0;
                    return new ModelResourceLocation(itemVehicle.type.contentPackType.getModID() + ":" + (skinId == 0 ? itemVehicle.getRegistryName().func_110623_a() : itemVehicle.getRegistryName().func_110623_a() + "_" + skinId));
                });
                for (int i = 0; i < itemVehicle.type.modelSkins.length; i++) {
                    ModelResourceLocation location = new ModelResourceLocation(itemVehicle.type.contentPackType.getModID() + ":" + (i == 0 ? itemVehicle.getRegistryName().func_110623_a() : itemVehicle.getRegistryName().func_110623_a() + "_" + i));
                    ModelBakery.registerItemVariants(itemVehicle, location);
                }
            } else {
                ModelLoader.setCustomModelResourceLocation(itemVehicle, 0, new ModelResourceLocation(itemVehicle.type.contentPackType.getModID() + ":" + itemVehicle.type.internalName));
            }
        }
        // Aircraft are always single-model here, unlike helicopters and tanks below.
        for (ItemAircraft itemAircraft : ContentManager.AIRCRAFT_TYPES.values()) {
            ModelLoader.setCustomModelResourceLocation(itemAircraft, 0, new ModelResourceLocation(itemAircraft.type.contentPackType.getModID() + ":" + itemAircraft.type.internalName));
        }
        // Helicopters use the same skinId rule as vehicles.
        for (ItemVehicle itemHelicopter : ContentManager.HELICOPTER_TYPES.values()) {
            if (itemHelicopter.type.modelSkins.length > 1) {
                ModelLoader.setCustomMeshDefinition(itemHelicopter, stack -> {
                    int skinId = stack.func_77942_o() ? stack.func_77978_p().func_74762_e("skinId") : 0;
                    return new ModelResourceLocation(itemHelicopter.type.contentPackType.getModID() + ":" + (skinId == 0 ? itemHelicopter.getRegistryName().func_110623_a() : itemHelicopter.getRegistryName().func_110623_a() + "_" + skinId));
                });
                for (int i = 0; i < itemHelicopter.type.modelSkins.length; i++) {
                    ModelResourceLocation location = new ModelResourceLocation(itemHelicopter.type.contentPackType.getModID() + ":" + (i == 0 ? itemHelicopter.getRegistryName().func_110623_a() : itemHelicopter.getRegistryName().func_110623_a() + "_" + i));
                    ModelBakery.registerItemVariants(itemHelicopter, location);
                }
            } else {
                ModelLoader.setCustomModelResourceLocation(itemHelicopter, 0, new ModelResourceLocation(itemHelicopter.type.contentPackType.getModID() + ":" + itemHelicopter.type.internalName));
            }
        }
        // Tanks use the same skinId rule as vehicles.
        for (ItemVehicle itemTank : ContentManager.TANK_TYPES.values()) {
            if (itemTank.type.modelSkins.length > 1) {
                ModelLoader.setCustomMeshDefinition(itemTank, stack -> {
                    int skinId = stack.func_77942_o() ? stack.func_77978_p().func_74762_e("skinId") : 0;
                    return new ModelResourceLocation(itemTank.type.contentPackType.getModID() + ":" + (skinId == 0 ? itemTank.getRegistryName().func_110623_a() : itemTank.getRegistryName().func_110623_a() + "_" + skinId));
                });
                for (int i = 0; i < itemTank.type.modelSkins.length; i++) {
                    ModelResourceLocation location = new ModelResourceLocation(itemTank.type.contentPackType.getModID() + ":" + (i == 0 ? itemTank.getRegistryName().func_110623_a() : itemTank.getRegistryName().func_110623_a() + "_" + i));
                    ModelBakery.registerItemVariants(itemTank, location);
                }
            } else {
                ModelLoader.setCustomModelResourceLocation(itemTank, 0, new ModelResourceLocation(itemTank.type.contentPackType.getModID() + ":" + itemTank.type.internalName));
            }
        }
        // Records map to modid:internalName at metadata 0.
        for (ItemCustomRecord record : ContentManager.RECORD_TYPES.values()) {
            ModelLoader.setCustomModelResourceLocation(record, 0, new ModelResourceLocation(record.type.contentPackType.getModID() + ":" + record.type.internalName));
        }
    }

    /**
     * reloadModels calls this first when it is asked to reload skins.
     */
    @Override
    public void forceReload() {
        // Reload resources
        Minecraft.func_71410_x().func_110436_a();
    }

    /**
     * Creates the shared item renderers that the static fields expose, then binds entity classes
     * to renderer factories. One vehicle factory instance serves both EntityGroundVehicle and
     * EntityTank.
     */
    @Override
    public void registerRenderers() {
        gunRenderer = new RenderGun();
        ammoRenderer = new RenderAmmo();
        attachmentRenderer = new RenderAttachment();
        grenadeRenderer = new RenderGrenadeItem();
        itemRenderer = new RenderBaseItem();

        RenderVehicle.Factory vehicleRenderer = new RenderVehicle.Factory();
        RenderingRegistry.registerEntityRenderingHandler(EntityGrenade.class, new RenderGrenade.Factory());
        RenderingRegistry.registerEntityRenderingHandler(EntityGroundVehicle.class, vehicleRenderer);
        RenderingRegistry.registerEntityRenderingHandler(EntityAircraft.class, new RenderAircraft.Factory());
        RenderingRegistry.registerEntityRenderingHandler(EntityHelicopter.class, new RenderHelicopter.Factory());
        RenderingRegistry.registerEntityRenderingHandler(EntityBoat.class, new RenderBoat.Factory());
        RenderingRegistry.registerEntityRenderingHandler(EntityTank.class, vehicleRenderer);
        RenderingRegistry.registerEntityRenderingHandler(ModulusEntityItem.class, new ModulusRenderEntityItem.Factory());
    }

    /**
     * Scans only the direct children of location; each directory, and each file whose name matches
     * the zipJar pattern, becomes a pack. requireNonNull throws when listFiles returns null, which
     * happens when location is not a readable directory. With validate set, packs that
     * isPackInvalid rejects are skipped. The result is stored in contentPacks as well as returned.
     */
    @Override
    public List<File> getContentList(File location, boolean validate) {
        contentPacks = new ArrayList<>();

        for (File file : Objects.requireNonNull(location.listFiles())) {
            if (file.isDirectory() || zipJar.matcher(file.getName()).matches()) {
                if (validate && isPackInvalid(file)) {
                    continue;
                }
                // Generate pack.mcmeta
                if (file.isDirectory() && ModConfig.INSTANCE.generateContentPackInfo) {
                    // listFiles returns null on an I/O error; in that case the length check fails
                    // and nothing is written.
                    File[] packMetaFiles = file.listFiles((dir, name) -> name.equals("pack.mcmeta"));
                    if (packMetaFiles != null && packMetaFiles.length == 0) {
                        // try-with-resources closes the writer even if JSON writing fails. The
                        // file holds {"pack":{"description":"Expansive Weaponry
                        // Resources","pack_format":3}}, pretty-printed.
                        try (PrintWriter writer = new PrintWriter(new File(file, "pack.mcmeta"))) {
                            JsonObject obj = new JsonObject();
                            JsonObject inner = new JsonObject();

                            inner.addProperty("description", "Expansive Weaponry Resources");
                            inner.addProperty("pack_format", 3);
                            obj.add("pack", inner);

                            Gson gson = new GsonBuilder().setPrettyPrinting().create();
                            gson.toJson(obj, writer);
                        } catch (IOException ex) {
                            ExpansiveWeaponry.LOGGER.error(ex);
                        }
                    }
                }
                // The pack is listed even if writing its pack.mcmeta failed, because the
                // IOException is only logged.
                contentPacks.add(file);
            }
        }
        // The plural s is added for any count other than one: a directory named packs with 3
        // entries logs "/packs": Loaded 3 content packs, and with 1 entry logs content pack.
        ExpansiveWeaponry.LOGGER.info(String.format("\"/%s\": Loaded %d content pack" + (contentPacks.size() != 1 ? "s" : ""), location.getName(), contentPacks.size()));
        return contentPacks;
    }

    /**
     * Each pack's URL is passed to the supplied Method, invoked on the given class loader. A Forge
     * mod container is then built around the pack source so the client can serve the pack's assets
     * as a resource pack. A failure in one pack is logged with its name and the loop moves on to
     * the next.
     */
    @Override
    public void registerResources(List<PackContainer> packList, Method method, ClassLoader classloader) {
        for (PackContainer pack : packList) {
            try {
                // Register content packs
                method.invoke(classloader, pack.source.toURI().toURL());

                // Load the pack's metadata onto the container
                HashMap<String, Object> map = new HashMap<>();
                // The container's modid is the pack's declared packId, or exw_resources when the
                // pack has no metadata; the name always has the pack's file name appended.
                map.put("modid", pack.metadata != null ? pack.metadata.packId : "exw_resources");
                map.put("name", "Expansive Weaponry : " + pack.source.getName());
                map.put("version", "1.1.9");
                // The candidate type follows the source: directories become DIR candidates and
                // archives become JAR candidates, so the correct resource pack kind is created.
                FMLModContainer container = new FMLModContainer(ExpansiveWeaponry.class.getName(), new ModCandidate(pack.source, pack.source, pack.source.isDirectory() ? ContainerType.DIR : ContainerType.JAR), map);
                container.bindMetadata(new MetadataCollection());
                // The container gets an empty metadata collection bound first, so getMetadata is
                // populated before its logoFile is set; packs without metadata get an empty logo
                // path.
                container.getMetadata().logoFile = pack.metadata != null ? pack.metadata.logo : "";

                // Register assets for mods.
                FMLClientHandler.instance().addModAsResource(container);
                ExpansiveWeaponry.LOGGER.info("Loaded content pack: {}", pack.source.getName());
            } catch (Exception e) {
                ExpansiveWeaponry.LOGGER.error("Failed to load assets for content pack : {}", pack.source.getName(), e);
            }
        }
    }

    /**
     * Returns the class-name part used by loadModel. A name with no dot is returned unchanged
     * after a one-time warning. Otherwise the segments are joined back with dots, starting from
     * the last segment and inserting earlier ones in front, so guns.ModelAK comes back as
     * guns.ModelAK.
     */
    public static String getModelName(String in) {
        String[] split = in.split("\\.");
        if (split.length == 1) {
            if (!modelWarnings.contains(in)) {
                ExpansiveWeaponry.LOGGER.warn("Model \"{}\" is in the default package. This is not recommended.", in);
                modelWarnings.add(in);
            }
            return in;
        } else if (split.length > 1) {
            //noinspection StringBufferReplaceableByString
            StringBuilder out = new StringBuilder(split[split.length - 1]);
            for (int i = split.length - 2; i >= 0; i--) {
                out.insert(0, split[i] + ".");
            }
            return out.toString();
        }
        return in;
    }

    /**
     * Loads a model as a class named by the pack type's model path plus the model name, created
     * through its no-argument constructor and cast to typeClass. Flan's and Modulus packs resolve
     * through their own ContentManager class loaders without running static initialisers, while
     * Expansive Weaponry models use the default Class.forName loader. Any failure, including a
     * ClassCastException from cast, is logged with shortName and modelName.
     */
    @Override
    public <T> T loadModel(String modelName, String shortName, BaseType type, Class<T> typeClass) {
        if (modelName == null || shortName == null) {
            return null;
        }
        if (type.contentPackType == ContentPackType.FLANSMOD) {
            try {
                return typeClass.cast(Class.forName(type.contentPackType.getModelPath() + getModelName(modelName), false, ContentManager.flansClassLoader).getConstructor().newInstance());
            } catch (Exception e) {
                ExpansiveWeaponry.LOGGER.error("Failed to load Flan's Mod model : {} ({})", shortName, modelName, e);
            }
        } else if (type.contentPackType == ContentPackType.EXPANSIVE_WEAPONRY) {
            try {
                return typeClass.cast(Class.forName(type.contentPackType.getModelPath() + getModelName(modelName)).getConstructor().newInstance());
            } catch (Exception e) {
                ExpansiveWeaponry.LOGGER.error("Failed to load model : {} ({})", shortName, modelName, e);
            }
        } else if (type.contentPackType == ContentPackType.MODULUS) {
            try {
                return typeClass.cast(Class.forName(type.contentPackType.getModelPath() + getModelName(modelName), false, ContentManager.modulusClassLoader).getConstructor().newInstance());
            } catch (Exception e) {
                ExpansiveWeaponry.LOGGER.error("Failed to load Modulus model : {} ({})", shortName, modelName, e);
            }
        }

        // Reaching here means loading failed or the content pack type matched no branch. The
        // owning pack is marked ERRORED, and requireNonNull throws if no container matches the
        // type. A null modelName or shortName returns early without marking anything.
        Objects.requireNonNull(PackContainer.fromType(type), "Could not get pack container!").setState(PackState.ERRORED);
        return null;
    }

    /**
     * Builds the resource path as dir/assetDir/name.ext from the type's model type and asset
     * folder. With a model dir of models, an asset dir of guns, name ak and extension obj, the
     * path is models/guns/ak.obj in the pack's mod-id namespace. WAVEFRONT types get a
     * WavefrontObject and every other type gets a MetasequoiaObject.
     */
    @Override
    public IModelCustom loadCustomModel(String name, BaseType type) {
        if (name == null) {
            return null;
        }
        try {
            String full = String.format("%s/%s/%s.%s", type.modelType.getDir(), type.getAssetDir(), name, type.modelType.getFileExt());
            if (type.modelType == ModelType.WAVEFRONT) {
                return new WavefrontObject(new ResourceLocation(type.contentPackType.getModID(), full));
            }
            return new MetasequoiaObject(new ResourceLocation(type.contentPackType.getModID(), full));
        } catch (ModelFormatException e) {
            // Only ModelFormatException is caught; a format error marks the owning pack ERRORED
            // below and returns null, while other exceptions propagate to the caller.
            ExpansiveWeaponry.LOGGER.error("[{}]: Failed to load OBJ model : {}", type.contentPackType.getModID(), name, e);
        }

        Objects.requireNonNull(PackContainer.fromType(type), "Could not get pack container!").setState(PackState.ERRORED);
        return null;
    }

    /**
     * The client world must be loaded, because the final loop walks its entity list. Resources are
     * reloaded first when skins are requested, so model reloads then see the refreshed textures.
     */
    @Override
    public void reloadModels(boolean reloadSkins) {
        if (reloadSkins) {
            forceReload();
        }

        // Only types with a model class or a Wavefront model are reloaded, and each type's model
        // config is reloaded right after its model.
        for (BaseType baseType : ContentManager.BASE_TYPES) {
            if (baseType.hasModel() || baseType.hasWavefront()) {
                baseType.reloadModel();
                baseType.reloadModelConfig();
            }
        }

        // Update all vehicle renderers
        for (Entity entity : Minecraft.func_71410_x().field_71441_e.func_72910_y()) {
            if (entity instanceof EntityVehicle) {
                ((EntityVehicle) entity).reloadVehicle();
            }
        }
    }

    /**
     * Writes item model JSON into assets/<modid>/models/item of each directory pack. Types with no
     * content pack, crafting types and non-directory packs are skipped. Armour writes one file per
     * armour piece plus per-skin files; other types write a base file plus one file per extra
     * skin, named internalName_N.json.
     */
    @Override
    public void generateJsonModels(ArrayList<BaseType> types) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        File typeModel;
        for (BaseType type : types) {
            if (type.contentPack == null || type instanceof CraftingType) {
                continue;
            }
            File contentPackDir = new File(ExpansiveWeaponry.MOD_DIR, type.contentPack);

            if (!contentPackDir.exists() || !contentPackDir.isDirectory()) {
                continue;
            }
            File itemModelsDir = new File(contentPackDir, String.format("/assets/%s/models/item", type.contentPackType.getModID()));
            // Creates the whole assets/<modid>/models/item chain when it is missing; mkdirs'
            // result is ignored, and a failure shows up as a write error below.
            if (!itemModelsDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                itemModelsDir.mkdirs();
            }
            // The default path for non-armour types; the armour branch replaces it for each piece.
            typeModel = new File(itemModelsDir, type.internalName + ".json");
            if (type instanceof ArmorType) {
                ArmorType armorType = (ArmorType) type;
                for (ArmorType.ArmorInfo armorInfo : armorType.armorTypes.values()) {
                    // Each armour piece has its own item name, the type's internalName plus the
                    // piece suffix. For example vest with suffix _chest becomes vest_chest.json.
                    String internalName = armorInfo.suffix != null ? (armorType.internalName + armorInfo.suffix) : armorType.internalName;
                    typeModel = new File(itemModelsDir, internalName + ".json");
                    if (!typeModel.exists()) {
                        try {
                            FileWriter fileWriter = new FileWriter(typeModel, false);
                            gson.toJson(
                                    this.createJson(
                                            type, type.modelSkins.length > 0 && type.modelSkins[0].iconName != null
                                                    ? type.modelSkins[0].iconName
                                                    : internalName),
                                    fileWriter
                            );
                            fileWriter.flush();
                            fileWriter.close();
                        } catch (Exception e) {
                            ExpansiveWeaponry.LOGGER.error("Could not write JSON model", e);
                        }
                    }
                    if (type.modelSkins.length > 1) {
                        for (int skinId = 1; skinId < type.modelSkins.length; skinId++) {
                            // Skin files append _N after the suffix. Armour vest, suffix _chest
                            // and skin 1 gives vest_chest_1.json, whose icon is skin 1's icon name
                            // plus _chest. Existing files are left alone.
                            typeModel = new File(itemModelsDir, type.internalName + (armorInfo.suffix != null ? armorInfo.suffix : "") + "_" + skinId + ".json");
                            if (!typeModel.exists()) {
                                try {
                                    FileWriter fileWriter = new FileWriter(typeModel, false);
                                    gson.toJson(
                                            this.createJson(
                                                    type,
                                                    type.modelSkins[skinId].getIconName(type) + (armorInfo.suffix != null ? armorInfo.suffix : "")),
                                            fileWriter
                                    );
                                    fileWriter.flush();
                                    fileWriter.close();
                                } catch (Exception e) {
                                    ExpansiveWeaponry.LOGGER.error("Could not write JSON model", e);
                                }
                            }
                        }
                    }
                }
            } else {
                // A base file is written when it is missing, and also whenever the skin count is
                // not exactly one, so a multi-skin type's base file is rewritten on every run
                // while its _N files are only created when absent.
                if (!typeModel.exists() || (type.modelSkins != null && type.modelSkins.length != 1)) {
                    try {
                        FileWriter fileWriter = new FileWriter(typeModel, false);
                        gson.toJson(this.createJson(type), fileWriter);
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (Exception e) {
                        ExpansiveWeaponry.LOGGER.error("Could not write JSON model", e);
                    }
                    if (type.modelSkins.length > 1) {
                        for (int skinId = 1; skinId < type.modelSkins.length; skinId++) {
                            // For a type ak with three skins this writes ak_1.json and ak_2.json;
                            // skin 0 is the base file written above.
                            typeModel = new File(itemModelsDir, type.internalName + "_" + skinId + ".json");
                            if (!typeModel.exists()) {
                                try {
                                    FileWriter fileWriter = new FileWriter(typeModel, false);
                                    gson.toJson(
                                            this.createJson(
                                                    type,
                                                    type.modelSkins[skinId].getIconName(type)
                                            ),
                                            fileWriter
                                    );
                                    fileWriter.flush();
                                    fileWriter.close();
                                } catch (Exception e) {
                                    ExpansiveWeaponry.LOGGER.error("Could not write JSON model", e);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects, per content pack, the distinct near and distant sound names from every gun's
     * weaponSoundMap, in first-seen order. It then writes assets/exw/sounds.json for each
     * directory pack that has at least one sound, either when the file is missing or when replace
     * is true. The file is built by hand with each entry in the exw namespace and the player
     * category.
     */
    @Override
    public void generateJsonSounds(Collection<ItemGun> types, boolean replace) {
        HashMap<String, ArrayList<String>> cpSounds = new HashMap<>();
        // Parse weapon sounds from all registered guns.
        for (ItemGun itemGun : types) {
            GunType type = itemGun.type;
            if (type.contentPack == null) {
                continue;
            }
            // A pack gets an entry as soon as one of its guns is seen, even with no sounds; the
            // emptiness check further down skips such packs.
            String contentPack = type.contentPack;
            if (!cpSounds.containsKey(contentPack)) {
                cpSounds.put(contentPack, new ArrayList<>());
            }
            if (type.weaponSoundMap != null) {
                for (SoundType soundType : type.weaponSoundMap.keySet()) {
                    ArrayList<SoundEntry> soundEntries = type.weaponSoundMap.get(soundType);
                    for (SoundEntry soundEntry : soundEntries) {
                        // The contains check keeps a name that several guns share from being
                        // listed twice.
                        if (soundEntry.soundName != null && !cpSounds.get(contentPack).contains(soundEntry.soundName)) {
                            cpSounds.get(contentPack).add(soundEntry.soundName);
                        }
                        if (soundEntry.soundNameDistant != null && !cpSounds.get(contentPack).contains(soundEntry.soundNameDistant)) {
                            cpSounds.get(contentPack).add(soundEntry.soundNameDistant);
                        }
                    }
                }
            }
        }
        for (String contentPack : cpSounds.keySet()) {
            try {
                File contentPackDir = new File(ExpansiveWeaponry.MOD_DIR, contentPack);
                if (!contentPackDir.exists() || !contentPackDir.isDirectory()) {
                    continue;
                }
                ArrayList<String> soundEntries = cpSounds.get(contentPack);
                if (soundEntries == null || soundEntries.isEmpty()) {
                    continue;
                }
                // The path is assets/exw under the pack whatever the pack's own mod id, so every
                // generated sounds.json lands in the exw namespace.
                Path assetsDir = Paths.get(ExpansiveWeaponry.MOD_DIR.getAbsolutePath() + "/" + contentPack + "/assets/exw/");
                if (!Files.exists(assetsDir)) {
                    Files.createDirectories(assetsDir);
                }
                Path soundsFile = Paths.get(assetsDir + "/sounds.json");
                boolean soundsExists = Files.exists(soundsFile);
                boolean shouldCreate = !soundsExists || replace;
                if (!shouldCreate) {
                    // We only want to write to the file if it doesn't already exist or should always be replaced.
                    continue;
                }
                if (!soundsExists) {
                    // When replace is true and the file already exists it is not recreated here;
                    // Files.write below truncates and overwrites it.
                    Files.createFile(soundsFile);
                }
                ArrayList<String> jsonEntries = new ArrayList<>();
                // Both %s markers receive the same name. For sound shot the entry reads
                // "shot":{"category": "player","subtitle": "ExW Sound","sounds": ["exw:shot"]}.
                String format = "\"%s\":{\"category\": \"player\",\"subtitle\": \"ExW Sound\",\"sounds\": [\"exw:%s\"]}";
                jsonEntries.add("{");
                for (int i = 0; i < soundEntries.size(); i++) {
                    // Every entry except the last gets a trailing comma. With sounds a and b the
                    // lines are {, the a entry with a comma, the b entry without one, then }.
                    if (i + 1 < soundEntries.size()) {
                        jsonEntries.add(format.replaceAll("%s", soundEntries.get(i)) + ",");
                    } else {
                        jsonEntries.add(format.replaceAll("%s", soundEntries.get(i)));
                    }
                }
                jsonEntries.add("}");

                Files.write(soundsFile, jsonEntries, StandardCharsets.UTF_8);
            } catch (Exception e) {
                // In a dev environment the full exception is logged; otherwise only a one-line
                // message naming the pack is logged.
                if (ExpansiveWeaponry.DEV_ENV) {
                    ExpansiveWeaponry.LOGGER.error(e);
                } else {
                    ExpansiveWeaponry.LOGGER.error("Failed to create sounds.json for content pack '{}'", contentPack);
                }
            }
        }
    }

    /**
     * Groups, per content pack, the types that have a display name, plus every armour type, then
     * writes assets/exw/lang/en_us.lang for each directory pack when it is missing or when replace
     * is true. Armour writes one line per piece, records write a description key, other types
     * write item.<name>.name, and a creative-tab line is appended when the pack's exwpack.info can
     * be read.
     */
    @Override
    public void generateLangFiles(ArrayList<BaseType> types, boolean replace) {
        HashMap<String, ArrayList<BaseType>> langEntryMap = new HashMap<>();
        for (BaseType baseType : types) {
            if (baseType.contentPack == null) {
                continue;
            }
            String contentPack = baseType.contentPack;
            if (!langEntryMap.containsKey(contentPack)) {
                langEntryMap.put(contentPack, new ArrayList<>());
            }
            // The contains checks stop an armour type that also has a display name from being
            // added twice.
            if (baseType.displayName != null && !langEntryMap.get(contentPack).contains(baseType)) {
                langEntryMap.get(contentPack).add(baseType);
            }
            if (baseType instanceof ArmorType && !langEntryMap.get(contentPack).contains(baseType)) {
                langEntryMap.get(contentPack).add(baseType);
            }
        }
        for (String contentPack : langEntryMap.keySet()) {
            try {
                File contentPackDir = new File(ExpansiveWeaponry.MOD_DIR, contentPack);
                if (!(contentPackDir.exists() && contentPackDir.isDirectory())) {
                    continue;
                }
                // Read the pack info file, if present, for the creative tab name
                File modInfo = new File(contentPackDir, "exwpack.info");
                EXWPackInfo packInfo = null;
                if (modInfo.exists()) {
                    // The info file is parsed before the emptiness check, so malformed JSON sends
                    // this pack into the catch below and no lang file is written for it.
                    try (JsonReader reader = new JsonReader(new FileReader(modInfo))) {
                        packInfo = new Gson().fromJson(reader, EXWPackInfo.class);
                    }
                }
                ArrayList<BaseType> langEntries = langEntryMap.get(contentPack);
                if (langEntries == null || langEntries.isEmpty()) {
                    continue;
                }
                Path langDir = Paths.get(ExpansiveWeaponry.MOD_DIR.getAbsolutePath() + "/" + contentPack + "/assets/exw/lang/");
                if (!Files.exists(langDir)) {
                    Files.createDirectories(langDir);
                }
                Path langPath = Paths.get(langDir + "/en_us.lang");
                boolean langExists = Files.exists(langPath);
                boolean shouldCreate = !langExists || replace;
                if (!shouldCreate) {
                    continue;
                }
                if (!langExists) {
                    Files.createFile(langPath);
                }
                ArrayList<String> langLines = new ArrayList<>();
                String format = "item.%s.name=%s";
                for (BaseType type : langEntries) {
                    if (type instanceof ArmorType) {
                        ArmorType armorType = (ArmorType) type;
                        for (ArmorType.ArmorInfo armorInfo : armorType.armorTypes.values()) {
                            String internalName =
                                    armorInfo.suffix != null
                                            ? (armorType.internalName + armorInfo.suffix)
                                            : armorType.internalName;
                            // One line per armour piece, using the piece's own display name. vest
                            // with suffix _chest and display name Chest Rig gives
                            // item.vest_chest.name=Chest Rig.
                            langLines.add(String.format(format, internalName, armorInfo.displayName));
                        }
                        continue;
                    }
                    if (type instanceof RecordType) {
                        // Records get a description key instead of a name key, for example
                        // item.record.track1.desc=Song Title.
                        langLines.add(String.format("item.record.%s.desc=%s", type.internalName, type.displayName));
                        continue;
                    }
                    langLines.add(String.format(format, type.internalName, type.displayName));
                }
                if (packInfo != null) {
                    // Adds the creative tab key, for example itemGroup.mypack=My Pack, taken from
                    // the pack id and name in exwpack.info.
                    langLines.add("itemGroup." + packInfo.getPackID() + "=" + packInfo.getName());
                }
                Files.write(langPath, langLines, StandardCharsets.UTF_8);
            } catch (Exception e) {
                if (ExpansiveWeaponry.DEV_ENV) {
                    ExpansiveWeaponry.LOGGER.error(e);
                } else {
                    ExpansiveWeaponry.LOGGER.error("Failed to create en_us.lang for content pack '{}'", contentPack);
                }
            }
        }
    }

    /**
     * Writes a template exwpack.info into each directory pack that lacks one; an existing file is
     * never overwritten and archive packs are skipped. The template uses a placeholder pack id,
     * URL and version, empty credits and description, the VER1 API version as a string, and a
     * one-element author list holding a name read from the running client through
     * func_110432_I().func_111285_a().
     */
    @Override
    public void generateModulusPackInfoTypes(List<File> contentPacks) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        for (File file : contentPacks) {
            if (!file.isDirectory()) {
                continue;
            }
            // Only create a pack info file if none exists yet
            File infoPath = new File(file, "exwpack.info");
            if (infoPath.exists()) {
                continue; // No need to create another.
            }
            EXWPackInfo packInfo = new EXWPackInfo();
            packInfo.packId = "examplepack";
            packInfo.authorList = new String[]{Minecraft.func_71410_x().func_110432_I().func_111285_a()};
            packInfo.url = "https://example.com/";
            packInfo.version = "1.0.0";
            packInfo.credits = "";
            packInfo.description = "";
            packInfo.targetAPI = String.valueOf(Build.API_VERSIONS.VER1);

            try {
                FileWriter writer = new FileWriter(infoPath);
                gson.toJson(packInfo, writer);
                writer.flush();
                writer.close();
            } catch (IOException e) {
                if (ExpansiveWeaponry.DEV_ENV) {
                    ExpansiveWeaponry.LOGGER.error(e);
                } else {
                    ExpansiveWeaponry.LOGGER.error("Failed to create exwpack.info for content pack \"{}\"", file.getName());
                }
            }
        }
    }

    /**
     * Builds, per pack crafting folder, an array indexed by content type id whose slots each hold
     * a CraftingType listing craft options for every item of that type. It then writes <content
     * type name>.json into the crafting folder for each filled slot whose file does not yet exist.
     * Every type.id must be below ContentTypes.getMaxID(), the array length.
     */
    @Override
    public void generateCraftingTypes(ArrayList<BaseType> types) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        HashMap<File, CraftingType[]> crafting = new HashMap<>();

        for (BaseType type : types) {
            if (type.contentPack == null) {
                continue;
            }
            if (type instanceof CraftingType) {
                continue;
            }
            File contentPackDir = new File(ExpansiveWeaponry.MOD_DIR, type.contentPack);
            if (!contentPackDir.exists() || !contentPackDir.isDirectory()) {
                continue;
            }
            File craftingDir = new File(contentPackDir, "crafting");
            if (!craftingDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                craftingDir.mkdirs();
            }
            // For a folder seen for the first time, getOrDefault returns a new empty array; the
            // put at the end of the loop stores it, so later types from the same pack add to the
            // same array.
            CraftingType[] craftingTypes = crafting.getOrDefault(craftingDir, new CraftingType[ContentTypes.getMaxID()]);
            if (craftingTypes[type.id] == null) {
                craftingTypes[type.id] = new CraftingType();
                // The slot is named after its content type, and that same name later becomes the
                // JSON file name.
                craftingTypes[type.id].internalName = ContentTypes.values.get(type.id).name;
                craftingTypes[type.id].crafting = new ArrayList<>();
            }
            // Types with id 3 are cast to ArmorType and get one option per armour piece. A piece
            // that MArmorType.isVanilla accepts is named with a _<piece name in lower case>
            // suffix, but only when the type has more than one piece; any other piece uses the
            // plain internalName.
            if (type.id == 3) {
                ArmorType armorType = (ArmorType) type;
                for (MArmorType mwArmorType : armorType.armorTypes.keySet()) {
                    if (MArmorType.isVanilla(mwArmorType)) {
                        craftingTypes[type.id].crafting.add(new CraftingType.CraftOption(JsonItemStack.fromName(type.contentPackType.getModID() + ":"
                                + armorType.internalName + (armorType.armorTypes.size() > 1 ? ("_" + mwArmorType.name().toLowerCase()) : ""))));
                    } else {
                        craftingTypes[type.id].crafting.add(new CraftingType.CraftOption(JsonItemStack.fromName(type.contentPackType.getModID() + ":"
                                + type.internalName)));
                    }
                }
            } else {
                // Non-armour types get one option for the base item and one option per extra skin
                // that carries skinId N in its NBT. A gun ak with three skins yields ak, ak with
                // skinId 1, and ak with skinId 2.
                craftingTypes[type.id].crafting.add(new CraftingType.CraftOption(JsonItemStack.fromName(type.contentPackType.getModID() + ":"
                        + type.internalName)));
                for (int id = 1; id < type.modelSkins.length; id++) {
                    NBTTagCompound compound = new NBTTagCompound();
                    compound.func_74768_a("skinId", id);
                    craftingTypes[type.id].crafting.add(new CraftingType.CraftOption(JsonItemStack.fromName(type.contentPackType.getModID() + ":"
                            + type.internalName).setNBTTag(compound)));
                }
            }
            crafting.put(craftingDir, craftingTypes);
        }
        int i;
        for (File key : crafting.keySet()) {
            CraftingType[] craftingTypes = crafting.get(key);
            for (i = 0; i < craftingTypes.length; i++) {
                CraftingType craftingType = craftingTypes[i];
                File typeFile = new File(key, ContentTypes.values.get(i).name + ".json");
                // Empty slots and existing files are skipped, so hand-edited crafting files are
                // never overwritten.
                if (typeFile.exists() || craftingType == null) {
                    continue;
                }
                try {
                    FileWriter fileWriter = new FileWriter(typeFile, false);
                    gson.toJson(craftingType, fileWriter);
                    fileWriter.flush();
                    fileWriter.close();
                } catch (Exception e) {
                    ExpansiveWeaponry.LOGGER.error(e);
                }
            }
        }
    }

    /**
     * Creates a basic JSON model from a BaseType.
     */
    private ItemModelExport createJson(BaseType type) {
        ItemModelExport exportedModel = new ItemModelExport();

        exportedModel.setBaseLayer(type.iconName != null && type.iconName.contains(":") ? type.iconName : type.getAssetDir() + "/" + (type.iconName != null ? type.iconName : type.internalName));
        if (type.id != 0) {
            exportedModel.setNormalItem();
        }
        return exportedModel;
    }

    /**
     * Same layer rule, but with an explicit icon name that falls back to type.iconName when null;
     * at least one of the two must be non-null, or the contains call throws.
     */
    private ItemModelExport createJson(BaseType type, String iconName) {
        if (iconName == null) {
            iconName = type.iconName;
        }
        ItemModelExport exportedModel = new ItemModelExport();
        exportedModel.setBaseLayer(iconName.contains(":") ? iconName : type.getAssetDir() + "/" + iconName);
        if (type.id != 0) {
            exportedModel.setNormalItem();
        }
        return exportedModel;
    }

    /**
     * Looks the sound up by its bare name in modSounds and plays it at the MSound's block position
     * in the client world, using the client player and the PLAYERS category with the given volume
     * and pitch. An unknown name logs an error and plays nothing. The client world must be loaded.
     */
    @Override
    public void playSound(MSound sound) {
        SoundEvent soundEvent = modSounds.get(sound.soundName);
        if (soundEvent == null) {
            ExpansiveWeaponry.LOGGER.error("The sound named '{}' does not exist, skipping sound", sound.soundName);
            return;
        }
        Minecraft.func_71410_x().field_71441_e.func_184133_a(Minecraft.func_71410_x().field_71439_g, sound.blockPos, soundEvent, SoundCategory.PLAYERS, sound.volume, sound.pitch);
    }

    @Override
    public void registerSound(ContentPackType type, String soundName) {
        // The registry name is <modid>:<soundName>, so pack type EXPANSIVE_WEAPONRY and name shot
        // give a location of that mod id plus :shot.
        ResourceLocation resourceLocation = new ResourceLocation(type.getModID(), soundName);
        modSounds.put(soundName, new SoundEvent(resourceLocation).setRegistryName(resourceLocation));
    }

    /**
     * First registers every sound that registerSound has collected, then adds and registers each
     * SoundType default sound under the EXPANSIVE_WEAPONRY namespace. registerSound runs before
     * each default's register call, because the register call reads the event back from modSounds.
     */
    @SubscribeEvent
    public void registerSounds(RegistryEvent.Register<SoundEvent> event) {
        IForgeRegistry<SoundEvent> registry = event.getRegistry();
        // Registers sounds added through registerSound.
        for (SoundEvent soundEvent : modSounds.values()) {
            registry.register(soundEvent);
        }
        // Registers ExW's default sounds.
        for (SoundType soundType : SoundType.values()) {
            if (soundType.defaultSound != null) {
                registerSound(ContentPackType.EXPANSIVE_WEAPONRY, soundType.defaultSound);
                registry.register(modSounds.get(soundType.defaultSound));
            }
        }
    }

    /**
     * Does nothing when no gun is registered under wepType. Otherwise it starts the player's shoot
     * animation and adds a random fraction, from 0 up to but not including 1, of each recoil value
     * to ClientTickHandler's accumulators. A recoilPitch of 2 with a draw of 0.5 adds 1.0 to
     * playerRecoilPitch.
     */
    @Override
    public void onShootAnimation(EntityPlayer player, String wepType, int fireDelay, float recoilPitch, float recoilYaw) {
        ItemGun gun = ContentManager.GUN_TYPES.get(wepType);
        GunType gunType = gun != null ? gun.type : null;

        if (gunType != null) {
            ClientRenderHooks.getAnimMachine(player).triggerShoot(gunType, fireDelay);
            ClientTickHandler.playerRecoilPitch += recoilPitch * new Random().nextFloat();
            ClientTickHandler.playerRecoilYaw += recoilYaw * new Random().nextFloat();
        }
    }

    @Override
    public void onReloadAnimation(EntityPlayer player, String wepType, int reloadTime, int reloadCount, int reloadType, boolean chambered) {
        // Unknown weapon keys are ignored; for a known gun the integer reloadType is turned back
        // into a ReloadType before the reload animation is triggered.
        ItemGun gun = ContentManager.GUN_TYPES.get(wepType);

        if (gun != null) {
            ClientRenderHooks.getAnimMachine(player).triggerReload(reloadTime, reloadCount, gun.type, ReloadType.fromID(reloadType), chambered);
        }
    }

    @Override
    public World getClientWorld() {
        return FMLClientHandler.instance().getClient().field_71441_e;
    }

    @Override
    public EntityPlayer getClientPlayer() {
        return Minecraft.func_71410_x().field_71439_g;
    }

    /**
     * The shared handlers from CommonProxy are registered first, then the two client-only ones.
     */
    @Override
    public void registerEventHandlers() {
        super.registerEventHandlers();

        MinecraftForge.EVENT_BUS.register(new ClientEventHandler());
        MinecraftForge.EVENT_BUS.register(new GuiEvents());
    }

    /**
     * ID indexes GUI_ID.values(), so it must lie between 0 and the constant count minus one, or
     * the lookup throws. A world that is not a WorldClient, or a constant with no case here,
     * returns null and no screen opens.
     */
    @Override
    public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        if (world instanceof WorldClient) {
            switch (GUI_ID.values()[ID]) {
                case PLAYER_EXPANDED:
                    return new GuiPlayerExpanded(player);
                case WORKBENCH:
                    return new GuiGunWorkbench(new ContainerGunWorkbench(player), player);
                case BACKPACK:
                    return new GuiBackpack(player);
                case ATTACHMENTS:
                    return new GuiAttachments(player);
            }
        }
        return null;
    }

    /**
     * Blood is only added on a hit with a positive amount, and never for a player whose capability
     * flag field_75098_d is set; otherwise the work goes to the two-argument overload.
     */
    @Override
    public void addBlood(EntityLivingBase living, int amount, boolean onHit) {
        if (onHit && amount > 0) {
            if (living instanceof EntityPlayer) {
                EntityPlayer player = (EntityPlayer) living;
                if (player.field_71075_bZ.field_75098_d) {
                    return;
                }
            }
            this.addBlood(living, amount);
        }
    }

    /**
     * Nothing happens when hit markers are disabled in the config. Otherwise the hitmarker entry
     * from modSounds is played through the client's sound handler, and the marker, with its
     * headshot flag, is handed to ClientRenderHooks for drawing.
     */
    @Override
    public void playHitmarker(boolean headshot) {
        if (ModConfig.INSTANCE.hitMarkerEnabled) {
            // Play hit marker sound
            Minecraft.func_71410_x().func_147118_V().func_147682_a(PositionedSoundRecord.func_194007_a(modSounds.get("hitmarker"), 1f, 4));
            ClientRenderHooks.addHitMarker(headshot);
        }
    }

    /**
     * Spawns amount particles at the entity's position. Each particle's velocity combines a
     * 0.3-scaled push derived from the entity's field_70177_z and field_70125_A angles (converted
     * from degrees by dividing by 180 and multiplying by π), an extra 0.1 upward, random jitter,
     * and twice the entity's own horizontal motion. A zero or negative amount spawns nothing.
     */
    @Override
    public void addBlood(EntityLivingBase living, int amount) {
        for (int i = 0; i < amount; i++) {
            float spread = 0.3F;
            double mX = -MathHelper.func_76126_a(living.field_70177_z / 180.0F * 3.1415927F) * MathHelper.func_76134_b(living.field_70125_A / 180.0F * 3.1415927F) * spread;
            double mZ = MathHelper.func_76134_b(living.field_70177_z / 180.0F * 3.1415927F) * MathHelper.func_76134_b(living.field_70125_A / 180.0F * 3.1415927F) * spread;
            double mY = -MathHelper.func_76126_a(living.field_70125_A / 180.0F * 3.1415927F) * spread + 0.1F;
            // The second spread sets the horizontal jitter: a random angle from 0 to 2π with a
            // length from 0 up to 0.02, so at most 0.02 is added across mX and mZ together.
            spread = 0.02F;
            float angle = living.func_70681_au().nextFloat() * 3.1415927F * 2.0F;
            spread *= living.func_70681_au().nextFloat();
            mX += Math.cos(angle) * spread;
            // Subtracting two random floats and scaling by 0.1 gives a vertical nudge strictly
            // between -0.1 and 0.1, centred on zero.
            mY += (living.func_70681_au().nextFloat() - living.func_70681_au().nextFloat()) * 0.1F;
            mZ += Math.sin(angle) * spread;

            // Particles spawn at a random height 0.5 to 1.2 above the entity's field_70163_u, with
            // the x and z parts of the entity's motion doubled before the spread is added.
            Particle blood = new EntityBloodFX(living.func_130014_f_(), living.field_70165_t, living.field_70163_u + 0.5 + living.func_70681_au().nextDouble() * 0.7, living.field_70161_v, living.field_70159_w * 2.0 + mX, living.field_70181_x + mY, living.field_70179_y * 2.0 + mZ, 0.0);

            Minecraft.func_71410_x().field_71452_i.func_78873_a(blood);
        }
    }

    /**
     * Intercepts screen openings to show each one-time notice in priority order: duplicate packs,
     * then a signature error (only when invalidSignature is set outside the dev environment and
     * the exw.secure system property exists), then errored packs. Failing those, the vanilla main
     * menu is replaced by the custom one unless the user disabled it. Closing a screen (null gui)
     * and classes already in shownGuis pass straight through. A notice replaces whatever screen
     * was opening first, not only the main menu.
     */
    @SubscribeEvent
    public void onGuiOpen(GuiOpenEvent event) {
        if (event.getGui() != null) {
            if (shownGuis.contains(event.getGui().getClass())) {
                return;
            }
            Minecraft mc = Minecraft.func_71410_x();
            // The event is cancelled up front and only re-enabled in the final else branch, so
            // every branch that loads its own screen blocks the one that was requested.
            event.setCanceled(true);

            if (!shownGuis.contains(GuiDuplicatePacks.class) && ContentManager.duplicatePacks != null) {
                // The class is recorded before the screen is shown, so this notice cannot appear
                // twice even if later screen events arrive while it is open.
                shownGuis.add(GuiDuplicatePacks.class);
                loadScreen(new GuiDuplicatePacks(ContentManager.duplicatePacks.duplicates));
            } else if (!shownGuis.contains(GuiSignatureError.class) && EXWCrashCallable.invalidSignature && !ExpansiveWeaponry.DEV_ENV && System.getProperties().containsKey("exw.secure")) {
                shownGuis.add(GuiSignatureError.class);
                loadScreen(new GuiSignatureError(mc.field_71462_r));
            } else if (!shownGuis.contains(GuiOutdatedPacks.class) && !ContentManager.erroredPacks.isEmpty()) {
                shownGuis.add(GuiOutdatedPacks.class);
                // The errored-packs notice gets the custom main menu as its parent screen,
                // whatever screen had been requested.
                loadScreen(new GuiOutdatedPacks(new GuiEXWMainMenu(), ContentManager.erroredPacks));
            } else if (event.getGui() instanceof GuiMainMenu && !(event.getGui() instanceof GuiEXWMainMenu) && !UserConfig.disableCustomMenu) {
                loadScreen(new GuiEXWMainMenu());
                // The custom menu is not added to shownGuis, so it replaces the vanilla main menu
                // every time the vanilla menu opens, not just once.
                shownMainMenu = true;
            } else {
                event.setCanceled(false);
            }
        }
    }

    /**
     * Installs the screen by assigning the client's current-screen field directly and then calling
     * its setup methods with the scaled width and height. A field assignment posts no
     * GuiOpenEvent, so onGuiOpen, which calls this method, is not entered again for the new
     * screen.
     */
    private static void loadScreen(GuiScreen customScreen) {
        Minecraft mc = Minecraft.func_71410_x();
        ScaledResolution scaledresolution = new ScaledResolution(mc);
        int width = scaledresolution.func_78326_a();
        int height = scaledresolution.func_78328_b();

        mc.field_71462_r = customScreen;
        mc.field_71462_r.func_146280_a(mc, width, height);
        mc.field_71462_r.func_73866_w_();
    }
}
