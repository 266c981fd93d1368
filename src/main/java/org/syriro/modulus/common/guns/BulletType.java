package org.syriro.modulus.common.guns;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.client.model.objects.TurboBase;
import org.syriro.modulus.common.type.BaseType;

/**
 * A loose round: loaded one by one into a gun's internal storage, or into a magazine.
 */
public class BulletType extends BaseType {

    @Override
    public void loadExtraValues() {
        loadBaseValues();
    }

    @Override
    public void reloadModel() {
        model = ExpansiveWeaponry.PROXY.loadModel(modelName, internalName, this, TurboBase.class);
    }

    @Override
    public String getAssetDir() {
        return "bullets";
    }
}
