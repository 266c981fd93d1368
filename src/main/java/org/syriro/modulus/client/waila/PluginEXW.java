/*
 * Registers one shared handler to supply the head, body and tail lines of the WAILA tooltip shown
 * for vehicle entities.
 */
package org.syriro.modulus.client.waila;

import mcp.mobius.waila.api.IWailaPlugin;
import mcp.mobius.waila.api.IWailaRegistrar;
import mcp.mobius.waila.api.WailaPlugin;

import org.syriro.modulus.common.vehicles.EntityVehicle;

/**
 * Plugin used to integrate the vehicle HUD into WAILA
 */
public class PluginEXW implements IWailaPlugin {
    @Override
    public void register(IWailaRegistrar registrar) {
        // The same INSTANCE serves all three sections, so any state it keeps is shared between
        // them.
        registrar.registerHeadProvider(HUDHandlerVehicles.INSTANCE, EntityVehicle.class);
        registrar.registerBodyProvider(HUDHandlerVehicles.INSTANCE, EntityVehicle.class);
        registrar.registerTailProvider(HUDHandlerVehicles.INSTANCE, EntityVehicle.class);
    }
}
