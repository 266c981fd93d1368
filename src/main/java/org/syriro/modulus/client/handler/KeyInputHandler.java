/*
 * Turns presses of the mod's key bindings into client actions. The constructor builds an ordered
 * list of KeyEntry objects and registers each binding with ClientRegistry. When the exw_core mod
 * is loaded, it also adds two camera keys and opens EntityRenderer's thirdPersonDistance field by
 * reflection. onKeyInput scans the list in insertion order and hands the first matching KeyType to
 * handleKeyInput, which sends a packet to the server, reloads models, content or config, or
 * changes a client setting. The camera keys and the reflected field share
 * ModConfig.INSTANCE.thirdPersonDistance, and every change writes the config value and the
 * renderer together.
 */
package org.syriro.modulus.client.handler;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.toasts.SystemToast;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;
import net.minecraftforge.fml.relauncher.Side;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.ModConfig;
import org.syriro.modulus.client.ClientRenderHooks;
import org.syriro.modulus.client.anim.AnimStateMachine;
import org.syriro.modulus.client.input.KeyEntry;
import org.syriro.modulus.client.input.KeyType;
import org.syriro.modulus.common.guns.ItemAmmo;
import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.common.vehicles.EntityVehicle;
import org.syriro.modulus.init.ContentManager;
import org.syriro.modulus.init.GUI_ID;
import org.syriro.modulus.network.PacketDebug;
import org.syriro.modulus.network.PacketGunReload;
import org.syriro.modulus.network.PacketGunSwitchMode;
import org.syriro.modulus.network.PacketOpenContainer;
import org.syriro.modulus.network.PacketVehicleHorn;
import org.syriro.modulus.utility.ForgeEvent;

public class KeyInputHandler extends ForgeEvent {

    /**
     * All registered key binds
     */
    private final List<KeyEntry> keyBinds;

    /**
     * Field for third person distance
     */
    private Field thirdPersonDistanceField = null;

    /**
     * Instantiates the default keyBinds list
     */
    public KeyInputHandler() {
        // A LinkedList keeps insertion order, and onKeyInput relies on it: when several bindings
        // report a press in one event, only the earliest entry in this list is handled.
        keyBinds = new LinkedList<>();
        keyBinds.add(new KeyEntry(KeyType.GUN_RELOAD));
        keyBinds.add(new KeyEntry(KeyType.CLIENT_RELOAD));
        keyBinds.add(new KeyEntry(KeyType.FIRE_MODE));
        keyBinds.add(new KeyEntry(KeyType.GUN_UNLOAD));
        keyBinds.add(new KeyEntry(KeyType.ATTACHMENTS_MENU));
        keyBinds.add(new KeyEntry(KeyType.HITMARKER_MODE));
        keyBinds.add(new KeyEntry(KeyType.VEHICLE_HORN));

        // If exw_core is installed, add key binds for adjusting camera distance
        if (Loader.isModLoaded("exw_core")) {
            keyBinds.add(new KeyEntry(KeyType.INCREASE_CAMERA));
            keyBinds.add(new KeyEntry(KeyType.DECREASE_CAMERA));

            // Reflection code to get the thirdPersonDistance property since it's private and there's no getter/setter
            thirdPersonDistanceField = ReflectionHelper.findField(EntityRenderer.class, "thirdPersonDistance", "field_78490_B");
            thirdPersonDistanceField.setAccessible(true);
            Field modifiersField;
            try {
                // If any step in this try block fails, the catch below logs the error, and the
                // config value is neither read from nor pushed to the renderer.
                modifiersField = Field.class.getDeclaredField("modifiers");
                modifiersField.setAccessible(true);
                modifiersField.setInt(thirdPersonDistanceField, thirdPersonDistanceField.getModifiers() & ~Modifier.FINAL);

                // Check if the config already has it defined, if it doesn't, get the current
                // Also reject if higher than 60 or lower than 4
                if (ModConfig.INSTANCE.thirdPersonDistance == null || ModConfig.INSTANCE.thirdPersonDistance > 60 ||
                        ModConfig.INSTANCE.thirdPersonDistance < 4) {
                    ModConfig.INSTANCE.thirdPersonDistance = getThirdPersonDistance();
                } else {
                    setThirdPersonDistance(ModConfig.INSTANCE.thirdPersonDistance);
                }

            } catch (NoSuchFieldException | IllegalAccessException e) {
                ExpansiveWeaponry.LOGGER.error("Could not access variable \"thirdPersonDistance\"", e);
            }
        }

        // DEBUG_MODE is only added to the list in the development environment, so onKeyInput never
        // dispatches it otherwise.
        if (ExpansiveWeaponry.DEV_ENV) {
            keyBinds.add(new KeyEntry(KeyType.DEBUG_MODE));
        }

        // Register all key binds internally
        for (KeyEntry keyEntry : keyBinds) {
            // Registration runs once, after every conditional key has been added, so each entry in
            // the list is registered exactly once.
            ClientRegistry.registerKeyBinding(keyEntry.keyBinding);
        }
    }

