/*
 * Holds the shared definition of one piece of content (names, stack size, skins, description and
 * model references), where the transient fields are runtime-only and skipped by Gson.
 * loadBaseValues fills in what the definition left out. On the client it first calls reloadModel
 * and, when a Wavefront model is in use, reloadModelConfig, which reads a JSON model config from
 * the classpath under the content pack's mod ID and the subclass's getAssetDir. Subclasses supply
 * getAssetDir and may override loadExtraValues, validateFields and reloadModel.
 */
package org.syriro.modulus.common.type;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;

import javax.annotation.Nullable;

import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.io.IOUtils;
import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.api.client.model.IModelCustom;
import org.syriro.modulus.api.client.model.ModelConfig;
import org.syriro.modulus.api.client.model.WavefrontObject;
import org.syriro.modulus.client.model.objects.TurboBase;
import org.syriro.modulus.client.model.objects.TurboBipedBase;
import org.syriro.modulus.client.model.objects.WavefrontBipedBase;
import org.syriro.modulus.common.guns.SkinType;

public abstract class BaseType {
  protected static final Gson gson = new Gson();

  /**
   * Shared by every type and keyed by internalName, so a missing model config is logged at most
   * once per internal name for the life of the class.
   */
  protected static final HashSet<String> configWarnings = new HashSet<String>();
  @SideOnly(Side.CLIENT)
  public transient ModelConfig modelConfig;
  public String modelName;
  public String modelLocation;
  @Deprecated
  public Boolean loadWavefront;
  @SideOnly(Side.CLIENT)
  public transient TurboBase model;
  @SideOnly(Side.CLIENT)
  public transient TurboBipedBase bipedModel;
  @Nullable
  @SideOnly(Side.CLIENT)
  public transient WavefrontObject wavefrontModel;
  @Nullable
  @SideOnly(Side.CLIENT)
  public transient WavefrontBipedBase wavefrontBipedModel;
  /**
   * The format of the custom model (modelObject) read from the pack's model folder.
   */
  public ModelType modelType = ModelType.WAVEFRONT;
  @Nullable
  @SideOnly(Side.CLIENT)
  public transient IModelCustom modelObject;
  public Integer maxStackSize;
  public SkinType[] modelSkins;
  public String internalName;
  public String displayName;
  public String iconName;
  public String[] description;
  /* Model Properties */
  @Nullable
  public String modelAuthor;
  public transient int id;
  public transient String contentPackID;
  public transient String contentPack;
  public transient ContentPackType contentPackType = ContentPackType.EXPANSIVE_WEAPONRY;

  /**
   * Returns specified model folder
   */
  public abstract String getAssetDir();

  public void loadExtraValues() {
  }

  /**
   * Called after loadExtraValues; throws when a field needed by the type is missing or wrong.
   */
  public void validateFields() {
  }

  public void loadBaseValues() {
    // Model fields are client-only, so model loading is skipped on the server while the skin and
    // icon defaults below still apply on both sides.
    if (FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT) {
      reloadModel();
      if (loadWavefront()) {
        reloadModelConfig();
      }
    }
    // A definition without skins gets a single-element array holding SkinType's default for this
    // type.
    if (modelSkins == null) {
      modelSkins = new SkinType[]{SkinType.getDefaultSkin(this)};
    }

    // Without an explicit icon the internal name is used, e.g. internalName "ak" gives iconName
    // "ak".
    if (iconName == null) {
      iconName = internalName;
    }
  }

  @SideOnly(Side.CLIENT)
  public void reloadModel() {
  }

  @SideOnly(Side.CLIENT)
  public void reloadModelConfig() {
    if (!loadWavefront()) {
      return;
    }
    // The path takes its file name from getModelName(true), e.g. mod ID "x", asset dir "guns", no
    // modelLocation and internalName "ak" give "/assets/x/wavefront/guns/ak.json".
    InputStream stream = BaseType.class
        .getResourceAsStream(
            "/assets/" + contentPackType.getModID() + "/wavefront/" + getAssetDir() + "/" + getModelName(true) + ".json");

    if (stream == null) {
      if (!configWarnings.contains(internalName)) {
        ExpansiveWeaponry.LOGGER.error("Could not load model config for \"{}\"!", getModelName(true));
        configWarnings.add(internalName);
      }
      // On a missing resource modelConfig keeps its previous value.
      return;
    }

    try {
      modelConfig = gson.fromJson(new InputStreamReader(stream), ModelConfig.class);
    } finally {
      // The stream is closed even when Gson throws on malformed JSON; the exception still
      // propagates.
      IOUtils.closeQuietly(stream);
    }
  }

  public boolean loadWavefront() {
    // A null flag counts as false, so setting modelLocation alone is enough to select Wavefront
    // loading.
    return (this.loadWavefront != null && this.loadWavefront) || modelLocation != null;
  }

  @SideOnly(Side.CLIENT)
  public boolean hasModel() {
    return model != null || bipedModel != null;
  }

  @SideOnly(Side.CLIENT)
  public boolean hasWavefront() {
    return wavefrontModel != null || wavefrontBipedModel != null || modelObject != null;
  }

  @Override
  public String toString() {
    return internalName;
  }

  public String getModelName(boolean wavefront) {
    // Wavefront lookups fall back from modelLocation to internalName; other lookups fall back from
    // modelName to internalName.
    return wavefront ? (modelLocation != null ? modelLocation : internalName)
        : (modelName != null ? modelName : internalName);
  }
}
