/*
 * Flies a helicopter each tick. onVehicleUpdate copies the driver's negated yaw and pitch, moves a
 * throttle capped by type.maxVelocity, and builds liftVector from the vehicle's heading and the
 * throttle plus a fixed downward gravity vector. Above 70% throttle a sideways strafe vector is
 * added or subtracted. The roll comes from the strafe-to-gravity ratio, and the result goes to
 * func_70091_d. func_184232_k places each passenger at its type seat offset, turned by the same
 * heading that getVecFromEntity supplies.
 */
package org.syriro.modulus.common.vehicles;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import org.syriro.modulus.init.ContentManager;

public class EntityHelicopter extends EntityVehicle {
    /**
     * Moved in 0.1 steps that stop once past 0 or getMaxThrottle, so it may overshoot either bound
     * by less than one step; it scales liftVector.
     */
    protected double throttle;
    /**
     * Both vectors keep their values from the latest onVehicleUpdate.
     */
    public Vec3d liftVector = Vec3d.field_186680_a;
    public Vec3d strafeVector = Vec3d.field_186680_a;
    boolean turningLeft;
    boolean turningRight;

    public EntityHelicopter(World worldIn) {
        super(worldIn);
    }

    public EntityHelicopter(double posX, double posY, double posZ, HelicopterType type, World worldIn) {
        super(type, worldIn);
        func_70107_b(posX, posY, posZ);
    }

    /**
     * Before the superclass handles the passenger, it takes the vehicle's field_70125_A and the
     * negated field_70177_z, matching the sign flip onVehicleUpdate applies.
     */
    @Override
    protected void func_184200_o(Entity passenger) {
        passenger.field_70125_A = this.field_70125_A;
        passenger.field_70177_z = -this.field_70177_z;
        super.func_184200_o(passenger);
    }

