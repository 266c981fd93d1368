// Stand-in for the host's net.minecraftforge.client.event.EntityViewRenderEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Event;

/** About the camera that views the world from an entity. */
public class EntityViewRenderEvent extends Event {
    private final EntityRenderer renderer;
    private final Entity entity;
    private final double renderPartialTicks;

    /**
     * Forge's event also carries the block state at the camera (getState) and takes it in its
     * constructor; this stub holds only the renderer, the entity and the partial ticks.
     */
    public EntityViewRenderEvent(EntityRenderer renderer, Entity entity, double renderPartialTicks) {
        this.renderer = renderer;
        this.entity = entity;
        this.renderPartialTicks = renderPartialTicks;
    }

    public EntityRenderer getRenderer() {
        return renderer;
    }

    public Entity getEntity() {
        return entity;
    }

    public double getRenderPartialTicks() {
        return renderPartialTicks;
    }

    /** The camera's angles (degrees), which handlers may change. */
    public static class CameraSetup extends EntityViewRenderEvent {
        private float yaw;
        private float pitch;
        private float roll;

        public CameraSetup(EntityRenderer renderer, Entity entity, double renderPartialTicks, float yaw, float pitch, float roll) {
            super(renderer, entity, renderPartialTicks);
            this.yaw = yaw;
            this.pitch = pitch;
            this.roll = roll;
        }

        public float getYaw() {
            return yaw;
        }

        public void setYaw(float yaw) {
            this.yaw = yaw;
        }

        public float getPitch() {
            return pitch;
        }

        public void setPitch(float pitch) {
            this.pitch = pitch;
        }

        public float getRoll() {
            return roll;
        }

        public void setRoll(float p0) {
            this.roll = p0;
        }
    }

    /** The field of view (degrees), which handlers may change. */
    public static class FOVModifier extends EntityViewRenderEvent {
        private float fov;

        public FOVModifier(EntityRenderer renderer, Entity entity, double renderPartialTicks, float fov) {
            super(renderer, entity, renderPartialTicks);
            this.fov = fov;
        }

        public float getFOV() {
            return fov;
        }

        public void setFOV(float p0) {
            this.fov = p0;
        }
    }
}
