/*
 * A base entity for driven vehicles. It keeps a synced health, skin and disabled flag, a unit
 * heading vector with a scalar velocity, and a seat array sized from its VehicleType. Each tick it
 * copies the previous coordinates, runs the parent tick, interpolates when func_184186_bw is
 * false, resolves the type once through vehicleInit, applies coasting drag and hands over to
 * onVehicleUpdate, which subclasses replace. Player input goes from onKeyPressed into drive, which
 * sends the action list to the server in a PacketVehicleControl and also applies it locally. The
 * type has to be resolved by the constructor, func_70037_a or readSpawnData before the seat and
 * physics code runs.
 */
package org.syriro.modulus.common.vehicles;

import com.google.gson.Gson;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.util.vector.Vector3f;
import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.common.guns.MDamageSources;
import org.syriro.modulus.common.network.PacketVehicleControl;
import org.syriro.modulus.init.ContentManager;
import org.syriro.modulus.init.ModulusItems;
import org.syriro.modulus.network.PacketSyncVehicleSeats;
import org.syriro.modulus.utility.DataSerializerExtensions;

public abstract class EntityVehicle extends Entity implements IEntityAdditionalSpawnData
{
    /**
     * Registered with a default of 20 in func_70088_a and kept within 0 to type.maxHealth by
     * setHealth.
     */
    protected static final DataParameter<Float> HEALTH = EntityDataManager.<Float> func_187226_a(EntityVehicle.class,
            DataSerializers.field_187193_c);
    /**
     * Synced copy of the skin. The plain skinId field is what writeSpawnData sends.
     */
    protected static final DataParameter<Integer> SKIN_ID = EntityDataManager.<Integer> func_187226_a(EntityVehicle.class,
            DataSerializers.field_187192_b);
    /**
     * Set by onDeath when health reaches zero. It clears input in the tick, makes drive refuse
     * every action list that lacks EXIT, blocks mounting and stops the item drop when a player
     * breaks the vehicle.
     */
    protected static final DataParameter<Boolean> DISABLED = EntityDataManager.<Boolean> func_187226_a(EntityVehicle.class,
            DataSerializers.field_187198_h);

    /**
     * The speed computed where the vehicle is driven, synced so every client can turn the wheels.
     */
    protected static final DataParameter<Double> SERVER_VELOCITY = EntityDataManager.<Double> func_187226_a(EntityVehicle.class,
            DataSerializerExtensions.DOUBLE);

    @Deprecated
    public int animationFrame = 0;

    /**
     * Counts down only while ACCELERATE is held at or above the current gear's limit. It starts at
     * 0, so the first upshift is immediate. After that it is 20, so the next upshift comes on the
     * 21st such tick.
     */
    protected int shiftTimer;

    /**
     * Supplies seats, gear limits, reverse limit, acceleration, wheel yaw, size and max health. It
     * is set by the typed constructor, vehicleInit or reloadVehicle.
     */
    public VehicleType type;

    @Deprecated // Handled internally
    public int skinId = 0;

    @SideOnly(Side.CLIENT)
    @Deprecated
    public Vector3f position;

    /**
     * Heading used for movement, seat placement and the yaw rebuilt in onVehicleUpdate. drive
     * normalises it at the end of every call, and func_70037_a falls back to (0, 0, 1) when it
     * can't be read.
     */
    public Vec3d direction;

    public float prevRotationRoll;
    public float rotationRoll;
    /**
     * pitch and yaw are in radians and only steer aircraft: drive rebuilds the direction of an
     * aircraft from them on every call.
     */
    public float pitch;
    public float yaw;

    /**
     * Interpolation steps still to run. func_180426_a sets it to 10, tickLerp decrements it and
     * func_184200_o may zero it.
     */
    private int lerpSteps;
    private double lerpX;
    private double lerpY;
    private double lerpZ;
    private double lerpYaw;
    private double lerpPitch;

    /**
     * Signed speed along direction, positive forwards and negative in reverse. The default
     * onVehicleUpdate moves velocity / 20 per tick.
     */
    protected double velocity;
    /**
     * Index into type.gearDefinitions. DECELERATE sets it to -1, ACCELERATE puts it back to 0, and
     * the tick resets it to 0 whenever the speed rounds to zero.
     */
    protected int currentGear;
    /**
     * Rises by one per tick in func_70090_H for non-boats and falls by one per tick outside it.
     * Above 45 the vehicle takes drowning damage.
     */
    protected double ticksUnderwater;
    /**
     * Client-side counter in onKeyPressed that limits how often CHANGE_SEAT is sent.
     */
    protected int seatChangeCooldown;
    /**
     * Slot i is the rider of type.seats[i] and null means free. Slot 0 is the driver returned by
     * func_184179_bs. vehicleInit sizes it and handleSetPassengers replaces it.
     */
    protected Entity[] seatingPositions;

