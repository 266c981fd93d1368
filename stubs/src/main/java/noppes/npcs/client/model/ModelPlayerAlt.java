// Stand-in for the host's noppes.npcs.client.model.ModelPlayerAlt.
package noppes.npcs.client.model;

import net.minecraft.client.model.ModelBiped;

public class ModelPlayerAlt extends ModelBiped {
}
