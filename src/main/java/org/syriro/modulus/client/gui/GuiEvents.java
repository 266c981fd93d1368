package org.syriro.modulus.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.UserConfig;
import org.syriro.modulus.client.gui.overlay.GuiGunOverlay;
import org.syriro.modulus.client.gui.overlay.GuiVehicleBaseOverlay;
import org.syriro.modulus.common.vehicles.EntityVehicle;
import org.syriro.modulus.network.PacketOpenExtraArmorInventory;

/**
 * The mod's additions to the vanilla screens: the weapon panel and the vehicle health box on the
 * in-game overlay, and a button on the player's inventory that opens the expanded inventory with
 * the extra armor slots.
 */
public class GuiEvents {
    /**
     * Id of the expanded inventory button, clear of the inventory's own buttons.
     */
    private static final int BUTTON_EXPANDED = 1337;

    /**
     * Draws once per frame, after the whole overlay: the weapon panel while a gun is held (unless
     * the legacy weapon UI is chosen) and the health box while riding a vehicle.
     */
    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) {
            return;
        }
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        if (player == null) {
            return;
        }
        if (!UserConfig.legacyWeaponUI) {
            GuiGunOverlay.getInstance().render();
        }
        if (player.func_184187_bx() instanceof EntityVehicle) {
            GuiVehicleBaseOverlay.render((EntityVehicle) player.func_184187_bx(), event.getPartialTicks());
        }
    }

    /**
     * Adds the expanded inventory button next to the recipe book button of the inventory.
     */
    @SubscribeEvent
    public void onInitGui(GuiScreenEvent.InitGuiEvent.Post event) {
        if (event.getGui() instanceof GuiInventory) {
            // The inventory panel is 176 x 166, centred on the screen.
            int guiLeft = (event.getGui().field_146294_l - 176) / 2;
            int guiTop = (event.getGui().field_146295_m - 166) / 2;
            event.getButtonList().add(new GuiButton(BUTTON_EXPANDED, guiLeft + 128, guiTop + 61, 40, 18, "Armor"));
        }
    }

    @SubscribeEvent
    public void onActionPerformed(GuiScreenEvent.ActionPerformedEvent.Post event) {
        if (event.getGui() instanceof GuiInventory && event.getButton().field_146127_k == BUTTON_EXPANDED) {
            ExpansiveWeaponry.NETWORK.sendToServer(new PacketOpenExtraArmorInventory());
        }
    }
}
