package org.syriro.modulus.utility.flan;

/**
 * Information about a model of a Flan's Mod content pack that is applied when its class is loaded.
 */
public class InfoTypeFlans {
    /**
     * The scale written into the model's modelScale field.
     */
    public float modelScale = 1.0F;

    public InfoTypeFlans() {
    }

    public InfoTypeFlans(float modelScale) {
        this.modelScale = modelScale;
    }
}
