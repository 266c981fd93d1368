// Stand-in for the host's net.minecraft.client.model.ModelPlayer.
package net.minecraft.client.model;

/** The player's biped; slim players have 3 px wide arms. */
public class ModelPlayer extends ModelBiped {
    public ModelPlayer(float inflate, boolean smallArms) {
        super(inflate, smallArms ? 3 : 4);
    }
}
