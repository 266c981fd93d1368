// Stand-in for the host's net.minecraft.world.Explosion.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.Entity;

/**
 * A recorded explosion: who caused it, where, how strong, whether it would set fires and break blocks. It breaks
 * no blocks; {@link World} damages the living entities in reach and lists them in {@link #damaged}.
 */
public class Explosion {
    public final World world;
    /** The entity that caused it (may be null). */
    public final Entity exploder;
    public final double x;
    public final double y;
    public final double z;
    public final float strength;
    /** Whether it would set fires (createExplosion: false). */
    public final boolean flaming;
    /** Whether it would break blocks ("damagesTerrain"). */
    public final boolean smoking;
    /** The entities it hurt, with the damage each took, in the order they were hit. */
    public final List<Entity> damaged = new ArrayList<>();
    public final List<Float> damage = new ArrayList<>();

    public Explosion(World world, Entity exploder, double x, double y, double z, float strength, boolean flaming,
            boolean smoking) {
        this.world = world;
        this.exploder = exploder;
        this.x = x;
        this.y = y;
        this.z = z;
        this.strength = strength;
        this.flaming = flaming;
        this.smoking = smoking;
    }

    @Override
    public String toString() {
        return "Explosion[" + x + ", " + y + ", " + z + ", strength " + strength + ", by " + exploder
                + (flaming ? ", flaming" : "") + (smoking ? ", smoking" : "") + "]";
    }
}
