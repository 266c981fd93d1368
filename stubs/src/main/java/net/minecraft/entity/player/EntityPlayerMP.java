// Stand-in for the host's net.minecraft.entity.player.EntityPlayerMP.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The server's player. */
public class EntityPlayerMP extends EntityPlayer {
    public EntityPlayerMP(World world) {
        super(world);
    }

    public EntityPlayerMP(World world, GameProfile profile) {
        super(world, profile);
    }

    /** sendContainerToPlayer: there is no client connection to send to here. */
    public void func_71120_a(Container p0) {
    }

    /**
     * copyFrom: this is the new player entity the server makes for p0 after its death (p1 false) or on its return
     * from the End (p1 true); as Forge does, it posts PlayerEvent.Clone.
     */
    public void func_193104_a(EntityPlayerMP p0, boolean p1) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(this, p0, !p1));
    }

    /** getServerWorld: its world, if that is a server world (else null). */
    public WorldServer func_71121_q() {
        return field_70170_p instanceof WorldServer ? (WorldServer) field_70170_p : null;
    }
}
