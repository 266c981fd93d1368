package org.syriro.modulus.client.model;

import java.util.List;

import org.syriro.modulus.client.model.objects.TurboBase;
import org.syriro.modulus.client.tmt.ModelRendererTurbo;

/**
 * Box model of the pivot gizmo drawn by the renderers while the rotation helper is on.
 */
public abstract class ModelRotateTool extends TurboBase {
    public ModelRendererTurbo[] rotateToolModel = new ModelRendererTurbo[0];

    @Override
    protected List<ModelRendererTurbo[]> getPartArrays() {
        List<ModelRendererTurbo[]> arrays = super.getPartArrays();
        arrays.add(rotateToolModel);
        return arrays;
    }

    public void renderRotateTool(float scale) {
        renderParts(rotateToolModel, scale);
    }
}
