/*
 * Holds a gun's pack-defined stats and works on gun stacks. On load, loadExtraValues registers the
 * sounds of weaponSoundMap, and reloadModel with reloadModelConfig picks either a Wavefront model
 * with a JSON GunModelConfig or a ModelGun. At play time playSound picks a random sound entry for
 * an event and sends it as a packet to each server player in range. The static helpers read and
 * write the fire mode and the attachments in the stack's NBT. Writes go through getOrCreateTag,
 * which ItemGun and ItemAmmo also use, so a stack gets its tag on the first write.
 */
package org.syriro.modulus.common.guns;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.io.IOUtils;
import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.api.client.model.GunModelConfig;
import org.syriro.modulus.api.client.model.WavefrontObject;
import org.syriro.modulus.client.model.ModelGun;
import org.syriro.modulus.common.TagKeys;
import org.syriro.modulus.common.type.BaseType;
import org.syriro.modulus.common.type.SoundType;
import org.syriro.modulus.network.PacketPlaySound;
import org.syriro.modulus.utility.SchemaDescription;
import org.syriro.modulus.utility.SoundEntry;

/**
 * A gun read from a pack's "guns" folder. The state of one gun (fire mode, attachments, loaded ammo)
 * lives in its stack's NBT, under the keys of {@link TagKeys}.
 */
public class GunType extends BaseType {
    /* Ammo */
    @SchemaDescription("Internal names of the ammo (magazines) this gun loads.")
    public String[] acceptedAmmo = new String[0];
    /**
     * When this is null, or internalAmmoStorage is 0 or less, ItemGun.loadBullets loads nothing
     * and returns 0.
     */
    @Nullable
    @SchemaDescription("Internal names of the bullets loaded one by one into the gun's internal storage.")
    public String[] acceptedBullets;
    @SchemaDescription("Number of bullets the gun's internal storage holds.")
    public int internalAmmoStorage = 0;

    /* Attachments */
    @SchemaDescription("Internal names of the attachments each slot accepts.")
    public HashMap<AttachmentEnum, ArrayList<String>> acceptedAttachments = new HashMap<>();

    /* Firing */
    @SchemaDescription("The fire modes, in the order the fire mode key cycles through them. The first is the default.")
    public WeaponFireMode[] fireModes = {WeaponFireMode.SEMI};
    /**
     * At 0 or less no cooldown is set after a shot, but a dry fire still waits at least 1 tick.
     */
    @SchemaDescription("Ticks between two shots.")
    public int fireDelay = 2;
    /**
     * In BURST mode ItemGun counts remainingBurst down from this value; with 3, the shots leave 2,
     * then 1, then 0, and the next shot starts a new burst.
     */
    @SchemaDescription("Rounds fired by one burst.")
    public int numBurstRounds = 3;
    @SchemaDescription("Damage of one bullet (of one pellet when numBullets is above 1).")
    public float gunDamage = 5.0F;
    @SchemaDescription("Range of a shot in blocks.")
    public float weaponMaxRange = 100.0F;
    /**
     * Above 1, ItemGun spawns this many pellet entities, each with speed weaponMaxRange / 2.5,
     * instead of one hitscan trace.
     */
    @SchemaDescription("Pellets fired by one shot; above 1 the gun fires shotgun pellets.")
    public int numBullets = 1;
    @SchemaDescription("Spread of the shot (of the pellets).")
    public float bulletSpread = 0.0F;
    /**
     * A spread of 4 becomes 2 while aiming with the default 0.5; a spread of 0 stays 0.
     */
    @SchemaDescription("Factor applied to bulletSpread while aiming down the sights.")
    public float aimSpreadMultiplier = 0.5F;
    @SchemaDescription("Upward recoil of one shot, in degrees.")
    public float recoilPitch = 2.0F;
    @SchemaDescription("Sideways recoil of one shot, in degrees.")
    public float recoilYaw = 0.5F;
    @SchemaDescription("Whether the gun fires and aims while its holder sprints.")
    public boolean allowSprintFiring = false;
    @Nullable
    @SchemaDescription("The zoom of the gun's scope, if it has one.")
    public ScopeType scopeType;
    /**
     * ItemGun.getWeaponWeight returns this value only while the mod config's weaponWeight option
     * is on.
     */
    @SchemaDescription("Weight of the gun; it slows the player holding it.")
    public float weaponWeight = 0.0F;

    /* Reloading */
    @SchemaDescription("Ticks one reload or unload takes.")
    public int reloadTime = 40;

    /* Sounds */
    @Nullable
    @SchemaDescription("The sounds of each weapon sound event.")
    public HashMap<SoundType, ArrayList<SoundEntry>> weaponSoundMap;

    /* Model */
    @SideOnly(Side.CLIENT)
    public transient GunModelConfig gunModelConfig;

    /**
     * Chooses the sound entry in playSound; being transient, Gson neither reads nor writes it.
     */
    private final transient Random random = new Random();

