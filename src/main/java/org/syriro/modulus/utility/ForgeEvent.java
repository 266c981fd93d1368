package org.syriro.modulus.utility;

import net.minecraftforge.common.MinecraftForge;

/**
 * Just a quick and easy way to register an object on the Forge event bus.
 */
@SuppressWarnings("unused")
public class ForgeEvent {
    /**
     * Subclasses are registered on the event bus as soon as they are constructed.
     */
    public ForgeEvent() {
        MinecraftForge.EVENT_BUS.register(this);
    }
}
