/*
 * Builds a three-box helper model on a 128 by 128 texture. The constructor sizes the part array,
 * fills it, then applies the inherited translate and flip to every part.
 */
package org.syriro.modulus.client.model;

import org.syriro.modulus.client.tmt.ModelRendererTurbo;

public class RotateTool extends ModelRotateTool {
    /**
     * Field initializers run before the constructor body, so these sizes are set before
     * initRotateToolModel passes them to each box.
     */
    int textureX = 128;
    int textureY = 128;

    public RotateTool() {
        // Array size must match the three boxes created in initRotateToolModel.
        rotateToolModel = new ModelRendererTurbo[3];
        initRotateToolModel();

        translateAll(0, 0, 0);
        flipAll();
    }

    private void initRotateToolModel() {
        rotateToolModel[0] = new ModelRendererTurbo(this, 1, 1, textureX, textureY); // Box 0
        rotateToolModel[1] = new ModelRendererTurbo(this, 25, 1, textureX, textureY); // Box 1
        rotateToolModel[2] = new ModelRendererTurbo(this, 1, 17, textureX, textureY); // Box 2

        rotateToolModel[0].addShapeBox(0, 0, 0, 1, 1, 9, 0, 0, 0, 33, 0, 0, 33, 0, 0, 24, 0, 0, 24, 0, 0, 33, 0, 0, 33, 0, 0, 24, 0, 0, 24); // Box 0
        rotateToolModel[0].func_78793_a(-0.5F, -0.5F, 0F);
        rotateToolModel[1].addShapeBox(0, 0, 0, 1, 5, 9, 0, 0, 87, 0.5F, 0, 87, 0.5F, 0, 87, -8.5F, 0, 87, -8.5F, 0, 60, 0.5F, 0, 60, 0.5F, 0, 60, -8.5F, 0, 60, -8.5F); // Box 1
        rotateToolModel[1].func_78793_a(-0.5F, -0.5F, 0F);
        rotateToolModel[2].addShapeBox(0, 0, 0, 53, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0); // Box 2
        // Offsets of -0.5 and -26.5 are half the box sizes of 1 and 53, centring those axes on the
        // model origin.
        rotateToolModel[2].func_78793_a(-26.5F, -0.5F, -0.5F);
    }
}
