package org.syriro.modulus.api.event;

import net.minecraftforge.fml.common.eventhandler.Event;

import org.syriro.modulus.common.type.CraftingType;

/**
 * Posted on the Forge event bus on the client each time the gun workbench screen builds a page.
 * It holds a copy of the page's crafting type; listeners may change it or set another, and the
 * screen shows the one the event holds afterwards.
 */
public class RenderGunCraftingEvent extends Event {
    private CraftingType craftingType;

    public RenderGunCraftingEvent(CraftingType craftingType) {
        this.craftingType = craftingType;
    }

    public CraftingType getCraftingType() {
        return craftingType;
    }

    public void setCraftingType(CraftingType craftingType) {
        this.craftingType = craftingType;
    }
}
