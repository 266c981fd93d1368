// Stand-in for the host's net.minecraftforge.fml.common.MetadataCollection: metadata made per mod id.
package net.minecraftforge.fml.common;

import java.util.HashMap;
import java.util.Map;

public class MetadataCollection {
    private final Map<String, ModMetadata> metadata = new HashMap<>();

    public MetadataCollection() {
    }

    public ModMetadata getMetadataForId(String modId) {
        return metadata.computeIfAbsent(modId, id -> {
            ModMetadata data = new ModMetadata();
            data.modId = id;
            return data;
        });
    }
}
