package org.syriro.modulus.client.model.objects;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;

import org.syriro.modulus.client.tmt.ModelRendererTurbo;

/**
 * Base of the box models (ModelRendererTurbo parts) that content packs ship as classes. A pack model
 * fills its part arrays in its constructor and usually ends with translateAll and flipAll.
 */
public class TurboBase extends ModelBase {
    /** Scale the renderers apply before drawing the parts; class loaders may set it after construction. */
    public float modelScale = 1F;

    public ModelRendererTurbo[] bodyModel = new ModelRendererTurbo[0];

    /** Draws the model at the usual model scale of 1/16 block per pixel. */
    public void render() {
        render(0.0625F);
    }

    public void render(float scale) {
        renderParts(bodyModel, scale);
    }

    /** Draws every part of the array; a null array or part is skipped. */
    public static void renderParts(ModelRendererTurbo[] parts, float scale) {
        if (parts == null) {
            return;
        }
        for (ModelRendererTurbo part : parts) {
            if (part != null) {
                part.render(scale);
            }
        }
    }

    /**
     * Every part array of the model. Subclasses with more arrays add theirs, so translateAll and
     * flipAll reach them.
     */
    protected List<ModelRendererTurbo[]> getPartArrays() {
        List<ModelRendererTurbo[]> arrays = new ArrayList<>();
        arrays.add(bodyModel);
        return arrays;
    }

    /** Moves the rotation point of every part by the given amounts. */
    public void translateAll(float x, float y, float z) {
        for (ModelRendererTurbo[] parts : getPartArrays()) {
            translateParts(parts, x, y, z);
        }
    }

    /**
     * Turns every part from the modeller's y-up space into the model space, which has y pointing
     * down and z pointing back: the shapes and rotation points are mirrored on y and z.
     */
    public void flipAll() {
        for (ModelRendererTurbo[] parts : getPartArrays()) {
            flipParts(parts);
        }
    }

    public static void translateParts(ModelRendererTurbo[] parts, float x, float y, float z) {
        if (parts == null) {
            return;
        }
        for (ModelRendererTurbo part : parts) {
            if (part != null) {
                part.func_78793_a(part.field_78800_c + x, part.field_78797_d + y, part.field_78798_e + z);
            }
        }
    }

    public static void flipParts(ModelRendererTurbo[] parts) {
        if (parts == null) {
            return;
        }
        for (ModelRendererTurbo part : parts) {
            if (part != null) {
                part.doMirror(false, true, true);
                part.func_78793_a(part.field_78800_c, -part.field_78797_d, -part.field_78798_e);
            }
        }
    }
}
