// Stand-in for the host's net.minecraftforge.fml.common.registry.GameRegistry.
package net.minecraftforge.fml.common.registry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class GameRegistry {
    /** The tile entity classes registered, by name. */
    public static final Map<ResourceLocation, Class<? extends TileEntity>> TILE_ENTITIES = new LinkedHashMap<>();

    /**
     * Forge registers the class with TileEntity's registry; this stub only fills TILE_ENTITIES.
     */
    public static void registerTileEntity(Class<? extends TileEntity> type, ResourceLocation key) {
        TILE_ENTITIES.put(key, type);
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ObjectHolder {
        String value();
    }
}
