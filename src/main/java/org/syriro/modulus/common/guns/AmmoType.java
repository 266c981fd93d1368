package org.syriro.modulus.common.guns;

import javax.annotation.Nullable;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.client.model.objects.TurboBase;
import org.syriro.modulus.common.type.BaseType;
import org.syriro.modulus.utility.SchemaDescription;

/**
 * A magazine (or clip) that a gun accepts. Its rounds are kept in the stack's NBT, per magazine.
 */
public class AmmoType extends BaseType {
    @SchemaDescription("Rounds one magazine holds.")
    public int ammoCapacity = 30;
    @Nullable
    @SchemaDescription("Number of magazines in one item, e.g. 2 for taped magazines. Unset means one.")
    public Integer magazineCount;
    @Nullable
    @SchemaDescription("Internal names of the bullets that refill this magazine.")
    public String[] acceptedBullets;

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
        return "ammo";
    }

    /**
     * The number of magazines of one item, at least 1.
     */
    public int getMagazineCount() {
        return magazineCount != null && magazineCount > 0 ? magazineCount : 1;
    }
}
