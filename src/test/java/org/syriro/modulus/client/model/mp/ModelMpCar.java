/*
 * A small test vehicle model: one 32×8×16 body box and one front wheel box, each on its own region
 * of a 64×64 texture, with func_78793_a moving the wheel part to 12, 0, 0.
 */
package org.syriro.modulus.client.model.mp;

import org.syriro.modulus.client.model.ModelVehicle;
import org.syriro.modulus.client.tmt.ModelRendererTurbo;

public class ModelMpCar extends ModelVehicle {
    public ModelMpCar() {
        bodyModel = new ModelRendererTurbo[]{new ModelRendererTurbo(this, 0, 0, 64, 64)};
        bodyModel[0].addBox(-16, -8, -8, 32, 8, 16);
        frontWheelModel = new ModelRendererTurbo[]{new ModelRendererTurbo(this, 0, 32, 64, 64)};
        frontWheelModel[0].addBox(-2, -2, -10, 4, 4, 2);
        frontWheelModel[0].func_78793_a(12, 0, 0);
    }
}