    @Override
    public void onVehicleUpdate() {
        Entity driver = this.func_184179_bs();

        // Only a present, non-disabled driver steers: the vehicle takes the driver's negated
        // field_70177_z and its field_70125_A, and direction comes from the driver's func_70040_Z.
        if (driver != null && !this.isDisabled()) {
            this.field_70177_z = -driver.field_70177_z;
            this.field_70125_A = driver.field_70125_A;

            this.direction = driver.func_70040_Z();

            // The driver's throttle keys raise or lower the throttle by 0.1 per tick, up to the
            // maximum.
            if (this.throttleUp && this.throttle < getMaxThrottle()) {
                this.throttle += 0.1F;
            } else if (this.throttleDown && this.throttle > 0) {
                this.throttle -= 0.1F;
            }
        } else {
            // Without a driver, or disabled, the throttle decays by 0.1 per tick.
            if (this.throttle > 0) {
                this.throttle -= 0.1F;
            }
        }
        // The steering keys strafe.
        this.turningLeft = this.moveLeft;
        this.turningRight = this.moveRight;

        // getVecFromEntity negates field_70177_z again, so heading is built from the driver's own
        // yaw value.
        Vec3d heading = getVecFromEntity(this, true);
        // The downward vector is 0.8 times maxVelocity; e.g. maxVelocity 10 gives (0, -8, 0).
        Vec3d gravityVector = new Vec3d(0, -this.type.maxVelocity * 0.8, 0);
        this.strafeVector = heading.func_72431_c(new Vec3d(0, -1, 0));

        this.strafeVector = this.strafeVector.func_72432_b();
        this.liftVector = heading.func_72431_c(this.strafeVector);
        this.liftVector = this.liftVector.func_186678_a(this.throttle);

        // The strafe vector is scaled by 0.1 times gravityVector.func_72433_c(), so it grows with
        // maxVelocity.
        this.strafeVector = this.strafeVector.func_186678_a(gravityVector.func_72433_c() * 0.1);

        // Strafing needs throttle above 70% of getMaxThrottle; e.g. a maximum of 10 needs more
        // than 7. Left adds strafe to lift and right subtracts it; otherwise strafeVector is
        // cleared so the roll below comes from the cleared value.
        if (getThrottle() / getMaxThrottle() > 0.7) {
            if (this.turningLeft && !this.turningRight) {
                this.liftVector = this.liftVector.func_178787_e(this.strafeVector);
            } else if (this.turningRight && !this.turningLeft) {
                this.liftVector = this.liftVector.func_178788_d(this.strafeVector);
            } else {
                this.strafeVector = Vec3d.field_186680_a;
            }
        } else {
            this.strafeVector = Vec3d.field_186680_a;
        }

        this.liftVector = this.liftVector.func_178787_e(gravityVector);
        // Roll is twice, in degrees, the arctangent of the ratio of the two func_72433_c values,
        // negative when turning left; e.g. a ratio of 0.1 gives about 11.4.
        this.rotationRoll = (float) Math.toDegrees(
                Math.atan(this.strafeVector.func_72433_c() / gravityVector.func_72433_c())) * 2 * (this.turningLeft ? -1 : 1);

        // Horizontal parts and upward vertical motion are scaled by 0.2; downward vertical motion
        // is passed on in full.
        this.field_70159_w = this.liftVector.field_72450_a * 0.2;
        this.field_70181_x = this.liftVector.field_72448_b > 0 ? this.liftVector.field_72448_b * 0.2 : this.liftVector.field_72448_b;
        this.field_70179_y = this.liftVector.field_72449_c * 0.2;

        func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);
    }

    @Override
    public void func_184232_k(Entity passenger) {
        // Passengers that func_184196_w rejects are left where they are.
        if (!func_184196_w(passenger))
            return;

        Vec3d heading = getVecFromEntity(this, true);

        // we need to place the turret/seat a bit away from the entity itself
        // so that we can see outside of the vehicle
        int seatIndex = -1;
        // The seat index is the passenger's slot in seatingPositions, matched by reference; the
        // same index picks type.seats, so both arrays must line up.
        for (int i = 0; i < this.seatingPositions.length; i++) {
            if (this.seatingPositions[i] == passenger) {
                seatIndex = i;
                break;
            }
        }

        // we don't need to do anything, it's not a valid seat
        if (seatIndex < 0)
            return;

        SeatInfo seatInfo = this.type.seats[seatIndex];
        Vec3d chairDirection = new Vec3d(seatInfo.xOffset, seatInfo.yOffset, seatInfo.zOffset);

        // rotates the location of the passenger based on the pitch and rotation of the vehicle;
        // the pitch comes from the vertical part of the heading, so a level heading has none
        float pitch = (float) Math.asin(Math.abs(heading.field_72448_b));
        // asin of the absolute value covers only 0 to pi/2, so an upward heading maps pitch to
        // 2*pi minus it; acos covers 0 to pi, and a positive z maps rotation the same way; e.g.
        // heading x 0, z 1 gives rotation 3*pi/2.
        if (heading.field_72448_b > 0)
            pitch = (float) (2 * Math.PI - pitch);
        float rotation = (float) Math.acos(heading.field_72450_a);
        if (heading.field_72449_c > 0)
            rotation = (float) (2 * Math.PI - rotation);
        // The turned offset is doubled when added to the vehicle's coordinates below; e.g. an
        // offset part of 0.5 moves the passenger by 1.0.
        chairDirection = chairDirection.func_178789_a(pitch);
        chairDirection = chairDirection.func_178785_b(rotation);

        // sets the passenger position
        passenger.func_70107_b(
                this.field_70165_t + chairDirection.field_72450_a * 2,
                this.field_70163_u + chairDirection.field_72448_b * 2,
                this.field_70161_v + chairDirection.field_72449_c * 2
        );
    }

    @Override
    public ItemStack getPickedResult(RayTraceResult target) {
        // The item comes from HELICOPTER_TYPES by internalName, and getSkinId() is stored under
        // the "skinId" key.
        ItemStack stack = new ItemStack(ContentManager.HELICOPTER_TYPES.get(this.internalName));
        stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74768_a("skinId", this.getSkinId());
        return stack;
    }

    /**
     * Builds a heading from field_70125_A as pitch and field_70177_z as yaw, negating yaw first
     * when asked; 0.017453292 is pi/180, turning degrees into radians before the yawCos, yawSin,
     * pitchCos and pitchSin values are combined.
     */
    private static Vec3d getVecFromEntity(Entity entity, boolean invertYaw) {
        float pitch = entity.field_70125_A;
        float yaw = entity.field_70177_z;
        if (invertYaw)
            yaw = yaw * -1F;

        float yawCos = MathHelper.func_76134_b(-yaw * 0.017453292F - (float) Math.PI);
        float yawSin = MathHelper.func_76126_a(-yaw * 0.017453292F - (float) Math.PI);
        float pitchCos = -MathHelper.func_76134_b(-pitch * 0.017453292F);
        float pitchSin = MathHelper.func_76126_a(-pitch * 0.017453292F);

        return new Vec3d((yawSin * pitchCos), pitchSin, (yawCos * pitchCos));
    }

    public double getThrottle() {
        return this.throttle;
    }

    public double getMaxThrottle() {
        // The throttle ceiling is the type's maxVelocity.
        return this.type.maxVelocity;
    }
}
