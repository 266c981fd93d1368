package org.syriro.modulus.common.item;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.client.model.objects.TurboBase;
import org.syriro.modulus.common.type.BaseType;

/**
 * The generic "items" content kind: a plain item with an icon and an optional model.
 */
public class ItemType extends BaseType {

  @Override
  public void loadExtraValues() {
    loadBaseValues();
  }

  @Override
  public void reloadModel() {
    model = ExpansiveWeaponry.PROXY.loadModel(modelName, this.internalName, this, TurboBase.class);
  }

  @Override
  public String getAssetDir() {
    return "items";
  }
}
