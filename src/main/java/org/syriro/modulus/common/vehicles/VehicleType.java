/*
 * Describes a vehicle kind and derives its runtime defaults after its fields are filled.
 * loadExtraValues runs loadBaseValues first, which fixes the gear list, maxVelocity and
 * hidePlayer, and then registers every sound named in vehicleSoundMap. reloadModel picks a model
 * loader by modelType. playSoundPos sends sound packets to nearby server players and returns how
 * long the chosen sound lasts. A single Random, shared by the instance, picks sound entries and
 * default pitches.
 */
package org.syriro.modulus.common.vehicles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.client.model.ModelVehicle;
import org.syriro.modulus.common.type.BaseType;
import org.syriro.modulus.common.type.ModelType;
import org.syriro.modulus.common.type.SoundType;
import org.syriro.modulus.network.PacketPlaySound;
import org.syriro.modulus.utility.SoundEntry;

public class VehicleType extends BaseType {
    public SeatInfo[] seats;
    /**
     * Replaced by the last gear whenever gearDefinitions is given.
     */
    public float maxVelocity = 15.0F;         // in metres per second
    public float acceleration = 1.0F;        // in metres per second^2
    /**
     * When absent, this becomes the single gear {maxVelocity}. For example, {5, 10, 20} leaves
     * three gears and sets maxVelocity to 20.
     */
    public float[] gearDefinitions;
    /**
     * The transient modifier keeps this out of Java serialization of the type.
     */
    private final transient Random random = new Random();

    public float height = 2.0F;
    public float width = 2.0F;               // the amount the bounding box extends around x and z
    public double maxReverse = 5.0;
    @Nullable
    public HashMap<SoundType, ArrayList<SoundEntry>> vehicleSoundMap;
    /**
     * Boxed, so null means unset. loadBaseValues then defaults it to true only for TANK types.
     */
    public Boolean hidePlayer;
    public float maxHealth = 20.0F;
    public float maxWheelYaw = 12.0F; // how many degrees the front wheels can rotate up to when you are in the vehicle
    public boolean rotateWheels = true; // if the front 2 wheels should rotate towards maxWheelYaw when you are in the vehicle
    public boolean allowDefaultSounds = true; // fall back to the sound type defaults when no sound map entry exists
    public float emptyPitch = 0.05F;

    @Override
    public void loadExtraValues() {
        // Runs first so gear and hidePlayer defaults exist even if sound registration below fails.
        loadBaseValues();
        // register every sound listed in the vehicle sound map
        if (vehicleSoundMap != null && !vehicleSoundMap.isEmpty()) {
            // Any exception aborts the rest of the registration loop and is only logged.
            try {
                for (Map.Entry<SoundType, ArrayList<SoundEntry>> entryList : vehicleSoundMap.entrySet()) {
                    for (SoundEntry entry : entryList.getValue()) {
                        // An entry without soundName is logged and skipped. Its distant variant is
                        // registered only alongside a present main name.
                        if (entry.soundName != null) {
                            ExpansiveWeaponry.PROXY.registerSound(contentPackType, entry.soundName);
                            if (entry.soundNameDistant != null) {
                                ExpansiveWeaponry.PROXY.registerSound(contentPackType, entry.soundNameDistant);
                            }
                        } else {
                            ExpansiveWeaponry.LOGGER.error("Sound entry event '{}' has null soundName for type '{}'", entryList.getKey(), internalName);
                        }
                    }
                }
            } catch (Exception e) {
                ExpansiveWeaponry.LOGGER.error("Could not load sounds for {}", contentPack, e);
            }
        }
    }

    @Override
    public void loadBaseValues() {
        super.loadBaseValues();

        if (gearDefinitions == null) {
            gearDefinitions = new float[] {maxVelocity};
        } else {
            if (gearDefinitions.length == 0) {
                // Rejected here, because reading the last element of an empty array would index
                // -1.
                throw new RuntimeException("Gear definitions array cannot be empty!");
            }
            maxVelocity = gearDefinitions[gearDefinitions.length - 1];
        }

        // Depends on getVehicleType, so subclasses overriding it get their own default.
        if (hidePlayer == null)
            hidePlayer = getVehicleType() == EnumVehicle.TANK;
    }

    @Override
    public void reloadModel() {
        // Non-TOOLBOX types load into modelObject. TOOLBOX types load into model, but only when
        // supportsToolbox allows it.
        if (modelType != ModelType.TOOLBOX) {
            modelObject = ExpansiveWeaponry.PROXY.loadCustomModel(modelName, this);
        } else if (supportsToolbox()) {
            model = ExpansiveWeaponry.PROXY.loadModel(modelName, internalName, this, ModelVehicle.class);
        }
    }

    @Override
    public String getAssetDir() {
        return "vehicles";
    }

    /**
     * Always true here. A subclass returning false makes reloadModel load nothing for a TOOLBOX
     * type.
     */
    public boolean supportsToolbox() {
        return true;
    }

    /**
     * Returns the sound's duration, or 0 when the map has no entry for soundType and no default
     * applies.
     */
    public int playSoundPos(BlockPos pos, World world, SoundType soundType) {
        if (vehicleSoundMap != null && vehicleSoundMap.containsKey(soundType)) {
            // An empty list for soundType makes nextInt(0) throw IllegalArgumentException.
            SoundEntry entry = vehicleSoundMap.get(soundType).get(random.nextInt(vehicleSoundMap.get(soundType).size()));
            int range = entry.soundRange != null ? entry.soundRange : soundType.defaultRange;
            // Keeps players whose position passes the func_185332_f check against range. Only
            // EntityPlayerMP instances receive packets.
            for (EntityPlayer player : world.func_175644_a(EntityPlayer.class, p -> p.func_180425_c().func_185332_f(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()) <= range)) {
                if (!(player instanceof EntityPlayerMP))
                    continue;
                // Volume scales with range. For example, range 64 and multiplier 0.5 give 64 / 16
                // × 0.5 = 2.0.
                ExpansiveWeaponry.NETWORK.sendTo(new PacketPlaySound(pos, entry.soundName, (range / 16.0f) * entry.soundVolumeMultiplier, entry.soundPitch), (EntityPlayerMP) player);
            }
            return entry.soundDuration != null ? entry.soundDuration : soundType.defaultDuration;
        } else if (allowDefaultSounds && soundType.defaultSound != null) {
            // if the sounds map wasn't created, use defaults
            String soundName = soundType.defaultSound;
            float range = soundType.defaultRange;

            // send sound packets
            for (EntityPlayer player : world.func_175644_a(EntityPlayer.class, p -> p.func_180425_c().func_185332_f(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()) <= range)) {
                if (!(player instanceof EntityPlayerMP))
                    continue;
                // Pitch is randomised in the range 1.0 inclusive to 1.2 exclusive.
                ExpansiveWeaponry.NETWORK.sendTo(new PacketPlaySound(pos, soundName, range / 16.0f, random.nextFloat() / 5.0F + 1.0F), (EntityPlayerMP) player);
            }
            return soundType.defaultDuration;
        }

        return 0;
    }

    /**
     * Returns the type of vehicle this type describes.
     */
    public EnumVehicle getVehicleType() {
        return EnumVehicle.GROUND;
    }
}
