package org.syriro.modulus.client.export;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An item model file as Minecraft reads it, written out with Gson: a parent model and the
 * textures. Guns keep the handheld parent, so they are held like tools; every other item is a
 * plain generated item.
 */
public class ItemModelExport {
    private String parent = "item/handheld";
    private final Map<String, String> textures = new LinkedHashMap<>();

    /**
     * Sets the item's icon, "layer0". A path without a domain is read in the model's own domain,
     * e.g. "guns/ak" in an exw pack is exw:textures/guns/ak.png.
     */
    public void setBaseLayer(String layer) {
        textures.put("layer0", layer);
    }

    public void setNormalItem() {
        parent = "item/generated";
    }
}
