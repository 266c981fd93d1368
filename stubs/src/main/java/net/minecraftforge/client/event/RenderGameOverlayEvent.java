// Stand-in for the host's net.minecraftforge.client.event.RenderGameOverlayEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.fml.common.eventhandler.Event;

/** About drawing one part of the in-game overlay. */
public class RenderGameOverlayEvent extends Event {
    private final float partialTicks;
    private final ScaledResolution resolution;
    private final ElementType type;

    public RenderGameOverlayEvent(float partialTicks, ScaledResolution resolution, ElementType type) {
        this.partialTicks = partialTicks;
        this.resolution = resolution;
        this.type = type;
    }

    public ElementType getType() {
        return type;
    }

    public float getPartialTicks() {
        return partialTicks;
    }

    public ScaledResolution getResolution() {
        return resolution;
    }

    public enum ElementType {
        /**
         * Forge's enum names every overlay part (helmet, crosshairs, health, hotbar and more);
         * this stub has only these two values.
         */
        ALL, EXPERIENCE;
    }

    /** Posted after the part was drawn. */
    public static class Post extends RenderGameOverlayEvent {
        public Post(float partialTicks, ScaledResolution resolution, ElementType type) {
            super(partialTicks, resolution, type);
        }
    }
}
