/*
 * Both static entry points collect their readings into a list of strings and hand it to draw. draw
 * sizes a translucent dark box to the widest line and prints each line below the one before. The
 * weapon view reads the gun type, the stack's fire mode and ammo state, the state machine's
 * current shoot and reload entries, and the static animation switches. The vehicle view reads the
 * entity's fields when it is a vehicle, and the static render timings in every case. Nothing is
 * kept between calls.
 */
package org.syriro.modulus.utility;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;

import org.syriro.modulus.api.anim.AnimationUtils;
import org.syriro.modulus.client.anim.AnimStateMachine;
import org.syriro.modulus.client.anim.StateEntry;
import org.syriro.modulus.client.model.RenderGun;
import org.syriro.modulus.client.model.RenderVehicle;
import org.syriro.modulus.common.guns.GunType;
import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.common.vehicles.EntityVehicle;

/**
 * The developer overlays, switched on in the mod config: what the held gun and its animation are
 * doing, or the state of the ridden vehicle and the time its renderers took. Drawn as text in the
 * top-left corner.
 */
public class DevGui {
    /**
     * Vertical step between lines, in pixels. draw uses it both to advance y and to size the
     * backing box.
     */
    private static final int LINE_HEIGHT = 10;

    /**
     * renderer may be null and is then shown as none. anim is read directly, so it must be
     * non-null.
     */
    public static void renderWeaponDev(Minecraft mc, ItemStack stack, ItemGun gun, @Nullable RenderGun renderer, AnimStateMachine anim) {
        GunType type = gun.type;
        List<String> lines = new ArrayList<>();
        lines.add(TextFormatting.GOLD + "Weapon: " + TextFormatting.RESET + type.internalName + " (" + type.contentPackType + ")");
        lines.add("Fire mode: " + GunType.getFireMode(stack) + ", fire delay: " + type.fireDelay);
        lines.add("Chambered: " + ItemGun.hasChamberedRound(stack) + ", ammo loaded: " + ItemGun.hasPhysicalAmmoLoaded(stack)
                + ", next shot: " + ItemGun.hasNextShot(stack));
        // The model column prefers the model's class name, then wavefront if the type has one,
        // else none.
        lines.add("Model: " + (type.hasModel() ? type.model.getClass().getSimpleName() : type.hasWavefront() ? "wavefront" : "none")
                + ", renderer: " + (renderer != null ? renderer.getClass().getSimpleName() : "none")
                + ", reload animation: " + type.getReloadAnimation());
        lines.add(TextFormatting.GOLD + "Animation");
        // An absent shoot or reload state becomes null here, and describe prints it as none.
        lines.add("Shoot state: " + describe(anim.getShootState().orElse(null)));
        lines.add("Reload state: " + describe(anim.getReloadState().orElse(null)) + ", tilt hold: " + anim.tiltHold);
        lines.add(String.format("Recoil: %.2f, slide: %.2f, hammer: %.1f, empty: %s", anim.gunRecoil, anim.gunSlide, anim.hammerRotation, anim.isGunEmpty));
        lines.add(String.format("ADS: %.2f, sprint: %.2f, crouch: %.2f, reload: %.2f, trigger: %.2f",
                AnimationUtils.getAdsSwitch(), AnimationUtils.getSprintSwitch(), AnimationUtils.getCrouchSwitch(),
                AnimationUtils.getReloadSwitch(), AnimationUtils.getTriggerPullSwitch()));
        lines.add(String.format("Smoothing: %.3f", StateEntry.smoothing));
        draw(mc, lines);
    }

    /**
     * entity may be null or any non-vehicle; both give the one-line none header, and the render
     * times still follow.
     */
    public static void renderVehicleDev(Minecraft mc, @Nullable Entity entity) {
        List<String> lines = new ArrayList<>();
        if (entity instanceof EntityVehicle) {
            EntityVehicle vehicle = (EntityVehicle) entity;
            lines.add(TextFormatting.GOLD + "Vehicle: " + TextFormatting.RESET + vehicle.func_70005_c_());
            lines.add(String.format("Health: %.1f / %.1f, disabled: %s, skin: %d", vehicle.getHealth(), vehicle.getMaxHealth(), vehicle.isDisabled(), vehicle.getSkinId()));
            lines.add(String.format("Velocity: %.3f (server %.3f), gear: %d", vehicle.getVelocity(), vehicle.getServerVelocity(), vehicle.getCurrentGear()));
            lines.add("Throttle up: " + vehicle.throttleUp + ", down: " + vehicle.throttleDown + ", left: " + vehicle.moveLeft + ", right: " + vehicle.moveRight);
            lines.add(String.format("Position: %.2f %.2f %.2f, yaw: %.1f", vehicle.field_70165_t, vehicle.field_70163_u, vehicle.field_70161_v, vehicle.field_70177_z));
        } else {
            lines.add(TextFormatting.GOLD + "Vehicle: " + TextFormatting.RESET + "none");
        }
        lines.add(TextFormatting.GOLD + "Render time (ms)");
        lines.add("TMT: " + RenderVehicle.tmtRenderTime + ", OBJ: " + RenderVehicle.objRenderTime + ", MQO: " + RenderVehicle.metaRenderTime);
        draw(mc, lines);
    }

    /**
     * Formats the state type, current value and last value to two decimals. For example, a value
     * of 0.5 with a last value of 0.25 prints as the type followed by 0.50 (last 0.25).
     */
    private static String describe(@Nullable StateEntry entry) {
        if (entry == null) {
            return "none";
        }
        return String.format("%s %.2f (last %.2f)", entry.stateType, entry.currentValue, entry.lastValue);
    }

    /**
     * Draws the lines on a dark backing, one under the other from the top-left corner.
     */
    private static void draw(Minecraft mc, List<String> lines) {
        FontRenderer font = mc.field_71466_p;
        int width = 0;
        for (String line : lines) {
            width = Math.max(width, font.func_78256_a(line));
        }
        // The box runs from 1,1 to width plus 5 across and line count times LINE_HEIGHT plus 3
        // down. With 4 lines at most 100 pixels wide, it covers 1 to 105 by 1 to 43. The colour is
        // black with 0x90 alpha.
        Gui.func_73734_a(1, 1, width + 5, lines.size() * LINE_HEIGHT + 3, 0x90000000);
        // Text starts at 3,3, two pixels inside the box, and each line drops by LINE_HEIGHT.
        int y = 3;
        for (String line : lines) {
            font.func_175063_a(line, 3, y, 0xFFFFFF);
            y += LINE_HEIGHT;
        }
    }
}
