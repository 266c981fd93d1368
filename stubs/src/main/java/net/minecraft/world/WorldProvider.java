// Stand-in for the host's net.minecraft.world.WorldProvider.
package net.minecraft.world;

/** What kind of world a world is; here only its dimension (0, the overworld, unless overridden). */
public abstract class WorldProvider {
    public int getDimension() {
        return 0;
    }
}
