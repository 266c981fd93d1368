// Stand-in for the host's net.minecraft.entity.EntityLivingBase.
package net.minecraft.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Random;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/** A living entity: health (20 at most by default), damage taken, worn and held items, a head rotation. */
public abstract class EntityLivingBase extends Entity {
    private float health;
    private DamageSource lastDamageSource;
    private final Map<EntityEquipmentSlot, ItemStack> armor = new EnumMap<>(EntityEquipmentSlot.class);
    private ItemStack mainHand = ItemStack.field_190927_a;
    private ItemStack offHand = ItemStack.field_190927_a;

    public EntityLivingBase(World world) {
        super(world);
        this.health = func_110138_aP();
    }

    /** cameraPitch */
    public float field_70726_aT;
    /** prevCameraPitch */
    public float field_70727_aS;
    /** prevRotationYawHead */
    public float field_70758_at;
    /** rotationYawHead */
    public float field_70759_as;
    /** hurtTime: 10 after a hit, counting down each update. */
    public int field_70737_aN;

    @Override
    protected void func_70088_a() {
    }

    /** readEntityFromNBT: Health. */
    @Override
    protected void func_70037_a(NBTTagCompound p0) {
        if (p0.func_74764_b("Health")) func_70606_j(p0.func_74760_g("Health"));
    }

    /** writeEntityToNBT: Health. */
    @Override
    protected void func_70014_b(NBTTagCompound p0) {
        p0.func_74776_a("Health", func_110143_aJ());
    }

    /** onEntityUpdate: also keeps the previous head yaw and camera pitch, and counts the hurt time down. */
    @Override
    public void func_70030_z() {
        super.func_70030_z();
        field_70758_at = field_70759_as;
        field_70727_aS = field_70726_aT;
        if (field_70737_aN > 0) field_70737_aN--;
    }

    /** getMaxHealth */
    public float func_110138_aP() {
        return 20.0F;
    }

    /** getHealth */
    public float func_110143_aJ() {
        return health;
    }

    /** setHealth: kept within 0 and the max health. */
    public void func_70606_j(float p0) {
        health = Math.max(0.0F, Math.min(p0, func_110138_aP()));
    }

    /** heal: adds to the health of a living entity. */
    public void func_70691_i(float p0) {
        if (func_110143_aJ() > 0.0F) func_70606_j(func_110143_aJ() + p0);
    }

    /** isEntityAlive */
    @Override
    public boolean func_70089_S() {
        return !field_70128_L && func_110143_aJ() > 0.0F;
    }

    /** canBeCollidedWith: while alive. */
    @Override
    public boolean func_70067_L() {
        return !field_70128_L;
    }

    /**
     * attackEntityFrom: on the server, a living entity that is not invulnerable to the source loses the amount
     * (health stops at 0, and at 0 it is dead); records the source and sets the hurt time. True if it was hurt.
     */
    @Override
    public boolean func_70097_a(DamageSource p0, float p1) {
        if (field_70170_p != null && field_70170_p.field_72995_K) return false;
        if (func_180431_b(p0) || field_70128_L || func_110143_aJ() <= 0.0F) return false;
        lastDamageSource = p0;
        field_70737_aN = 10;
        func_70606_j(func_110143_aJ() - p1);
        if (func_110143_aJ() <= 0.0F) func_70106_y();
        return true;
    }

    /** getLastDamageSource */
    public DamageSource func_189748_bU() {
        return lastDamageSource;
    }

    /** getRNG */
    public Random func_70681_au() {
        return field_70146_Z;
    }

    /** getItemStackFromSlot */
    public ItemStack func_184582_a(EntityEquipmentSlot p0) {
        ItemStack stack = armor.get(p0);
        return stack == null ? ItemStack.field_190927_a : stack;
    }

    /** setItemStackToSlot */
    public void func_184201_a(EntityEquipmentSlot p0, ItemStack p1) {
        armor.put(p0, p1 == null ? ItemStack.field_190927_a : p1);
    }

    /** getHeldItem */
    public ItemStack func_184586_b(EnumHand p0) {
        return p0 == EnumHand.MAIN_HAND ? mainHand : offHand;
    }

    /** setHeldItem */
    public void func_184611_a(EnumHand p0, ItemStack p1) {
        ItemStack stack = p1 == null ? ItemStack.field_190927_a : p1;
        if (p0 == EnumHand.MAIN_HAND) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    /** getHeldItemMainhand */
    public ItemStack func_184614_ca() {
        return func_184586_b(EnumHand.MAIN_HAND);
    }
}
