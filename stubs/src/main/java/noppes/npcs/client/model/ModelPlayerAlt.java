// Stand-in for the host's noppes.npcs.client.model.ModelPlayerAlt.
package noppes.npcs.client.model;

import net.minecraft.client.model.ModelPlayer;

/** The player-shaped model Custom NPCs draws its NPCs with. */
public class ModelPlayerAlt extends ModelPlayer {
    public ModelPlayerAlt(float scale, boolean slim) {
        super(scale, slim);
    }
}
