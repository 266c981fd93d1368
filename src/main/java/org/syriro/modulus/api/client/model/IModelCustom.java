package org.syriro.modulus.api.client.model;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A loaded static mesh (Wavefront or Metasequoia) made of named groups. The methods without a
 * scale draw the file's units as they are, at the current GL transform.
 */
@SideOnly(Side.CLIENT)
public interface IModelCustom {
    void renderAll();

    /** Draws every group with each coordinate multiplied by scale. */
    void renderAll(float scale);

    /** Draws only the named groups. */
    void renderOnly(String... groupNames);

    void renderOnly(float scale, String... groupNames);

    /** Draws every group except the named ones. */
    void renderAllExcept(String... excludedGroupNames);

    void renderAllExcept(float scale, String... excludedGroupNames);
}
