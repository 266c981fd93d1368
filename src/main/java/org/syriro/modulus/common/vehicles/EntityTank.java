/*
 * Tank variant of the ground vehicle. Driving comes from EntityGroundVehicle, which gives tanks a
 * minimum turn angle and full grip. This class adds turret yaw, barrel angle and a fire delay
 * timer, held as entries in the entity's EntityDataManager. Each tick the fire delay counts down
 * while func_184179_bs returns someone, and the turret yaw follows that entity's field_70177_z.
 * Barrel angle and turret yaw are written to and read from NBT, and func_70676_i builds its vector
 * from them.
 */
package org.syriro.modulus.common.vehicles;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import org.syriro.modulus.init.ContentManager;

public class EntityTank extends EntityGroundVehicle {
    /**
     * The same object as type, cast to TankType; set in the positional constructor and again in
     * vehicleInit.
     */
    public TankType tankType;

    // Turret and firing related
    protected static final DataParameter<Integer> FIRE_DELAY_TIMER = EntityDataManager
            .func_187226_a(EntityTank.class, DataSerializers.field_187192_b);
    protected static final DataParameter<Float> BARREL_ANGLE = EntityDataManager
            .func_187226_a(EntityTank.class, DataSerializers.field_187193_c);
    protected static final DataParameter<Float> TURRET_YAW = EntityDataManager
            .func_187226_a(EntityTank.class, DataSerializers.field_187193_c);

    public EntityTank(World worldIn) {
        super(worldIn);
    }

    public EntityTank(double posX, double posY, double posZ, TankType type, World worldIn) {
        super(posX, posY, posZ, type, worldIn);
        this.tankType = type;
        // A new tank's fire delay starts from type.fireDelay rather than 0.
        this.setFireDelayTimer(type.fireDelay);
    }

    @Override
    protected void func_70088_a() {
        // The superclass registers its entries first; these three are then added with defaults of
        // 0.
        super.func_70088_a();
        this.field_70180_af.func_187214_a(BARREL_ANGLE, 0.0F);
        this.field_70180_af.func_187214_a(TURRET_YAW, 0.0F);
        this.field_70180_af.func_187214_a(FIRE_DELAY_TIMER, 0);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // The delay counts down only while func_184179_bs is non-null, and stops at 0.
        if (this.getFireDelayTimer() > 0 && this.func_184179_bs() != null) {
            this.setFireDelayTimer(this.getFireDelayTimer() - 1);
        }

        // Every tick the turret yaw is set to the field_70177_z of that same entity.
        if (this.func_184179_bs() != null) this.setTurretYaw(this.func_184179_bs().field_70177_z);
    }

    @Override
    public void vehicleInit(boolean isRemote) {
        super.vehicleInit(isRemote);
        // Re-derives tankType from type, so tanks made by the World-only constructor, which never
        // sets it, have it too.
        this.tankType = (TankType) this.type;
    }

    @Override
    public ItemStack getPickedResult(RayTraceResult target) {
        // The item comes from TANK_TYPES by internalName, and getSkinId() is stored under the
        // "skinId" key.
        ItemStack stack = new ItemStack(ContentManager.TANK_TYPES.get(this.internalName));
        stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74768_a("skinId", this.getSkinId());
        return stack;
    }

    @Override
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) {
        // Each interaction adds 10 to the fire delay before the superclass handles it; e.g. a
        // timer at 0 becomes 10.
        this.setFireDelayTimer(this.getFireDelayTimer() + 10);
        return super.func_184230_a(player, hand);
    }

    @Override
    protected void func_70014_b(@Nonnull NBTTagCompound compound) {
        super.func_70014_b(compound);

        // Only barrel angle and turret yaw are written; the fire delay timer is not.
        compound.func_74776_a("BarrelAngle", this.getBarrelAngle());
        compound.func_74776_a("TurretYaw", this.getTurretYaw());
    }

    @Override
    protected void func_70037_a(@Nonnull NBTTagCompound compound) {
        super.func_70037_a(compound);

        // Read back under the same keys that func_70014_b writes.
        this.setBarrelAngle(compound.func_74760_g("BarrelAngle"));
        this.setTurretYaw(compound.func_74760_g("TurretYaw"));
    }

    public float getBarrelAngle() {
        return this.field_70180_af.func_187225_a(BARREL_ANGLE);
    }

    public void setBarrelAngle(float angle) {
        this.field_70180_af.func_187227_b(BARREL_ANGLE, angle);
    }

    public float getTurretYaw() {
        return this.field_70180_af.func_187225_a(TURRET_YAW);
    }

    public void setTurretYaw(float turretYaw) {
        this.field_70180_af.func_187227_b(TURRET_YAW, turretYaw);
    }

    public int getFireDelayTimer() {
        return this.field_70180_af.func_187225_a(FIRE_DELAY_TIMER);
    }

    public void setFireDelayTimer(int timer) {
        this.field_70180_af.func_187227_b(FIRE_DELAY_TIMER, timer);
    }

    /**
     * The tank looks, and so fires, along its gun: the turret yaw, raised by the barrel angle.
     */
    @Override
    public Vec3d func_70676_i(float partialTicks) {
        // 0.017453292 is pi/180, turning the stored degrees into radians.
        float yaw = this.getTurretYaw() * 0.017453292F;
        float pitch = this.getBarrelAngle() * 0.017453292F;
        return new Vec3d(-MathHelper.func_76126_a(yaw) * MathHelper.func_76134_b(pitch), MathHelper.func_76126_a(pitch),
                MathHelper.func_76134_b(yaw) * MathHelper.func_76134_b(pitch));
    }

    /**
     * Setting the vehicle's yaw also points the turret the same way.
     */
    @Override
    public void setRotationYaw(float yaw) {
        super.setRotationYaw(yaw);
        this.setTurretYaw(yaw);
    }
}
