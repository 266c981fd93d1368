// Stand-in for the host's net.minecraftforge.client.model.ModelLoader.
package net.minecraftforge.client.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.ItemMeshDefinition;
import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

/** Keeps the mesh definitions and the (item, metadata) model locations the mod sets. */
public class ModelLoader extends ModelBakery {
    private static final Map<Item, ItemMeshDefinition> MESH_DEFINITIONS = new HashMap<>();
    private static final Map<Item, Map<Integer, ModelResourceLocation>> MODEL_LOCATIONS = new HashMap<>();

    public static void setCustomMeshDefinition(Item p0, ItemMeshDefinition p1) {
        MESH_DEFINITIONS.put(p0, p1);
    }

    public static void setCustomModelResourceLocation(Item p0, int p1, ModelResourceLocation p2) {
        MODEL_LOCATIONS.computeIfAbsent(p0, item -> new HashMap<>()).put(p1, p2);
    }

    /** The mesh definition set for the item, or null. */
    public static ItemMeshDefinition getCustomMeshDefinition(Item item) {
        return MESH_DEFINITIONS.get(item);
    }

    /** The model locations set for the item, by metadata (empty if none). */
    public static Map<Integer, ModelResourceLocation> getCustomModelResourceLocations(Item item) {
        return Collections.unmodifiableMap(MODEL_LOCATIONS.getOrDefault(item, Collections.emptyMap()));
    }
}
