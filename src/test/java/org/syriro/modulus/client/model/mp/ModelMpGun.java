/*
 * A small test gun model: a body of two boxes and a slide of one box on a 64×32 texture. Then the
 * ModelGun helpers shift the whole model down by 2 and flip it.
 */
package org.syriro.modulus.client.model.mp;

import org.syriro.modulus.client.model.ModelGun;
import org.syriro.modulus.client.tmt.ModelRendererTurbo;

public class ModelMpGun extends ModelGun {
    public ModelMpGun() {
        gunModel = new ModelRendererTurbo[]{new ModelRendererTurbo(this, 0, 0, 64, 32)};
        gunModel[0].addBox(0, 0, 0, 10, 2, 2);
        gunModel[0].addBox(0, 2, 0, 3, 4, 2);
        slideModel = new ModelRendererTurbo[]{new ModelRendererTurbo(this, 0, 8, 64, 32)};
        slideModel[0].addBox(4, -1, 0, 6, 1, 2);
        translateAll(0, -2, 0);
        flipAll();
    }
}
