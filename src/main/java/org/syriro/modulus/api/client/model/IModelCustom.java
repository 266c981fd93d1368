package org.syriro.modulus.api.client.model;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A loaded static mesh (Wavefront or Metasequoia) made of named groups. The methods without a
 * scale draw the file's units as they are, at the current GL transform.
 */
@SideOnly(Side.CLIENT)
public interface IModelCustom {
    default void renderAll() {
        renderAll(1.0F);
    }

    /** Draws every group with each coordinate multiplied by scale. */
    void renderAll(float scale);

    /** Draws only the named groups. */
    default void renderOnly(String... groupNames) {
        renderOnly(1.0F, groupNames);
    }

    void renderOnly(float scale, String... groupNames);

    /** Draws every group except the named ones. */
    default void renderAllExcept(String... excludedGroupNames) {
        renderAllExcept(1.0F, excludedGroupNames);
    }

    void renderAllExcept(float scale, String... excludedGroupNames);
}
