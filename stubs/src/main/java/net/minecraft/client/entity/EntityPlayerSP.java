// Stand-in for the host's net.minecraft.client.entity.EntityPlayerSP.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.World;

/** The client's own player. */
public class EntityPlayerSP extends AbstractClientPlayer {
    public EntityPlayerSP(World world) {
        super(world);
    }

    public EntityPlayerSP(World world, GameProfile profile) {
        super(world, profile);
    }
}
