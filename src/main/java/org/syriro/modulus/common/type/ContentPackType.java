/*
 * Kinds of content pack, each with a mod ID, a skin path format string and a model package prefix.
 * The skin formats differ in placeholders: "skins/%s/%s.png" takes two arguments, "skins/%s.png"
 * one.
 */
package org.syriro.modulus.common.type;

import org.syriro.modulus.utility.UpcomingRemoval;

public enum ContentPackType {
  EXPANSIVE_WEAPONRY("exw", "skins/%s/%s.png", "org.syriro.modulus.client.model."),
  @UpcomingRemoval(version = "v1.2.0")
  @Deprecated MODULUS("modulus", "skins/%s/%s.png", "io.modworks.modulus.client.model."),
  FLANSMOD("flansmod", "skins/%s.png", "com.flansmod.client.model.");

  private final String modID;
  private final String skinFormatType;
  private final String modelPath;

  ContentPackType(String modID, String skinFormatType, String modelPath) {
    this.modID = modID;
    this.skinFormatType = skinFormatType;
    this.modelPath = modelPath;
  }

  public String getModID() {
    return modID;
  }

  public String getSkinFormat() {
    return skinFormatType;
  }

  public String getModelPath() {
    return modelPath;
  }

  @Override
  public String toString() {
    // Example: FLANSMOD prints as "FLANSMOD : flansmod".
    return name() + " : " + modID;
  }
}
