// Stand-in for the host's net.minecraftforge.fml.common.registry.EntityRegistry: each mod entity goes into the
// entity registry with its id and tracking values.
package net.minecraftforge.fml.common.registry;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class EntityRegistry {
    public static void registerModEntity(ResourceLocation name, Class<? extends Entity> type, String entityName, int id,
                                         Object mod, int trackingRange, int updateFrequency,
                                         boolean sendsVelocityUpdates) {
        ForgeRegistries.ENTITIES.register(new EntityEntry(type, entityName, id, trackingRange, updateFrequency)
                .setRegistryName(name));
    }
}
