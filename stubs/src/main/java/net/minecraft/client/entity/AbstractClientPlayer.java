// Stand-in for the host's net.minecraft.client.entity.AbstractClientPlayer.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.World;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

/** A player as the client sees it; no skin is downloaded, so every player wears the default one. */
public abstract class AbstractClientPlayer extends EntityPlayer {
    private static final ResourceLocation DEFAULT_SKIN = new ResourceLocation("textures/entity/steve.png");

    public AbstractClientPlayer(World world) {
        super(world);
    }

    public AbstractClientPlayer(World world, GameProfile profile) {
        super(world, profile);
    }

    public ResourceLocation func_110306_p() {
        return DEFAULT_SKIN;
    }
}
