package org.syriro.modulus.proxy;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.api.client.model.IModelCustom;
import org.syriro.modulus.common.PackContainer;
import org.syriro.modulus.common.container.ContainerAttachments;
import org.syriro.modulus.common.container.ContainerBackpack;
import org.syriro.modulus.common.container.ContainerGunWorkbench;
import org.syriro.modulus.common.container.ContainerPlayerExpanded;
import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.common.type.BaseType;
import org.syriro.modulus.common.type.ContentPackType;
import org.syriro.modulus.init.GUI_ID;
import org.syriro.modulus.utility.MSound;

/**
 * The proxy of the dedicated server, and the base of the client proxy. It lists content packs,
 * puts them on the class path, makes the sounds of records and hands out the server-side
 * containers of the mod's screens. Every model, sound, animation and file-generation hook does
 * nothing here; the client proxy overrides them.
 */
public class CommonProxy implements IGuiHandler {
    /**
     * File names of packs that come as zip or jar files.
     */
    protected final Pattern zipJar = Pattern.compile("(.+)\\.(zip|jar)$", Pattern.CASE_INSENSITIVE);

    /**
     * Runs first in pre-init, before the mod's folder and its settings exist.
     */
    public void preload() {
    }

    public void registerRenderers() {
    }

    public void forceReload() {
    }

    public void registerEventHandlers() {
    }

    public void load() {
    }

    public void init() {
    }

    /**
     * Lists the folders and zip/jar files in location, leaving out invalid packs when validate is
     * set. A location that cannot be listed gives an empty list.
     */
    public List<File> getContentList(File location, boolean validate) {
        List<File> contentPacks = new ArrayList<>();
        File[] files = location.listFiles();
        if (files == null) {
            return contentPacks;
        }
        for (File file : files) {
            if (file.isDirectory() || zipJar.matcher(file.getName()).matches()) {
                if (validate && isPackInvalid(file)) {
                    continue;
                }
                contentPacks.add(file);
            }
        }
        ExpansiveWeaponry.LOGGER.info(String.format("\"/%s\": Loaded %d content pack" + (contentPacks.size() != 1 ? "s" : ""), location.getName(), contentPacks.size()));
        return contentPacks;
    }

    /**
     * A pack is invalid when it holds nothing: an empty or unreadable folder, or a zip/jar file
     * that cannot be opened or has no entries.
     */
    public boolean isPackInvalid(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                ExpansiveWeaponry.LOGGER.warn("Skipping empty content pack folder \"{}\"", file.getName());
                return true;
            }
            return false;
        }
        try (ZipFile zip = new ZipFile(file)) {
            if (zip.size() == 0) {
                ExpansiveWeaponry.LOGGER.warn("Skipping empty content pack \"{}\"", file.getName());
                return true;
            }
            return false;
        } catch (IOException e) {
            ExpansiveWeaponry.LOGGER.warn("Skipping content pack \"{}\": not a zip or jar file", file.getName());
            return true;
        }
    }

    /**
     * Adds each pack's source to the class path by calling method (an addURL method) on
     * classloader.
     */
    public void registerResources(List<PackContainer> packList, Method method, ClassLoader classloader) {
        for (PackContainer pack : packList) {
            try {
                method.invoke(classloader, pack.source.toURI().toURL());
            } catch (Exception e) {
                ExpansiveWeaponry.LOGGER.error("Failed to add content pack to the class path : {}", pack.source.getName(), e);
            }
            ExpansiveWeaponry.LOGGER.info("Loaded content pack: {}", pack.source.getName());
        }
    }

    public <T> T loadModel(String modelName, String shortName, BaseType type, Class<T> typeClass) {
        return null;
    }

    public IModelCustom loadCustomModel(String name, BaseType type) {
        return null;
    }

    public void reloadModels(boolean reloadSkins) {
    }

    public void registerSound(ContentPackType type, String soundName) {
    }

    /**
     * Makes the sound event "<pack type mod ID>:<soundName>" on both sides. The caller keeps it and
     * has it registered.
     */
    public SoundEvent registerSoundSC(ContentPackType type, String soundName) {
        ResourceLocation resourceLocation = new ResourceLocation(type.getModID(), soundName);
        return new SoundEvent(resourceLocation).setRegistryName(resourceLocation);
    }

    public void playSound(MSound sound) {
    }

    public void generateJsonModels(ArrayList<BaseType> types) {
    }

    public void generateJsonSounds(Collection<ItemGun> types, boolean replace) {
    }

    public void generateLangFiles(ArrayList<BaseType> types, boolean replace) {
    }

    public void generateModulusPackInfoTypes(List<File> contentPacks) {
    }

    public void generateCraftingTypes(ArrayList<BaseType> types) {
    }

    public void onShootAnimation(EntityPlayer player, String wepType, int fireDelay, float recoilPitch, float recoilYaw) {
    }

    public void onReloadAnimation(EntityPlayer player, String wepType, int reloadTime, int reloadCount, int reloadType, boolean chambered) {
    }

    public World getClientWorld() {
        return null;
    }

    public EntityPlayer getClientPlayer() {
        return null;
    }

    public void addBlood(EntityLivingBase living, int amount, boolean onHit) {
    }

    public void addBlood(EntityLivingBase living, int amount) {
    }

    public void playHitmarker(boolean headshot) {
    }

    @Override
    public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        if (ID < 0 || ID >= GUI_ID.values().length) {
            return null;
        }
        switch (GUI_ID.values()[ID]) {
            case PLAYER_EXPANDED:
                return new ContainerPlayerExpanded(player);
            case WORKBENCH:
                return new ContainerGunWorkbench(player);
            case BACKPACK:
                return new ContainerBackpack(player);
            case ATTACHMENTS:
                return new ContainerAttachments(player);
        }
        return null;
    }

    @Override
    public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        return null;
    }
}
