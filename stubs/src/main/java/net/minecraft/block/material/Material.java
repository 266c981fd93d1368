// Stand-in for the host's net.minecraft.block.material.Material.
package net.minecraft.block.material;

/** What a block is made of. Liquids are not solid: entities and ray traces pass through them. */
public class Material {
    /** AIR: the material of an empty position. */
    public static final Material field_151579_a = new Material("air", false, false);
    /** ROCK */
    public static final Material field_151576_e = new Material("rock", false, true);
    /** WATER */
    public static final Material field_151586_h = new Material("water", true, false);
    /** IRON */
    public static final Material field_151573_f = new Material("iron", false, true);
    /** GLASS */
    public static Material field_151592_s = new Material("glass", false, true);

    private final String name;
    private final boolean liquid;
    private final boolean solid;

    public Material(String name, boolean liquid, boolean solid) {
        this.name = name;
        this.liquid = liquid;
        this.solid = solid;
    }

    /** isLiquid */
    public boolean func_76224_d() {
        return liquid;
    }

    /** isSolid */
    public boolean func_76220_a() {
        return solid;
    }

    @Override
    public String toString() {
        return "Material[" + name + "]";
    }
}
