// Stand-in for the host's net.minecraft.entity.player.PlayerCapabilities.
package net.minecraft.entity.player;

/** What a player may do: creative mode, and how fast it walks (0.1 by default). */
public class PlayerCapabilities {
    /** isCreativeMode */
    public boolean field_75098_d;
    private float walkSpeed = 0.1F;

    /** getWalkSpeed */
    public float func_75094_b() {
        return walkSpeed;
    }

    /** setPlayerWalkSpeed */
    public void func_82877_b(float p0) {
        walkSpeed = p0;
    }
}