    @Override
    public void loadExtraValues() {
        loadBaseValues();
        // Every sound of the sound map is registered under the pack's mod ID.
        if (weaponSoundMap != null) {
            // Sounds are registered here, at load time, so playSound can later send their names to
            // clients.
            for (Map.Entry<SoundType, ArrayList<SoundEntry>> entryList : weaponSoundMap.entrySet()) {
                for (SoundEntry entry : entryList.getValue()) {
                    if (entry.soundName != null) {
                        ExpansiveWeaponry.PROXY.registerSound(contentPackType, entry.soundName);
                        if (entry.soundNameDistant != null) {
                            ExpansiveWeaponry.PROXY.registerSound(contentPackType, entry.soundNameDistant);
                        }
                    } else {
                        // Such an entry is skipped whole, so its distant sound is not registered
                        // either.
                        ExpansiveWeaponry.LOGGER.error("Sound entry event '{}' has null soundName for type '{}'", entryList.getKey(), internalName);
                    }
                }
            }
        }
    }

    @Override
    public void reloadModel() {
        // When loadWavefront is true the model is a custom one, and wavefrontModel is set only if
        // it really is a WavefrontObject, else null.
        if (loadWavefront()) {
            modelObject = ExpansiveWeaponry.PROXY.loadCustomModel(getModelName(true), this);
            wavefrontModel = modelObject instanceof WavefrontObject ? (WavefrontObject) modelObject : null;
        } else {
            model = ExpansiveWeaponry.PROXY.loadModel(modelName, internalName, this, ModelGun.class);
        }
    }

    /**
     * Reads the model config as a {@link GunModelConfig}. Without a config file the gun keeps the
     * default one, so its renderer always has a config.
     */
    @Override
    public void reloadModelConfig() {
        // Only Wavefront guns read a config; for the others, gunModelConfig and modelConfig are
        // left as they were.
        if (!loadWavefront()) {
            return;
        }
        // The config sits beside the model on the classpath, under
        // /assets/<modID>/wavefront/guns/<model name>.json.
        InputStream stream = GunType.class.getResourceAsStream(
                "/assets/" + contentPackType.getModID() + "/wavefront/" + getAssetDir() + "/" + getModelName(true) + ".json");
        if (stream == null) {
            if (configWarnings.add(internalName)) {
                ExpansiveWeaponry.LOGGER.error("Could not load model config for \"{}\"!", getModelName(true));
            }
            gunModelConfig = new GunModelConfig();
        } else {
            try {
                // If Gson throws on bad JSON the exception leaves this method, but the finally
                // block still closes the stream.
                gunModelConfig = gson.fromJson(new InputStreamReader(stream), GunModelConfig.class);
            } finally {
                IOUtils.closeQuietly(stream);
            }
        }
        // Both fields hold the same object, so code that only knows BaseType's modelConfig sees
        // the gun config.
        modelConfig = gunModelConfig;
    }

    @Override
    public String getAssetDir() {
        return "guns";
    }

    /**
     * The name of the reload animation in WeaponAnimations, null without a model config.
     */
    @Nullable
    @SideOnly(Side.CLIENT)
    public String getReloadAnimation() {
        return gunModelConfig != null ? gunModelConfig.reloadAnimation : null;
    }

