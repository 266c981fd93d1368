// Stand-in for the host's net.minecraft.client.renderer.block.model.ModelBakery.
package net.minecraft.client.renderer.block.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

/** Keeps the model variants each item declares; no model is baked (models are art). */
public class ModelBakery {
    private static final Map<Item, List<ResourceLocation>> ITEM_VARIANTS = new HashMap<>();

    public static void registerItemVariants(Item p0, ResourceLocation... p1) {
        List<ResourceLocation> variants = ITEM_VARIANTS.computeIfAbsent(p0, item -> new ArrayList<>());
        for (ResourceLocation location : p1) {
            if (!variants.contains(location)) {
                variants.add(location);
            }
        }
    }

    /** The variants registered for the item, in order (empty if none). */
    public static List<ResourceLocation> getItemVariants(Item item) {
        return Collections.unmodifiableList(ITEM_VARIANTS.getOrDefault(item, Collections.emptyList()));
    }
}
