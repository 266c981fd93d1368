package org.syriro.modulus.client.handler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.client.ClientRenderHooks;
import org.syriro.modulus.common.guns.GunType;
import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.common.guns.WeaponFireMode;
import org.syriro.modulus.network.PacketGunFire;
import org.syriro.modulus.utility.ForgeEvent;

/**
 * The local player's trigger. At the end of each client tick it turns the held fire button into
 * fire requests for the gun in the main hand: every tick while held in full auto, once per press
 * in semi auto, and for the length of one burst per press in burst mode. The server keeps the rate
 * of fire, so requests that come too early are dropped there.
 */
public class ClientWeaponHandler extends ForgeEvent {
    private final Minecraft mc = Minecraft.func_71410_x();
    /**
     * Whether the fire button was held on the last tick, to tell a new press from a held button.
     */
    private boolean wasHeld;
    /**
     * Ticks left in the burst being fired.
     */
    private int burstTicks;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // The draw delay counts down whatever is held.
        if (ItemGun.delay > 0) {
            ItemGun.delay--;
        }

        EntityPlayerSP player = mc.field_71439_g;
        boolean held = ItemGun.fireButtonHeld && mc.field_71462_r == null && mc.field_71415_G;
        boolean pressed = held && !wasHeld;
        wasHeld = held;

        if (player == null || !(player.func_184614_ca().func_77973_b() instanceof ItemGun)) {
            burstTicks = 0;
            return;
        }
        ItemStack stack = player.func_184614_ca();
        GunType gunType = ((ItemGun) stack.func_77973_b()).type;
        WeaponFireMode fireMode = GunType.getFireMode(stack);
        if (fireMode == null || ItemGun.delay > 0) {
            return;
        }

        boolean fire;
        switch (fireMode) {
            case FULL:
                fire = held;
                break;
            case BURST:
                if (pressed && burstTicks <= 0) {
                    // One round each fireDelay ticks, so the last round leaves this many ticks
                    // after the first.
                    burstTicks = (Math.max(1, gunType.numBurstRounds) - 1) * Math.max(1, gunType.fireDelay) + 1;
                }
                fire = burstTicks > 0;
                if (burstTicks > 0) {
                    burstTicks--;
                }
                break;
            default:
                fire = pressed;
                break;
        }

        if (fire) {
            ExpansiveWeaponry.NETWORK.sendToServer(new PacketGunFire(ClientRenderHooks.isAiming || ClientRenderHooks.isAimingScope));
        }
    }
}
