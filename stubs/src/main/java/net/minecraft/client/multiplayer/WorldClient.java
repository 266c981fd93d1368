// Stand-in for the host's net.minecraft.client.multiplayer.WorldClient.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

/** The client's own world (isRemote is true). */
public class WorldClient extends World {
    public WorldClient() {
        super(true);
    }
}