    /**
     * Sends a sound of the event to the players within its range of the source: a random entry of
     * the sound map (its distant sound to the players beyond the range, up to soundMaxRange), or the
     * event's default sound. Returns false when the gun has no sound for the event.
     */
    public boolean playSound(World world, Entity source, SoundType soundType) {
        // Distances are taken between block positions, so the source's and each player's
        // coordinates are rounded to whole blocks.
        BlockPos pos = source.func_180425_c();
        ArrayList<SoundEntry> entries = weaponSoundMap != null ? weaponSoundMap.get(soundType) : null;
        if (entries != null && !entries.isEmpty()) {
            SoundEntry entry = entries.get(random.nextInt(entries.size()));
            // An entry without its own range falls back to the event's default range.
            int range = entry.soundRange != null ? entry.soundRange : soundType.defaultRange;
            // Without soundMaxRange this equals range, so no distant sound is ever sent: any
            // distance beyond range also lies beyond maxRange.
            int maxRange = entry.soundMaxRange != null ? entry.soundMaxRange : range;
            for (EntityPlayer player : world.field_73010_i) {
                // Only server-side players can receive packets; any other player in the list is
                // skipped.
                if (!(player instanceof EntityPlayerMP)) {
                    continue;
                }
                double distance = player.func_180425_c().func_185332_f(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
                // With soundRange 48 and soundMaxRange 128, a player 30 blocks away gets soundName
                // at volume 3.0 × soundVolumeMultiplier, and one 100 blocks away gets
                // soundNameDistant at volume 8.0 × soundFarVolumeMultiplier.
                if (distance <= range) {
                    ExpansiveWeaponry.NETWORK.sendTo(new PacketPlaySound(pos, entry.soundName, (range / 16.0f) * entry.soundVolumeMultiplier, entry.soundPitch), (EntityPlayerMP) player);
                } else if (distance <= maxRange && entry.soundNameDistant != null) {
                    ExpansiveWeaponry.NETWORK.sendTo(new PacketPlaySound(pos, entry.soundNameDistant, (maxRange / 16.0f) * entry.soundFarVolumeMultiplier, entry.soundPitch), (EntityPlayerMP) player);
                }
            }
            // True means a sound exists for the event, even when no player was close enough to
            // receive it.
            return true;
        } else if (soundType.defaultSound != null) {
            for (EntityPlayer player : world.field_73010_i) {
                // The default sound has a single range: it reaches only players within
                // defaultRange, at volume defaultRange / 16 and pitch 1.
                if (player instanceof EntityPlayerMP && player.func_180425_c().func_185332_f(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()) <= soundType.defaultRange) {
                    ExpansiveWeaponry.NETWORK.sendTo(new PacketPlaySound(pos, soundType.defaultSound, soundType.defaultRange / 16.0f, 1.0F), (EntityPlayerMP) player);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The gun's fire mode: the one stored in its NBT, else the first of its type's modes. Null when
     * the stack is no gun and has none stored, or its type has no fire mode.
     */
    @Nullable
    public static WeaponFireMode getFireMode(ItemStack gun) {
        // A stored name that fromString does not resolve falls through to the type's first mode.
        if (gun.func_77942_o() && gun.func_77978_p().func_74764_b(TagKeys.FIRE_MODE)) {
            WeaponFireMode fireMode = WeaponFireMode.fromString(gun.func_77978_p().func_74779_i(TagKeys.FIRE_MODE));
            if (fireMode != null) {
                return fireMode;
            }
        }
        // The default is read from the stack's item, not from this instance, so the method can be
        // static.
        if (gun.func_77973_b() instanceof ItemGun) {
            WeaponFireMode[] fireModes = ((ItemGun) gun.func_77973_b()).type.fireModes;
            if (fireModes != null && fireModes.length > 0) {
                return fireModes[0];
            }
        }
        return null;
    }

    public static void setFireMode(ItemStack gun, WeaponFireMode fireMode) {
        // The mode is stored by its enum name, and getFireMode reads it back with
        // WeaponFireMode.fromString.
        getOrCreateTag(gun).func_74778_a(TagKeys.FIRE_MODE, fireMode.name());
    }

    /**
     * The attachment in the slot, or {@link ItemStack#field_190927_a} itself when the slot is empty.
     */
    public static ItemStack getAttachment(ItemStack gun, AttachmentEnum slot) {
        // NBT type 10 is a compound; a missing ITEMS tag, or one of another type, means no
        // attachments.
        if (!gun.func_77942_o() || !gun.func_77978_p().func_150297_b(TagKeys.ITEMS, 10)) {
            return ItemStack.field_190927_a;
        }
        NBTTagCompound items = gun.func_77978_p().func_74775_l(TagKeys.ITEMS);
        if (!items.func_150297_b(slot.name(), 10)) {
            return ItemStack.field_190927_a;
        }
        ItemStack attachment = new ItemStack(items.func_74775_l(slot.name()));
        // An item that cannot be rebuilt from the stored tag also counts as an empty slot.
        return attachment.func_190926_b() ? ItemStack.field_190927_a : attachment;
    }

    /**
     * Puts a copy of the attachment in the slot; an empty stack empties the slot.
     */
    public static void setAttachment(ItemStack gun, AttachmentEnum slot, ItemStack attachment) {
        if (attachment.func_190926_b()) {
            removeAttachment(gun, slot);
            return;
        }
        NBTTagCompound tag = getOrCreateTag(gun);
        // When ITEMS is absent, getCompoundTag returns a fresh compound that is not yet attached
        // to the tag.
        NBTTagCompound items = tag.func_74775_l(TagKeys.ITEMS);
        items.func_74782_a(slot.name(), attachment.func_77955_b(new NBTTagCompound()));
        // Writing ITEMS back stores that fresh compound; when ITEMS already existed, this puts the
        // same instance back.
        tag.func_74782_a(TagKeys.ITEMS, items);
    }

    public static void removeAttachment(ItemStack gun, AttachmentEnum slot) {
        // When ITEMS exists, getCompoundTag returns the stored compound, so removing the slot key
        // edits the gun's NBT in place and needs no write-back.
        if (gun.func_77942_o() && gun.func_77978_p().func_150297_b(TagKeys.ITEMS, 10)) {
            gun.func_77978_p().func_74775_l(TagKeys.ITEMS).func_82580_o(slot.name());
        }
    }

    /**
     * Attaches an empty compound first when the stack has none, so callers can write into the
     * result and the values stay on the stack.
     */
    static NBTTagCompound getOrCreateTag(ItemStack stack) {
        if (stack.func_77978_p() == null) {
            stack.func_77982_d(new NBTTagCompound());
        }
        return stack.func_77978_p();
    }
}
