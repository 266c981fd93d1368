// Stand-in for the host's net.minecraft.entity.player.EntityPlayer.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.internal.FMLNetworkHandler;

/**
 * A player: a game profile (name and UUID), an inventory (its current hotbar slot is the main hand, its armor
 * list the worn items), capabilities (creative mode, walk speed), the open container, dropping items and opening
 * GUIs through the mod's registered {@code IGuiHandler}.
 */
public abstract class EntityPlayer extends EntityLivingBase {
    private final GameProfile gameProfile;

    /** A player named "Player" with a new random UUID. */
    public EntityPlayer(World world) {
        this(world, new GameProfile(UUID.randomUUID(), "Player"));
    }

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.gameProfile = profile;
        if (profile != null && profile.getId() != null) func_184221_a(profile.getId());
        this.field_71071_by = new InventoryPlayer(this);
        this.field_71075_bZ = new PlayerCapabilities();
        this.field_71069_bz = new ContainerPlayer(field_71071_by, !world.field_72995_K, this);
        this.field_71070_bA = this.field_71069_bz;
        func_70105_a(0.6F, 1.8F);
    }

    /** inventoryContainer: the player's own inventory screen's container. */
    public Container field_71069_bz;
    /** openContainer: the container open now (the player's own when no other is open). */
    public Container field_71070_bA;
    /** inventory */
    public InventoryPlayer field_71071_by;
    /** capabilities */
    public PlayerCapabilities field_71075_bZ;
    /** prevCameraYaw */
    public float field_71107_bF;
    /** cameraYaw */
    public float field_71109_bG;

    /** getGameProfile */
    public GameProfile func_146103_bH() {
        return gameProfile;
    }

    /** getName: the profile's name. */
    @Override
    public String func_70005_c_() {
        return gameProfile == null ? "Player" : gameProfile.getName();
    }

    @Override
    public void func_70030_z() {
        super.func_70030_z();
        field_71107_bF = field_71109_bG;
    }

    /** getEyeHeight: a player's eyes are 1.62 above its feet. */
    @Override
    public float func_70047_e() {
        return 1.62F;
    }

    /** getYOffset: a riding player sits 0.35 lower. */
    @Override
    public double func_70033_W() {
        return -0.35D;
    }

    /** isSpectator */
    public boolean func_175149_v() {
        return false;
    }

    /** isCreative */
    public boolean func_184812_l_() {
        return field_71075_bZ.field_75098_d;
    }

    // ---- held and worn items live in the inventory ----

    /** getHeldItem: the main hand is the inventory's current hotbar slot, the off hand its off-hand slot. */
    @Override
    public ItemStack func_184586_b(EnumHand p0) {
        return p0 == EnumHand.MAIN_HAND ? field_71071_by.func_70448_g() : field_71071_by.field_184439_c.get(0);
    }

    /** setHeldItem */
    @Override
    public void func_184611_a(EnumHand p0, ItemStack p1) {
        ItemStack stack = p1 == null ? ItemStack.field_190927_a : p1;
        if (p0 == EnumHand.MAIN_HAND) {
            int slot = field_71071_by.field_70461_c;
            if (slot >= 0 && slot < 9) field_71071_by.field_70462_a.set(slot, stack);
        } else {
            field_71071_by.field_184439_c.set(0, stack);
        }
    }

    /** getItemStackFromSlot: armor from the inventory's armor list (0 feet, 1 legs, 2 chest, 3 head). */
    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot p0) {
        int index = armorIndex(p0);
        return index < 0 ? super.func_184582_a(p0) : field_71071_by.field_70460_b.get(index);
    }

    /** setItemStackToSlot */
    @Override
    public void func_184201_a(EntityEquipmentSlot p0, ItemStack p1) {
        int index = armorIndex(p0);
        if (index < 0) {
            super.func_184201_a(p0, p1);
        } else {
            field_71071_by.field_70460_b.set(index, p1 == null ? ItemStack.field_190927_a : p1);
        }
    }

    private static int armorIndex(EntityEquipmentSlot slot) {
        switch (slot.name()) {
            case "FEET":
                return 0;
            case "LEGS":
                return 1;
            case "CHEST":
                return 2;
            case "HEAD":
                return 3;
            default:
                return -1;
        }
    }

    /**
     * dropItem: throws the stack (nothing if it is empty) from the player's eyes in the look direction, as an
     * EntityItem spawned in the world that cannot be picked up for 40 ticks; p1 marks the player as its thrower.
     */
    public EntityItem func_71019_a(ItemStack p0, boolean p1) {
        if (p0 == null || p0.func_190926_b()) return null;
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3D,
                field_70161_v, p0);
        item.func_174867_a(40);
        if (p1) item.func_145797_a(func_70005_c_());
        Vec3d look = func_70040_Z();
        item.field_70159_w = look.field_72450_a * 0.3D;
        item.field_70181_x = look.field_72448_b * 0.3D + 0.1D;
        item.field_70179_y = look.field_72449_c * 0.3D;
        if (field_70170_p != null) field_70170_p.func_72838_d(item);
        return item;
    }

    /** openGui (Forge): through the GUI handler the mod registered with NetworkRegistry. */
    public void openGui(Object p0, int p1, World p2, int p3, int p4, int p5) {
        FMLNetworkHandler.openGui(this, p0, p1, p2, p3, p4, p5);
    }
}