    /**
     * Driving input of the controlling passenger, set by PacketVehicleControl on the server and by
     * the client tick handler on the client, read by onVehicleUpdate.
     */
    public boolean throttleUp;
    public boolean throttleDown;
    public boolean moveLeft;
    public boolean moveRight;
    /**
     * When set, the ground physics add a drag of 0.2 per tick on top of the coasting in the tick.
     */
    public boolean autoThrottleDown;

    /**
     * Key into the ContentManager maps. It is saved to NBT and sent in the spawn data, so a loaded
     * or client-side vehicle resolves the same type.
     */
    protected String internalName;

    /**
     * Guards vehicleInit so the seat array and bounding box are built only once.
     */
    protected boolean initialized;

    /**
     * Used when the type isn't known yet; vehicleInit resolves it later from internalName.
     * position is created only when worldIn.field_72995_K is true.
     */
    public EntityVehicle(World worldIn)
    {
        super(worldIn);
        if (worldIn.field_72995_K)
            position = new Vector3f(0, 0, 0);
        direction = new Vec3d(0, 0, 1);
        // With direction (0, 0, 1), acos(0) gives 90 degrees as the starting field_70177_z.
        this.field_70177_z = (float) Math.toDegrees(Math.acos(this.direction.field_72450_a));
        this.field_70156_m = true;
        this.field_70138_W = 1.2F;
        this.field_70158_ak = true;
    }

    public EntityVehicle(VehicleType type, World worldIn)
    {
        this(worldIn);
        this.type = type;
        this.internalName = type.internalName;
        // setHealth clamps against type.maxHealth, so type must be assigned first. Health starts
        // full.
        this.setHealth(type.maxHealth);
    }

    /**
     * Gets called every tick from main Entity class
     */
    @Override
    public void func_70071_h_()
    {
        // The previous coordinates and roll are saved before anything moves the vehicle this tick.
        field_70169_q = field_70165_t;
        field_70167_r = field_70163_u;
        field_70166_s = field_70161_v;
        prevRotationRoll = rotationRoll;

        super.func_70071_h_();

        // Interpolation runs before the physics, so the tick works from the interpolated place.
        tickLerp();

        // Runs every tick on the server once the type is resolved, to players within 150 blocks in
        // the same dimension.
        if (!field_70170_p.field_72995_K && initialized)
            // Sync the seats to nearby clients once the vehicle is initialized
            ExpansiveWeaponry.NETWORK.sendToAllAround(new PacketSyncVehicleSeats(this), new NetworkRegistry.TargetPoint(field_70170_p.field_73011_w.getDimension(), field_70165_t, field_70163_u, field_70161_v, 150D));

        // Returns at once after the first success. If no type can be found it throws, so a
        // typeless vehicle fails here on each tick.
        this.vehicleInit(field_70170_p.field_72995_K);

        // Physics for a vehicle
        if (velocity != 0.0D)
        {
            if (this.func_184179_bs() == null)
                if (velocity > 0.0D)
                {
                    velocity -= 0.5D;
                } else
                {
                    velocity += 1D;
                }
            velocity += velocity > 0.0D ? -0.2D : 0.2D;
        }
        // Math.round snaps anything from -0.5 up to just under 0.5 to a full stop, for example 0.4
        // or -0.5, and drops back to gear 0.
        if (Math.round(velocity) == 0)
        {
            velocity = 0.0D;
            currentGear = 0;
        }

        // A disabled vehicle takes no throttle or steering.
        if (this.isDisabled())
            throttleUp = throttleDown = moveLeft = moveRight = false;

        // The vehicle's own physics for this tick
        this.onVehicleUpdate();
    }

