/*
 * Reads four keyboard keys through MWKey on each tick and copies their state into the ridden
 * EntityVehicle and a PacketVehicleControl. Each key's update runs before any early return, even
 * when the player is absent or not riding. The local vehicle flags are set for any rider of a
 * vehicle that is not disabled. The packet is sent only when the player matches func_184179_bs and
 * at least one key reported a down or up change this tick.
 */
package org.syriro.modulus.client.handler;

import net.minecraft.client.entity.EntityPlayerSP;

import org.lwjgl.input.Keyboard;
import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.client.input.MWKey;
import org.syriro.modulus.common.vehicles.EntityVehicle;
import org.syriro.modulus.network.PacketVehicleControl;

public class VehicleClientTickHandler extends VehicleClientTickHandlerBase {
    public MWKey keyThrottleUp = new MWKey(Keyboard.KEY_W);
    public MWKey keyThrottleDown = new MWKey(Keyboard.KEY_S);
    public MWKey keyMoveLeft = new MWKey(Keyboard.KEY_A);
    public MWKey keyMoveRight = new MWKey(Keyboard.KEY_D);

    /**
     * Field initializers run in declaration order, so the four keys above are already assigned
     * when this array is built.
     */
    protected MWKey[] keys = { keyThrottleUp, keyThrottleDown, keyMoveLeft, keyMoveRight };

    @Override
    protected void onTick() {
        for (MWKey key : keys) {
            key.update();
        }

        EntityPlayerSP player = mc.field_71439_g;
        if (player == null) {
            return;
        }

        if (player.func_184187_bx() instanceof EntityVehicle) {
            EntityVehicle vehicle = (EntityVehicle) player.func_184187_bx();

            if (vehicle.isDisabled()) {
                return;
            }
            boolean driver = vehicle.func_184179_bs() == player;
            PacketVehicleControl packet = new PacketVehicleControl();

            boolean keyChanged = false;
            for (MWKey key : keys) {
                // One key reporting isKeyDown or isKeyUp is enough to mark a change; if no key
                // reports either, no packet is sent this tick.
                if (key.isKeyDown() || key.isKeyUp()) {
                    keyChanged = true;
                    break;
                }
            }

            // Chained assignment gives the vehicle and the packet the same values, so the
            // client-side vehicle gets the flags even when no packet is sent.
            packet.throttleUp = vehicle.throttleUp = keyThrottleUp.keyPressed();
            packet.throttleDown = vehicle.throttleDown = keyThrottleDown.keyPressed();
            packet.moveLeft = vehicle.moveLeft = keyMoveLeft.keyPressed();
            packet.moveRight = vehicle.moveRight = keyMoveRight.keyPressed();

            if (driver && keyChanged) {
                ExpansiveWeaponry.NETWORK.sendToServer(packet);
            }
        }
    }

}
