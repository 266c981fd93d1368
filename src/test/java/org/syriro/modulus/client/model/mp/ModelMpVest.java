/*
 * A small test armor model: one 8×12×4 body box, grown by 0.5, on a 64×32 texture.
 */
package org.syriro.modulus.client.model.mp;

import org.syriro.modulus.client.model.ModelArmor;
import org.syriro.modulus.client.tmt.ModelRendererTurbo;

public class ModelMpVest extends ModelArmor {
    public ModelMpVest() {
        bodyModel = new ModelRendererTurbo[]{new ModelRendererTurbo(this, 0, 0, 64, 32)};
        bodyModel[0].addBox(-4, 0, -2, 8, 12, 4, 0.5F);
    }
}
