/*
 * Waila finds this plugin through the annotation, and register hands the shared HUDHandlerVehicles
 * instance over as head, body and tail provider for EntityVehicle.
 */
package org.syriro.modulus.client.waila;

import mcp.mobius.waila.api.IWailaPlugin;
import mcp.mobius.waila.api.IWailaRegistrar;
import mcp.mobius.waila.api.WailaPlugin;

import org.syriro.modulus.common.vehicles.EntityVehicle;

@WailaPlugin("exw")
public class ModulusWailaPlugin implements IWailaPlugin {

    @Override
    public void register(IWailaRegistrar registrar) {
        registrar.registerHeadProvider(HUDHandlerVehicles.INSTANCE, EntityVehicle.class);
        registrar.registerBodyProvider(HUDHandlerVehicles.INSTANCE, EntityVehicle.class);
        registrar.registerTailProvider(HUDHandlerVehicles.INSTANCE, EntityVehicle.class);
    }
}
