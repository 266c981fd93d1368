// Stand-in for the host's net.minecraftforge.fml.common.FMLModContainer: a mod (or a content pack added as
// one) with its descriptor, source and metadata.
package net.minecraftforge.fml.common;

import java.util.Map;

import net.minecraftforge.fml.common.discovery.ModCandidate;

public class FMLModContainer implements ModContainer {
    private final String className;
    private final ModCandidate candidate;
    private final Map<String, Object> descriptor;
    private ModMetadata metadata;

    public FMLModContainer(String className, ModCandidate candidate, Map<String, Object> descriptor) {
        this.className = className;
        this.candidate = candidate;
        this.descriptor = descriptor;
    }

    public void bindMetadata(MetadataCollection collection) {
        metadata = collection.getMetadataForId(getModId());
    }

    public ModMetadata getMetadata() {
        return metadata;
    }

    public ModCandidate getCandidate() {
        return candidate;
    }

    public String getClassName() {
        return className;
    }

    @Override
    public String getModId() {
        // A missing modid gives the text "null" here, while Forge casts the entry and so gives
        // null.
        return String.valueOf(descriptor.get("modid"));
    }

    @Override
    public String getVersion() {
        Object version = descriptor.get("version");
        return version == null ? "" : version.toString();
    }
}