    /**
     * Per-tick physics, called from the tick once the vehicle has its type. Subclasses replace it
     * with their own driving; this default moves along direction at velocity / 20 per tick.
     */
    public void onVehicleUpdate()
    {
        // Runs only when func_184186_bw holds. tickLerp runs only when it doesn't, so a vehicle
        // either simulates or interpolates in a tick, never both.
        if (this.func_184186_bw())
        {
            if (velocity != 0D)
            {
                // A second 0.2 of drag on top of the tick's. Driven at 20, the vehicle drops to
                // 19.8 in the tick and 19.6 here, then moves 19.6 / 20 = 0.98 along direction.
                if (velocity > 0D)
                    velocity -= 0.2F;
                else
                    velocity += 0.2F;
                double v = velocity / 20;
                this.field_70159_w = v * direction.field_72450_a;
                this.field_70181_x = v * direction.field_72448_b;
                this.field_70179_y = v * direction.field_72449_c;
            } else
            {
                this.field_70159_w = 0;
                this.field_70181_x = 0;
                this.field_70179_y = 0;
            }
            // A fixed 1.5 is taken off field_70181_x after the scaling, even at rest, before the
            // move.
            this.field_70181_x -= 1.5D;
            this.func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);

            // Yaw in degrees is rebuilt from direction. For (0, 0, 1): acos(0) is 90, negated to
            // -90, z > 0 gives 360 - (-90) = 450, and the loop brings it down to 90. For (1, 0, 0)
            // it is 0.
            this.field_70177_z = (float) -Math.toDegrees(Math.acos(this.direction.field_72450_a));
            if (this.direction.field_72449_c > 0)
                field_70177_z = 360F - field_70177_z;
            // Only values above 360 are wrapped; negative results are kept as they are.
            while (field_70177_z > 360)
                field_70177_z -= 360F;

            // Boats never add to the counter, but a boat's counter still decays outside
            // func_70090_H. A vehicle that counted to 60 needs 60 ticks outside to return to 0.
            if (this.func_70090_H())
            {
                if (type.getVehicleType() != EnumVehicle.BOAT)
                    ticksUnderwater++;
                // Each tick past 45 deals 1.5 through func_70097_a, where field_76369_e is one of
                // the sources that isn't immune. It stops once the vehicle is disabled.
                if (ticksUnderwater > 45 && !this.isDisabled())
                    func_70097_a(DamageSource.field_76369_e, 1.5F);
            } else if (ticksUnderwater > 0)
                ticksUnderwater--;
        }
    }

    @Override
    public boolean func_70041_e_()
    {
        return false;
    }

    /**
     * Each step covers 1 / lerpSteps of the gap that is left, so the path is linear. From x = 0
     * towards 10 with 10 steps: 0 + 10/10 = 1, then 1 + 9/9 = 2, and so on, reaching 10 on the
     * tenth tick.
     */
    private void tickLerp()
    {
        if (lerpSteps > 0 && !this.func_184186_bw())
        {
            double moveToX = field_70165_t + (lerpX - field_70165_t) / lerpSteps;
            double moveToY = field_70163_u + (lerpY - field_70163_u) / lerpSteps;
            double moveToZ = field_70161_v + (lerpZ - field_70161_v) / lerpSteps;
            double moveToRot = MathHelper.func_76138_g(lerpYaw - field_70177_z);
            field_70177_z = (float) (field_70177_z + moveToRot / lerpSteps);
            field_70125_A = (float) (field_70125_A + (lerpPitch - field_70125_A) / lerpSteps);
            --lerpSteps;
            this.func_70107_b(moveToX, moveToY, moveToZ);
            this.func_70101_b(field_70177_z, field_70125_A);
        }
    }

    /**
     * The heading vector is returned whatever partialTicks is.
     */
    @Override
    public Vec3d func_70676_i(float partialTicks)
    {
        return direction;
    }

    protected void func_180429_a(BlockPos pos, Block blockIn)
    {
    }

    /**
     * Registration order defines the synced parameters. HEALTH holds 20 until the typed
     * constructor or a load sets the real value.
     */
    @Override
    protected void func_70088_a()
    {
        this.field_70180_af.func_187214_a(HEALTH, 20F);
        this.field_70180_af.func_187214_a(SKIN_ID, 0);
        this.field_70180_af.func_187214_a(DISABLED, false);
        this.field_70180_af.func_187214_a(SERVER_VELOCITY, 0.0D);
    }

    @Override
    protected void func_70037_a(@Nonnull NBTTagCompound compound)
    {
        // internalName has to be read before vehicleInit so the type resolves, and the type has to
        // be resolved before setHealth, which clamps against type.maxHealth.
        internalName = compound.func_74779_i("internalName");
        // The direction is stored as Gson JSON of the Vec3d, matching func_70014_b.
        direction = new Gson().fromJson(compound.func_74779_i("Direction"), Vec3d.class);
        skinId = compound.func_74762_e("skinId");

        this.vehicleInit(false);

        this.setHealth(compound.func_74760_g("Health"));
        this.setSkinId(skinId);
        this.setDisabled(compound.func_74767_n("VehicleDisabled"));

        // This check comes after vehicleInit. A direction that can't be read is logged and
        // replaced by (0, 0, 1) without stopping the load.
        if (direction == null)
        {
            ExpansiveWeaponry.LOGGER.error("Vehicle {} failed to load direction", this.toString());
            direction = new Vec3d(0, 0, 1);
        }
    }

    @Override
    protected void func_70014_b(@Nonnull NBTTagCompound compound)
    {
        compound.func_74776_a("Health", this.getHealth());
        compound.func_74778_a("internalName", internalName);
        compound.func_74757_a("VehicleDisabled", this.isDisabled());
        compound.func_74778_a("Direction", new Gson().toJson(this.direction));
        compound.func_74768_a("skinId", this.getSkinId());
    }

    /**
     * The write order, string then int, must match readSpawnData exactly.
     */
    @Override
    public void writeSpawnData(ByteBuf buffer)
    {
        ByteBufUtils.writeUTF8String(buffer, internalName);
        buffer.writeInt(skinId);
    }

    @Override
    public void readSpawnData(ByteBuf buffer)
    {
        // The fields are read in the order writeSpawnData wrote them.
        this.internalName = ByteBufUtils.readUTF8String(buffer);
        this.skinId = buffer.readInt();
        // Resolves the type and seats on the client before its first tick.
        this.vehicleInit(true);
    }

    /**
     * Stores the target position and rotation for client-side interpolation
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void func_180426_a(double x, double y, double z, float yaw, float pitch, int posRotationIncrements, boolean teleport)
    {
        this.lerpX = x;
        this.lerpY = y;
        this.lerpZ = z;
        this.lerpYaw = yaw;
        this.lerpPitch = pitch;
        this.lerpSteps = 10;
    }

    @Override
    public boolean func_90999_ad()
    {
        return false;
    }

    @Override
    public void func_70106_y()
    {
        super.func_70106_y();
    }

    @Override
    public boolean func_70067_L()
    {
        return !this.field_70128_L;
    }

    /**
     * Runs only on the server for a vehicle where field_70128_L is false. A player hitting an
     * empty vehicle removes it and always gets false. Every other cause lowers health unless
     * func_180431_b rejects it. For example, health 10 hit for 15 calls setHealth(-5), which
     * clamps to 0, so onDeath runs.
     */
    @Override
    public boolean func_70097_a(DamageSource cause, float amount)
    {
        if (!this.field_70170_p.field_72995_K && !this.field_70128_L)
        {
            if (cause.func_76364_f() instanceof EntityPlayer && this.func_184188_bt().isEmpty())
            {
                EntityPlayer player = (EntityPlayer) cause.func_76364_f();
                this.func_70106_y(); // Remove the vehicle entity

                // No item when the player's field_75098_d is set or the vehicle is disabled.
                // Either way the method returns false.
                if (!player.field_71075_bZ.field_75098_d && !this.isDisabled())
                {
                    // Get the corresponding vehicle item and drop it on the ground
                    player.func_71019_a(new ItemStack(getVehicleItem()), false);
                    return false;
                } else
                    return false;
            } else
            {
                if (this.func_180431_b(cause))
                    return false;
                else
                {
                    this.setHealth(this.getHealth() - amount);
                    if (this.getHealth() <= 0F)
                        onDeath(cause);
                    // Reports a hit for any positive amount, even when health was already 0.
                    return amount > 0F;
                }
            }
        } else
            return false;
    }

    @Override
    public boolean func_180431_b(DamageSource source)
    {
        // This returns true (immune) for every source except the three listed, so only those
        // ever reduce health in func_70097_a. Drowning is the damage of a vehicle left in water.
        return source != DamageSource.field_76379_h && source != MDamageSources.VEHICLE && source != DamageSource.field_76369_e;
    }

    /**
     * Mounts only on the server, with the main hand, while func_70093_af is false, the vehicle is
     * enabled and the held item isn't the WRENCH. The rider takes the first free seat, so seat 0
     * (the driver) fills first.
     */
    @Override
    public boolean func_184230_a(EntityPlayer player, EnumHand hand)
    {
        if (!this.field_70128_L && !this.field_70170_p.field_72995_K && hand == EnumHand.MAIN_HAND)
        {
            if (!player.func_70093_af() && !this.isDisabled() && player.field_71071_by.func_70448_g().func_77973_b() != ModulusItems.WRENCH)
            {
                if (player.func_184220_m(this))
                {
                    for (int i = 0; i < seatingPositions.length; i++)
                    {
                        if (seatingPositions[i] == null)
                        {
                            seatingPositions[i] = player;
                            return true;
                        }
                    }
                }
                // The click is consumed even if func_184220_m fails. The false paths let other
                // handling, such as the wrench, go ahead.
                return true;
            }
            return false;
        } else
            return false;
    }

    /**
     * True while any slot is null. A type with zero seats never takes passengers.
     */
    @Override
    public boolean func_184219_q(Entity passenger)
    {
        for (Entity seatingPosition : seatingPositions)
            if (seatingPosition == null)
                return true; // Fits into an empty seat
        return false;
    }

    /**
     * Returns null when there are no seats or seat 0 is empty. A rider in seat 1 alone leaves no
     * driver, so the vehicle coasts with the driverless drag.
     */
    public Entity func_184179_bs()
    {
        return seatingPositions.length > 0 ? seatingPositions[0] : null;
    }

    /**
     * Each rider is placed at its seat offset, turned by the heading and doubled. Offset (1, 0, 0)
     * with direction (1, 0, 0) gives rotation 0, so the rider goes to field_70165_t + 2.
     */
    @Override
    public void func_184232_k(Entity passenger)
    {
        if (!this.func_184196_w(passenger))
            return;

        // Find the sitting position depending which seat the passenger
        // is sitting in
        int seatIndex = -1;
        for (int i = 0; i < seatingPositions.length; i++)
        {
            if (seatingPositions[i] == passenger)
            {
                seatIndex = i;
                break;
            }
        }

        // A passenger not yet in the seat array stays where it is.
        if (seatIndex < 0)
        {
            return;
        }

        // Relies on seatingPositions being no longer than type.seats, which vehicleInit sets up by
        // sizing one from the other.
        SeatInfo seatInfo = type.seats[seatIndex];

        Vec3d chairDirection = new Vec3d(seatInfo.xOffset, seatInfo.yOffset, seatInfo.zOffset);

        // Same angle rule as the yaw in onVehicleUpdate but in radians: acos(x), replaced by 2π
        // minus it when z > 0.
        float rotation = (float) Math.acos(this.direction.field_72450_a);
        if (this.direction.field_72449_c > 0)
            rotation = (float) (2 * Math.PI - rotation);
        chairDirection = chairDirection.func_178785_b(rotation);

        passenger.func_70107_b(this.field_70165_t + chairDirection.field_72450_a * 2, this.field_70163_u + chairDirection.field_72448_b * 2, this.field_70161_v + chairDirection.field_72449_c * 2);
    }

    /**
     * tickLerp stops once func_184186_bw holds, so leftover steps would freeze halfway. This jumps
     * straight to the lerp target instead.
     */
    @Override
    protected void func_184200_o(Entity passenger)
    {
        super.func_184200_o(passenger);
        if (this.func_184186_bw() && this.lerpSteps > 0)
        {
            this.lerpSteps = 0;
            this.field_70165_t = this.lerpX;
            this.field_70163_u = this.lerpY;
            this.field_70161_v = this.lerpZ;
            this.field_70177_z = (float) this.lerpYaw;
            this.field_70125_A = (float) this.lerpPitch;
        }
    }

    @Override
    protected void func_184225_p(Entity passenger)
    {
        super.func_184225_p(passenger);
        // However the passenger got off, its seat is free again.
        for (int i = 0; i < seatingPositions.length; i++)
        {
            if (seatingPositions[i] == passenger)
                seatingPositions[i] = null;
        }
    }

    @Override
    public ItemStack getPickedResult(RayTraceResult target)
    {
        // The stack's item comes from getVehicleItem and a fresh tag replaces any existing one.
        ItemStack stack = new ItemStack(getVehicleItem());
        stack.func_77982_d(new NBTTagCompound());
        // The item is looked up in every vehicle content map. The skin is carried in the stack's tag
        // under "skinId".
        stack.func_77978_p().func_74768_a("skinId", this.getSkinId());
        return stack;
    }

    /**
     * setDisabled runs before func_72876_a, so later hits at zero health skip this block.
     * func_72876_a gets the source's entity, the vehicle's coordinates and a strength of 5F.
     */
    public void onDeath(DamageSource cause)
    {
        if (!this.isDisabled())
        {
            this.setDisabled(true);
            field_70170_p.func_72876_a(cause.func_76364_f(), this.field_70165_t, this.field_70163_u, this.field_70161_v, 5F, false);
        }
    }

    public float getHealth()
    {
        return this.field_70180_af.func_187225_a(HEALTH);
    }

    public float getMaxHealth()
    {
        return type.maxHealth;
    }

    /**
     * Clamps into 0 to type.maxHealth. With max 100, 120 is stored as 100 and -5 as 0. Needs type
     * to be set.
     */
    public void setHealth(float health)
    {
        this.field_70180_af.func_187227_b(HEALTH, MathHelper.func_76131_a(health, 0F, this.getMaxHealth()));
    }

    public int getSkinId()
    {
        return this.field_70180_af.func_187225_a(SKIN_ID);
    }

    public void setSkinId(int id)
    {
        this.field_70180_af.func_187227_b(SKIN_ID, id);
    }

    public boolean isDisabled()
    {
        return this.field_70180_af.func_187225_a(DISABLED);
    }

    public void setDisabled(boolean value)
    {
        this.field_70180_af.func_187227_b(DISABLED, value);
    }

    /**
     * This is idempotent. initialized becomes true only after a type is found, the seat array is
     * sized from type.seats and the bounding box is set. Lookup goes by concrete subclass in the
     * order ground, aircraft, boat, tank, helicopter.
     */
    public void vehicleInit(boolean clientSide)
    {
        if (initialized)
            return;

        // Each subclass is paired with one map, so a name found only in a map for another vehicle
        // kind isn't resolved.
        if (type == null && internalName != null)
        {
            if (this instanceof EntityGroundVehicle && ContentManager.VEHICLE_TYPES.containsKey(internalName))
                this.type = ContentManager.VEHICLE_TYPES.get(internalName).type;
            else if (this instanceof EntityAircraft && ContentManager.AIRCRAFT_TYPES.containsKey(internalName))
                this.type = ContentManager.AIRCRAFT_TYPES.get(internalName).type;
            else if (this instanceof EntityBoat && ContentManager.BOAT_TYPES.containsKey(internalName))
                this.type = ContentManager.BOAT_TYPES.get(internalName).type;
            else if (this instanceof EntityTank && ContentManager.TANK_TYPES.containsKey(internalName))
                this.type = ContentManager.TANK_TYPES.get(internalName).type;
            else if (this instanceof EntityHelicopter && ContentManager.HELICOPTER_TYPES.containsKey(internalName))
                this.type = ContentManager.HELICOPTER_TYPES.get(internalName).type;
            else
                ExpansiveWeaponry.LOGGER.error("Could not find vehicle by internal name {}", this.internalName);
        }

        // The exception propagates to whichever caller ran this: the tick, func_70037_a or
        // readSpawnData.
        if (this.type == null)
        {
            ExpansiveWeaponry.LOGGER.error("[{}] Vehicle {} has no type, removing", this.field_70170_p.field_72995_K ? "CLIENT" : "SERVER", this.toString());
            throw new IllegalArgumentException("Vehicle " + this.toString() + " has no type!");
        } else
        {
            // Creates the list to set entity passengers based on the seat count
            seatingPositions = new Entity[type.seats.length];

            // Set the scale of the vehicle to fit it's model
            this.func_70105_a(type.width, type.height);

            // Set last, so a lookup that fails is tried again on the next call.
            initialized = true;
        }

    }

    /**
     * Client input poll. Throttle, steering and handbrake keys count only when the local player
     * sits in seat 0. Exit, fire, seat change and turret actions are collected from any seat.
     */
    @SideOnly(Side.CLIENT)
    public void onKeyPressed()
    {
        List<VehicleAction> currentActions = new ArrayList<VehicleAction>();

        if (this.func_184179_bs() == Minecraft.func_71410_x().field_71439_g)
        {
            if (Keyboard.isKeyDown(Keyboard.KEY_W))
            {
                currentActions.add(VehicleAction.ACCELERATE);
            }
            if (Keyboard.isKeyDown(Keyboard.KEY_S))
            {
                currentActions.add(VehicleAction.DECELERATE);
            }
            if (Keyboard.isKeyDown(Keyboard.KEY_A))
            {
                currentActions.add(VehicleAction.LEFT);
            }
            if (Keyboard.isKeyDown(Keyboard.KEY_D))
            {
                currentActions.add(VehicleAction.RIGHT);
            }
            if (Keyboard.isKeyDown(Keyboard.KEY_SPACE))
            {
                currentActions.add(VehicleAction.HANDBRAKE);
            }
        }

        if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT))
        {
            currentActions.add(VehicleAction.EXIT);
        }

        if (Mouse.isButtonDown(0))
        {
            currentActions.add(VehicleAction.PRIMARY);
        }

        // After a change the counter restarts at 0 and must pass 5, so holding N changes seat on
        // every 7th call.
        if (Keyboard.isKeyDown(Keyboard.KEY_N) && seatChangeCooldown > 5)
        {
            currentActions.add(VehicleAction.CHANGE_SEAT);
            seatChangeCooldown = 0;
        } else
        {
            seatChangeCooldown++;
        }

        // Mouse.getDWheel gives the wheel movement since its previous call: positive raises the
        // turret, negative lowers it.
        int mouse = Mouse.getDWheel();
        if (mouse > 0)
        {
            currentActions.add(VehicleAction.RAISE_TURRET);
        } else if (mouse < 0)
        {
            currentActions.add(VehicleAction.LOWER_TURRET);
        }

        // Check for current actions
        this.drive(currentActions, Minecraft.func_71410_x().field_71439_g);
    }

    /**
     * Runs on both sides. The client sends the list to the server and applies it at once; the
     * server applies the list carried by the packet. On a disabled vehicle the list goes through
     * only if it holds EXIT.
     */
    public void drive(List<VehicleAction> actions, @Nullable EntityLivingBase entity)
    {
        if (isDisabled() && !actions.contains(VehicleAction.EXIT))
        {
            if (field_70170_p.field_72995_K)
                Minecraft.func_71410_x().field_71456_v.func_175188_a(new TextComponentString(TextFormatting.RED + "Vehicle Disabled!"), false);
            return;
        }

        if (this.field_70170_p.field_72995_K)
        {
            ExpansiveWeaponry.NETWORK.sendToServer(new PacketVehicleControl(actions, this));
        }

        // Reduces the sensitivity and forces the motion to slow down when the
        // entity is reversing
        double angle = (10 * this.velocity) / ((velocity > 0) ? type.gearDefinitions[type.gearDefinitions.length - 1] : type.maxReverse);
        if (this.velocity == 0 && type.getVehicleType() == EnumVehicle.TANK)
            angle = 2.5D; // Lets tanks turn while standing still

        for (VehicleAction action : actions)
        {
            // Code loop for an action
            switch (action)
            {
                // ACCELERATE: a reverse gear goes back to 0. Below the gear limit the gain is
                // acceleration / sqrt(velocity) once above 1: acceleration 2 at velocity 4 adds 1,
                // and at 0.5 it adds the full 2. A held HANDBRAKE blocks all of it.
                case ACCELERATE: {
                    if (this.currentGear < 0)
                        this.currentGear = 0;
                    if (!actions.contains(VehicleAction.HANDBRAKE))
                        if (velocity < type.gearDefinitions[currentGear])
                        {
                            velocity += ((velocity > 1) ? 1 / Math.sqrt(velocity) : 1) * type.acceleration;
                        } else if (currentGear < type.gearDefinitions.length - 1)
                        {
                            if (shiftTimer <= 0)
                            {
                                currentGear++;
                                shiftTimer = 20;
                            } else
                                shiftTimer--;
                        }
                }
                break;
                // DECELERATE: at velocity 16 it takes off 1 / 4 = 0.25, at 1 or below a whole 1,
                // so 0.5 becomes -0.5. The check comes before the step, so with maxReverse 5, -4.5
                // can reach -5.5.
                case DECELERATE: {
                    this.currentGear = -1;
                    if (velocity > -type.maxReverse)
                        velocity -= (velocity > 1) ? 1 / Math.sqrt(velocity) : 1;
                }
                break;
                // LEFT and RIGHT tilt pitch by one degree on aircraft and turn direction by the
                // speed-based angle on everything else. Ground vehicles set the wheels to full
                // lock only when the other key isn't also held.
                case LEFT: {
                    if (type.getVehicleType() == EnumVehicle.AIRCRAFT)
                    {
                        this.pitch += Math.toRadians(1);
                    } else
                    {
                        direction = direction.func_178785_b((float) (angle / 180 * Math.PI));
                        if (this instanceof EntityGroundVehicle && !actions.contains(VehicleAction.RIGHT))
                            ((EntityGroundVehicle) this).setWheelsYaw(-type.maxWheelYaw);
                    }
                }
                break;
                case RIGHT: {
                    if (type.getVehicleType() == EnumVehicle.AIRCRAFT)
                    {
                        this.pitch -= Math.toRadians(1);
                    } else
                    {
                        direction = direction.func_178785_b((float) (-angle / 180 * Math.PI));
                        if (this instanceof EntityGroundVehicle && !actions.contains(VehicleAction.LEFT))
                            ((EntityGroundVehicle) this).setWheelsYaw(type.maxWheelYaw);
                    }
                }
                break;
                // UP and DOWN change the aircraft yaw by one degree in radians. It takes effect
                // through the rebuild after the loop.
                case UP: {
                    this.yaw += Math.toRadians(1);
                }
                break;
                case DOWN: {
                    this.yaw -= Math.toRadians(1);
                }
                break;
                // The handbrake
                case HANDBRAKE: {
                    angle *= 2;
                    if (velocity > 0)
                        velocity -= 0.6D;
                    else if (velocity < 0) velocity = 0;
                    if (actions.contains(VehicleAction.RIGHT) && !actions.contains(VehicleAction.LEFT))
                    {
                        // Handbrake turning
                        direction = direction.func_178785_b((float) (-angle / 180 * Math.PI));
                    } else if (actions.contains(VehicleAction.LEFT) && !actions.contains(VehicleAction.RIGHT))
                    {
                        // Handbrake turning
                        direction = direction.func_178785_b((float) (angle / 180 * Math.PI));
                    }
                }
                break;
                // Only the server dismounts, and only a rider of an EntityVehicle. The first seat
                // holding that rider is freed.
                case EXIT: {
                    if (!field_70170_p.field_72995_K)
                    {
                        if (entity != null && entity.func_184187_bx() instanceof EntityVehicle)
                        {
                            entity.func_184210_p();

                            for (int i = 0; i < seatingPositions.length; i++)
                            {
                                if (seatingPositions[i] == entity)
                                {
                                    seatingPositions[i] = null;
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
                // Runs on both sides so the client sees the move at once. The server then
                // broadcasts the seats to correct any mismatch.
                case CHANGE_SEAT: {
                    if (entity != null && entity.func_184187_bx() instanceof EntityVehicle)
                    {
                        int index = -1;
                        for (int i = 0; i < seatingPositions.length; i++)
                        {
                            if (seatingPositions[i] == entity)
                            {
                                index = i;
                                seatingPositions[i] = null;
                                break;
                            }
                        }
                        if (index == -1)
                        {
                            ExpansiveWeaponry.LOGGER.error("Could not find passenger in seating position array, {}", this.toString());
                            // This return leaves drive entirely, skipping the wheel straightening
                            // and the normalisation below.
                            return;
                        }

                        ExpansiveWeaponry.LOGGER.info("[{}]: Passenger: " + entity + "; seat index: " + index, field_70170_p.field_72995_K ? "CLIENT" : "SERVER");

                        // The search starts at the next seat and wraps around. The old seat has
                        // already been cleared, so it is the last one tried and the rider keeps it
                        // when no other seat is free.
                        if (++index > type.seats.length - 1)
                            index = 0;

                        for (int n = 0; n < seatingPositions.length; n++)
                        {
                            int i = (index + n) % seatingPositions.length;
                            if (seatingPositions[i] == null)
                            {
                                seatingPositions[i] = entity;
                                break;
                            }
                        }

                        if (!field_70170_p.field_72995_K)
                            ExpansiveWeaponry.NETWORK.sendToAllAround(new PacketSyncVehicleSeats(this), new NetworkRegistry.TargetPoint(field_70170_p.field_73011_w.getDimension(), field_70165_t, field_70163_u, field_70161_v, 150D));
                    }
                }
                break;
                default:
                    break;
            }
        }

        // straighten wheels
        if ((this instanceof EntityGroundVehicle && !actions.contains(VehicleAction.LEFT) && !actions.contains(VehicleAction.RIGHT)) || (this instanceof EntityGroundVehicle && actions.contains(VehicleAction.LEFT) && actions.contains(VehicleAction.RIGHT)))
        {
            ((EntityGroundVehicle) this).setWheelsYaw(0);
        }

        // For aircraft the heading is rebuilt on every call from (1, 0, 0), turned by yaw and then
        // by pitch, so any direction change made earlier in this call is replaced.
        if (type.getVehicleType() == EnumVehicle.AIRCRAFT)
        {
            direction = new Vec3d(1, 0, 0);
            direction = direction.func_178785_b(yaw);
            direction = direction.func_178789_a(pitch);
        }

        // Keeps direction at unit length, so velocity / 20 is the distance per tick and acos in
        // the yaw and seat code gets an x within -1 to 1, where it is defined.
        direction = direction.func_72432_b();
    }

    public double getVelocity()
    {
        return velocity;
    }

    public int getCurrentGear()
    {
        return currentGear;
    }

    public void setVelocity(double velocity)
    {
        this.velocity = velocity;
    }

    public void setDirection(Vec3d direction)
    {
        this.direction = direction;
    }

    public double getServerVelocity()
    {
        return this.field_70180_af.func_187225_a(SERVER_VELOCITY);
    }

    public void setServerVelocity(double velocity)
    {
        this.field_70180_af.func_187227_b(SERVER_VELOCITY, velocity);
    }

    /**
     * Turns the vehicle to the yaw. direction is turned with it (x = -sin, z = cos of the yaw, the
     * facing the ground physics rebuild the yaw from), so the yaw survives the next tick.
     */
    public void setRotationYaw(float yaw)
    {
        this.field_70177_z = yaw;
        this.field_70126_B = yaw;
        // 0.017453292 converts degrees to radians. Yaw 0 gives direction (0, 0, 1).
        this.direction = new Vec3d(-MathHelper.func_76126_a(yaw * 0.017453292F), 0, MathHelper.func_76134_b(yaw * 0.017453292F));
    }

    /**
     * The item of this vehicle, from whichever content map holds its type.
     */
    @Nullable
    private Item getVehicleItem()
    {
        // Search order is VEHICLE, TANK, BOAT, AIRCRAFT, HELICOPTER, and the first hit wins
        // whatever the subclass. Returns null when no map has the name.
        Item item = ContentManager.VEHICLE_TYPES.get(internalName);
        if (item == null)
            item = ContentManager.TANK_TYPES.get(internalName);
        if (item == null)
            item = ContentManager.BOAT_TYPES.get(internalName);
        if (item == null)
            item = ContentManager.AIRCRAFT_TYPES.get(internalName);
        if (item == null)
            item = ContentManager.HELICOPTER_TYPES.get(internalName);
        return item;
    }

    public void reloadVehicle()
    {
        // The vehicle, tank and helicopter maps are searched. An unknown name leaves type unchanged, and
        // the seat array is not resized.
        ItemVehicle item = ContentManager.VEHICLE_TYPES.get(this.internalName);
        if (item == null)
            item = ContentManager.TANK_TYPES.get(this.internalName);
        if (item == null)
            item = ContentManager.HELICOPTER_TYPES.get(this.internalName);
        if (item == null)
            return;
        // Neither health nor the bounding box is adjusted to the new type here. Health keeps its
        // old value until the next setHealth.
        this.type = item.type;
    }

    public Entity[] getSeatingPositions()
    {
        // The live array itself is returned, so writes through it change the seats.
        return this.seatingPositions;
    }

    /**
     * Builds a fresh array the length of the id list. Negative ids leave a seat empty, and so does
     * an id for which func_73045_a finds nothing. For example, [12, -1] puts entity 12 in seat 0
     * and leaves seat 1 free.
     */
    public void handleSetPassengers(int[] passengerIds)
    {
        this.seatingPositions = new Entity[passengerIds.length];
        for (int i = 0; i < passengerIds.length; i++)
        {
            int passengerID = passengerIds[i];
            if (passengerID >= 0)
            {
                Entity passenger = field_70170_p.func_73045_a(passengerID);
                if (passenger != null)
                    this.seatingPositions[i] = passenger;
            }
        }
    }

    public int getLerpSteps()
    {
        return this.lerpSteps;
    }
}
