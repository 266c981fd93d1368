/*
 * Draws developer overlays on the HUD after its experience element. When weaponDevUI is on and the
 * stack from func_184614_ca holds an ItemGun, a weapon panel is drawn with the shared gun renderer
 * and the player's animation machine. Otherwise, when vehicleDevUI is on, a vehicle panel is drawn
 * for func_184187_bx.
 */
package org.syriro.modulus.client.handler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.syriro.modulus.ModConfig;
import org.syriro.modulus.client.ClientRenderHooks;
import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.proxy.ClientProxy;
import org.syriro.modulus.utility.DevGui;
import org.syriro.modulus.utility.ForgeEvent;

public class RenderGuiHandler extends ForgeEvent {

    @SubscribeEvent
    public void onRenderGui(RenderGameOverlayEvent.Post event) {
        // Post fires for each overlay element, so keeping only EXPERIENCE draws the panels once
        // per overlay pass rather than once per element.
        if (event.getType() != RenderGameOverlayEvent.ElementType.EXPERIENCE) {
            return;
        }
        // Nothing is drawn while field_71439_g is null.
        if (Minecraft.func_71410_x().field_71439_g != null) {
            EntityPlayerSP entityPlayer = Minecraft.func_71410_x().field_71439_g;

            if (ModConfig.INSTANCE.weaponDevUI && (entityPlayer.func_184614_ca().func_77973_b() instanceof ItemGun)) {
                DevGui.renderWeaponDev(Minecraft.func_71410_x(), entityPlayer.func_184614_ca(),
                        (ItemGun) entityPlayer.func_184614_ca().func_77973_b(),
                        ClientProxy.gunRenderer,
                        ClientRenderHooks.getAnimMachine(entityPlayer));
            } else if (ModConfig.INSTANCE.vehicleDevUI) {
                DevGui.renderVehicleDev(Minecraft.func_71410_x(), entityPlayer.func_184187_bx());
            }
        }
    }
}
