// Stand-in for the host's net.minecraftforge.fml.common.registry.EntityRegistry: keeps each mod entity
// with its id and tracking values.
package net.minecraftforge.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class EntityRegistry {
    /** Registered entities by name. */
    public static final Map<ResourceLocation, EntityEntry> ENTRIES = new LinkedHashMap<>();

    public static void registerModEntity(ResourceLocation name, Class<? extends Entity> type, String entityName, int id,
                                         Object mod, int trackingRange, int updateFrequency,
                                         boolean sendsVelocityUpdates) {
        ENTRIES.put(name, new EntityEntry(type, entityName, id, trackingRange, updateFrequency));
    }
}
