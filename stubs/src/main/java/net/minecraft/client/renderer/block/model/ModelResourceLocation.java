// Stand-in for the host's net.minecraft.client.renderer.block.model.ModelResourceLocation.
package net.minecraft.client.renderer.block.model;

import java.util.Locale;

import net.minecraft.util.ResourceLocation;

/** "domain:path#variant"; the variant is "normal" when the text names none. */
public class ModelResourceLocation extends ResourceLocation {
    private final String variant;

    public ModelResourceLocation(String p0) {
        super(p0.indexOf('#') >= 0 ? p0.substring(0, p0.indexOf('#')) : p0);
        this.variant = p0.indexOf('#') >= 0 ? p0.substring(p0.indexOf('#') + 1).toLowerCase(Locale.ROOT) : "normal";
    }

    /**
     * A null variant throws a NullPointerException in this stub, unlike Minecraft, which uses
     * "normal" for it.
     */
    public ModelResourceLocation(ResourceLocation location, String variant) {
        super(location.func_110624_b(), location.func_110623_a());
        this.variant = variant.toLowerCase(Locale.ROOT);
    }

    public String getVariant() {
        return variant;
    }

    @Override
    public String toString() {
        return super.toString() + "#" + variant;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelResourceLocation && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
