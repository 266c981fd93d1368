/*
 * Handles Forge events for guns and vehicles. It draws instant bullet trails after the world
 * renders, and when the player steers a tank it turns the mouse wheel and left button into control
 * and fire packets for the server. Each player tick it sets walk speed from gun weight. It hides
 * riders of vehicles whose type has hidePlayer set.
 */
package org.syriro.modulus.client;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.client.handler.InstantBulletRenderer;
import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.common.vehicles.EntityTank;
import org.syriro.modulus.common.vehicles.EntityVehicle;
import org.syriro.modulus.network.PacketVehicleControl;
import org.syriro.modulus.network.PacketVehicleFire;

public class ClientEventHandler {

    private static final float DEFAULT_SPEED = 0.1F;

    private static final Minecraft mc = Minecraft.func_71410_x();

    @SubscribeEvent
    public void renderWorld(RenderWorldLastEvent event) {
        InstantBulletRenderer.renderAllTrails(event.getPartialTicks());
    }

    @SubscribeEvent
    public void onMouseInput(MouseEvent event) {
        // Nothing happens while field_71439_g is null.
        if (mc.field_71439_g == null) return;
        if (mc.field_71439_g.func_184187_bx() instanceof EntityTank) {
            EntityTank tank = (EntityTank) mc.field_71439_g.func_184187_bx();
            // Only the entity returned by the tank's func_184179_bs sends controls; any other
            // rider's mouse input passes through untouched.
            if (tank.func_184179_bs() != mc.field_71439_g) return;
            if (tank.isDisabled()) return;

            if (event.getDwheel() != 0) {
                PacketVehicleControl packet = new PacketVehicleControl();
                // The scroll amount is dropped: any upward scroll sends +2 and any downward scroll
                // sends -2.
                packet.barrelScrollDelta = event.getDwheel() > 0 ? 2.0f : -2.0f;
                ExpansiveWeaponry.NETWORK.sendToServer(packet);
                // Cancelling keeps other handlers that skip cancelled events from also acting on
                // this scroll.
                event.setCanceled(true);
            }

            // Only the press of button 0 fires, not its release.
            if (event.getButton() == 0 && event.isButtonstate()) {
                ExpansiveWeaponry.NETWORK.sendToServer(new PacketVehicleFire());
                event.setCanceled(true);
            }
        }
    }

    // TODO: Find a better way to do this.
    @SubscribeEvent
    public void onPlayerTickEvent(TickEvent.PlayerTickEvent event) {
        // If neither branch applies a reduced speed, this stays false and the check at the end
        // restores DEFAULT_SPEED.
        boolean weightPenaltyActive = false;

        // Returns early when field_72995_K of the player's world is true, so the speed is set only
        // on the other side.
        if (event.player.field_70170_p.field_72995_K) {
            return;
        }

        EntityPlayer player = event.player;
        // The "fullWeaponWeight" game rule chooses between summing every gun in the main inventory
        // and using only the gun in the main hand.
        if (event.player.field_70170_p.func_82736_K().func_82766_b("fullWeaponWeight")) {
            // Get the total weight of all guns in the player's inventory
            float totalWeaponWeight = 0;
            InventoryPlayer inventory = player.field_71071_by;
            // Each stack holding an ItemGun adds its weight once, whatever its stack size.
            for (ItemStack i : inventory.field_70462_a) {
                if (i.func_77973_b() instanceof ItemGun) {
                    ItemGun gun = (ItemGun) i.func_77973_b();
                    totalWeaponWeight += gun.getWeaponWeight();
                }
            }

            // Calculate the player's new walking speed
            if (totalWeaponWeight > 0) {
                weightPenaltyActive = true;

                // Each 20 units of weight take 0.05 off the speed. For example, a weight of 10
                // gives 0.1 - 0.025 = 0.075, and a weight of 18 gives 0.055.
                float walkSpeed = DEFAULT_SPEED - ((0.05f) * (totalWeaponWeight / 20.0f));

                // The floor of 0.055 is reached at a weight of 18; anything heavier, such as 40,
                // which would give 0.0, is clamped up to 0.055.
                if (walkSpeed < (float) (DEFAULT_SPEED - 0.045)) {
                    walkSpeed = (float) (DEFAULT_SPEED - 0.045);
                }

                // Set the player's speed
                player.field_71075_bZ.func_82877_b(walkSpeed);
            } else {
                player.field_71075_bZ.func_82877_b(DEFAULT_SPEED);
            }

        } else {
            // Check if we're holding a gun
            if (player.func_184586_b(EnumHand.MAIN_HAND).func_77973_b() instanceof ItemGun) {
                ItemGun gun = (ItemGun) player.func_184586_b(EnumHand.MAIN_HAND).func_77973_b();
                // A weight of 0 or less leaves the speed at the default; a main hand with no gun
                // in it is handled by the fail-safe below.
                if (gun.getWeaponWeight() > 0) {
                    weightPenaltyActive = true;
                    float walkSpeed = DEFAULT_SPEED - ((0.05f) * (gun.getWeaponWeight() / 20.0f));

                    // The maximum slow down is 0.045 from the normal speed of 0.1
                    if (walkSpeed < (float) (DEFAULT_SPEED - 0.045)) {
                        walkSpeed = (float) (DEFAULT_SPEED - 0.045);
                    }

                    // Set the player's speed
                    player.field_71075_bZ.func_82877_b(walkSpeed);
                } else {
                    player.field_71075_bZ.func_82877_b(DEFAULT_SPEED);
                }
            }
        }

        // Fail safe; set the player's speed to default value
        if (!weightPenaltyActive) {
            player.field_71075_bZ.func_82877_b(DEFAULT_SPEED);
        }
    }

    @SubscribeEvent
    public void onRenderPlayer(RenderPlayerEvent.Pre event) {
        if (event.getEntityPlayer().func_184187_bx() instanceof EntityVehicle) {
            EntityVehicle vehicle = (EntityVehicle) event.getEntityPlayer().func_184187_bx();
            // Because hidePlayer is passed directly, a false value also clears any cancellation
            // set by an earlier handler.
            event.setCanceled(vehicle.type.hidePlayer);
        }
    }
}