    /**
     * Key input event subscriber
     * Will loop and check which key was pressed and handle input if one is found
     *
     * @param event key input event
     */
    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        // The break stops at the first binding whose func_151468_f returns true, so at most one
        // action runs per input event.
        for (KeyEntry keyEntry : keyBinds) {
            if (keyEntry.keyBinding.func_151468_f()) {
                handleKeyInput(keyEntry.keyType);
                break;
            }
        }
    }

    /**
     * Sets the third person distance
     * @param value amount to set it to
     */
    public void setThirdPersonDistance(float value) {
        // Precondition: thirdPersonDistanceField is only set when exw_core is loaded. The value is
        // written into the renderer held in field_71460_t, and an access failure is rethrown
        // unchecked.
        try {
            thirdPersonDistanceField.setFloat(Minecraft.func_71410_x().field_71460_t, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Gets the third person distance
     * @return float, value of third person distance
     */
    public float getThirdPersonDistance() {
        // Same precondition as setThirdPersonDistance; it reads from the same renderer object the
        // setter writes to.
        try {
            return thirdPersonDistanceField.getFloat(Minecraft.func_71410_x().field_71460_t);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Handles key input by switching through the different types
     *
     * @param keyType key binding type object
     */
    public void handleKeyInput(KeyType keyType) {
        // The early return means every branch below can use entityPlayer without a null check.
        if (Minecraft.func_71410_x().field_71439_g == null) {
            return;
        }
        EntityPlayerSP entityPlayer = Minecraft.func_71410_x().field_71439_g;

        switch (keyType) {
            case CLIENT_RELOAD:
                // When func_70093_af is false, only the models are reloaded, with false. Otherwise
                // riding an EntityVehicle takes priority and sends the debug packet, and the gun
                // reload debug toggle runs only in the development environment.
                if (!entityPlayer.func_70093_af()) {
                    ExpansiveWeaponry.PROXY.reloadModels(false);
                } else {
                    if (entityPlayer.func_184187_bx() instanceof EntityVehicle) {
                        // Debug toggle
                        ExpansiveWeaponry.NETWORK.sendToServer(new PacketDebug());
                        return;
                    }
                    if (ExpansiveWeaponry.DEV_ENV) {
                        // instanceof is false for null, so any item that is not a gun simply skips
                        // the toggle.
                        Item item = entityPlayer.func_184614_ca().func_77973_b();
                        if (item instanceof ItemGun) {
                            AnimStateMachine machine = ClientRenderHooks.getAnimMachine(entityPlayer);
                            machine.toggleDebugReload(((ItemGun) item).type);
                        }
                    }
                }
                break;
            case FIRE_MODE:
                if (entityPlayer.func_184614_ca().func_77973_b() instanceof ItemGun) {
                    ExpansiveWeaponry.NETWORK.sendToServer(new PacketGunSwitchMode());
                }
                break;
            // Reload and unload use the same item test and packet type; unload differs only by the
            // true argument to PacketGunReload. Ammo items pass the test as well as guns.
            case GUN_RELOAD: {
                ItemStack reloadStack = entityPlayer.func_184614_ca();
                if (reloadStack.func_77973_b() instanceof ItemGun || reloadStack.func_77973_b() instanceof ItemAmmo) {
                    ExpansiveWeaponry.NETWORK.sendToServer(new PacketGunReload());
                }
            }
            break;
            case GUN_UNLOAD: {
                ItemStack unloadStack = entityPlayer.func_184614_ca();
                if (unloadStack.func_77973_b() instanceof ItemGun || unloadStack.func_77973_b() instanceof ItemAmmo) {
                    ExpansiveWeaponry.NETWORK.sendToServer(new PacketGunReload(true));
                }
            }
            break;
            case DEBUG_MODE:
                // With func_70093_af true, content packs are reloaded for the client side and then
                // models; otherwise only the config is reloaded. Each path confirms with a system
                // toast.
                if (entityPlayer.func_70093_af()) {
                    // Reload all content
                    ContentManager.loadContentPacks(Side.CLIENT, true);
                    ExpansiveWeaponry.PROXY.reloadModels(true);

                    SystemToast.func_193657_a(Minecraft.func_71410_x().func_193033_an(),
                            SystemToast.Type.NARRATOR_TOGGLE,
                            new TextComponentString("Expansive Weaponry"),
                            new TextComponentString("Content packs and models reloaded."));
                } else {
                    // Reload config
                    ModConfig.reloadConfig();

                    SystemToast.func_193657_a(Minecraft.func_71410_x().func_193033_an(),
                            SystemToast.Type.NARRATOR_TOGGLE,
                            new TextComponentString("Expansive Weaponry"),
                            new TextComponentString("Mod config reloaded."));
                }
                break;
            case ATTACHMENTS_MENU:
                if (entityPlayer.func_184614_ca().func_77973_b() instanceof ItemGun) {
                    ExpansiveWeaponry.NETWORK.sendToServer(new PacketOpenContainer(GUI_ID.ATTACHMENTS.ordinal()));
                }
                break;
            case HITMARKER_MODE:
                // Flips the in-memory config flag and reports the new state in chat; nothing here
                // saves the config.
                ModConfig.INSTANCE.hitMarkerEnabled = !ModConfig.INSTANCE.hitMarkerEnabled;
                if (ModConfig.INSTANCE.hitMarkerEnabled) {
                    entityPlayer.func_145747_a(new TextComponentString("Hitmarker enabled"));
                } else {
                    entityPlayer.func_145747_a(new TextComponentString("Hitmarker disabled"));
                }
                break;
            case INCREASE_CAMERA:
                // Steps of 4 keep the distance below 60: 52 becomes 56, but 56 stays because 60 <
                // 60 fails.
                if (ModConfig.INSTANCE.thirdPersonDistance + 4 < 60) {
                    ModConfig.INSTANCE.thirdPersonDistance += 4;
                    setThirdPersonDistance(ModConfig.INSTANCE.thirdPersonDistance);
                }
                break;
            case DECREASE_CAMERA:
                // Decreasing stops at 4: 8 becomes 4, and 4 stays because 0 >= 4 fails. As with
                // increasing, the config and the renderer are updated together.
                if (ModConfig.INSTANCE.thirdPersonDistance - 4 >= 4) {
                    ModConfig.INSTANCE.thirdPersonDistance -= 4;
                    setThirdPersonDistance(ModConfig.INSTANCE.thirdPersonDistance);
                }
                break;
            case VEHICLE_HORN:
                if (entityPlayer.func_184187_bx() instanceof EntityVehicle) {
                    ExpansiveWeaponry.NETWORK.sendToServer(new PacketVehicleHorn());
                }
                break;
            // Key types without a branch only log a warning here instead of failing.
            default:
                ExpansiveWeaponry.LOGGER.warn("Default case called on handleKeyInput for {}", keyType);
        }
    }
}
