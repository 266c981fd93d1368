// Stand-in for the host's net.minecraftforge.fml.common.registry.EntityEntry.
package net.minecraftforge.fml.common.registry;

import net.minecraft.entity.Entity;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Forge's constructor takes only the class and name; this one also keeps the id and tracking
 * values.
 */
public class EntityEntry extends IForgeRegistryEntry.Impl<EntityEntry> {
    public final Class<? extends Entity> type;
    public final String name;
    public final int id;
    public final int trackingRange;
    public final int updateFrequency;

    public EntityEntry(Class<? extends Entity> type, String name, int id, int trackingRange, int updateFrequency) {
        this.type = type;
        this.name = name;
        this.id = id;
        this.trackingRange = trackingRange;
        this.updateFrequency = updateFrequency;
    }

    public Class<? extends Entity> getEntityClass() {
        return type;
    }
}
