package org.syriro.modulus.client.model.objects;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBiped;

import org.syriro.modulus.client.tmt.ModelRendererTurbo;

/**
 * Base of the box models worn on a biped (armor), shipped by content packs as classes.
 */
public class TurboBipedBase extends ModelBiped {
    /** Scale the renderers apply before drawing the parts; class loaders may set it after construction. */
    public float modelScale = 1F;

    /** Every part array of the model, for translateAll and flipAll. */
    protected List<ModelRendererTurbo[]> getPartArrays() {
        return new ArrayList<>();
    }

    /** Moves the rotation point of every part by the given amounts. */
    public void translateAll(float x, float y, float z) {
        for (ModelRendererTurbo[] parts : getPartArrays()) {
            TurboBase.translateParts(parts, x, y, z);
        }
    }

    /** Turns every part from the modeller's y-up space into the model space (see TurboBase). */
    public void flipAll() {
        for (ModelRendererTurbo[] parts : getPartArrays()) {
            TurboBase.flipParts(parts);
        }
    }
}
