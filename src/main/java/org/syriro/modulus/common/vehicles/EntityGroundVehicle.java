/*
 * Drives a ground vehicle each tick from its throttle and steering flags. onVehicleUpdate turns
 * direction by an angle scaled to velocity, accelerates or brakes through the type's gear table,
 * blends last tick's motion toward the desired motion by a grip factor, and hands the result to
 * func_70091_d. Engine sounds are picked only where field_72995_K is false and are spaced by
 * soundTimer. actualMotion, soundTimer, currentSound, shiftTimer and the current gear carry over
 * between ticks. EntityTank instances get a minimum turn angle and full grip.
 */
package org.syriro.modulus.common.vehicles;

import net.minecraft.entity.MoverType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import org.syriro.modulus.common.type.SoundType;

public class EntityGroundVehicle extends EntityVehicle {
    public boolean varDoor;
    public float wheelsYaw;
    public float frontWheelsAngle;
    public float rearWheelsAngle;
    /**
     * Ticks left before throttleUp may act again; set to 10 by each upshift.
     */
    public int shiftTimer = 0;
    /**
     * Motion used last tick; each tick it moves toward the desired motion by the grip fraction, so
     * a heading change takes effect over several ticks when grip is below 1.
     */
    private Vec3d actualMotion = Vec3d.field_186680_a;
    /**
     * Ticks until a new engine sound may be picked; loaded from the value type.playSoundPos
     * returns.
     */
    private int soundTimer;
    /**
     * Last sound picked; it is never set back to NONE, so START is picked only the first time for
     * each entity.
     */
    private VehicleSound currentSound = VehicleSound.NONE;

    public EntityGroundVehicle(World worldIn) {
        super(worldIn);
    }

    public EntityGroundVehicle(double posX, double posY, double posZ, VehicleType type, World worldIn) {
        super(type, worldIn);
        func_70107_b(posX, posY, posZ);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
    }

    @Override
    public void onVehicleUpdate() {

        // Where field_72995_K is true, both wheel angles advance by the synced velocity as a
        // fraction of maxVelocity; e.g. velocity 10 with maxVelocity 40 adds 0.25 per tick.
        if (field_70170_p.field_72995_K) {
            frontWheelsAngle += getServerVelocity() / type.maxVelocity;
            rearWheelsAngle = frontWheelsAngle;
        }

        if (soundTimer > 0) {
            soundTimer--;
        }

        // A sound is considered while moving, while a previous sound's timer runs, or while
        // func_184179_bs returns someone; the inner soundTimer == 0 check then waits for the
        // previous sound's time to run out.
        if (velocity != 0 || soundTimer != 0 || this.func_184179_bs() != null) {
            if (!field_70170_p.field_72995_K) {
                if (soundTimer == 0) {
                    BlockPos pos = new BlockPos(field_70165_t, field_70163_u, field_70161_v);

                    if (currentSound == VehicleSound.NONE) {
                        soundTimer = type.playSoundPos(pos, field_70170_p, SoundType.ENGINE_START);
                        currentSound = VehicleSound.START;
                    } else if (velocity > 0) {
                        soundTimer = type.playSoundPos(pos, field_70170_p, SoundType.ENGINE_ACCELERATE);
                        currentSound = VehicleSound.DRIVE;
                    } else {
                        soundTimer = type.playSoundPos(pos, field_70170_p, SoundType.ENGINE_IDLE);
                        currentSound = VehicleSound.IDLE;
                    }
                }
            }
        }

        // The driving logic runs where field_72995_K is false, or where func_184186_bw returns
        // true.
        if (!field_70170_p.field_72995_K || func_184186_bw()) {
            // With nobody returned by func_184179_bs, all four input flags are cleared so the
            // vehicle only coasts.
            if (this.func_184179_bs() == null) {
                moveRight = false;
                moveLeft = false;
                throttleDown = false;
                throttleUp = false;
            }

            // With autoThrottleDown set, velocity steps 0.2 toward zero each tick; whether or not
            // it is set, any velocity from -0.5 up to just under 0.5 rounds to 0 and is snapped to
            // exactly 0, so the steps cannot flip sign around zero.
            if (velocity != 0) {
                if (this.autoThrottleDown)
                    velocity += velocity > 0 ? -0.2F : 0.2F;
                if (Math.round(velocity) == 0) {
                    velocity = 0;
                }
            }

            // Turn angle in degrees is 10 times velocity as a fraction of maxVelocity going
            // forward, or of maxReverse otherwise; e.g. velocity 20 of maxVelocity 40 gives 5, and
            // a stopped vehicle gets 0 and cannot turn.
            double angle = 10 * velocity / (velocity > 0 ? type.maxVelocity : type.maxReverse);

            // Tanks can turn on the spot: at rest the angle is 2.5, and while moving its size is
            // at least 2.5 with the sign of velocity.
            if (this instanceof EntityTank) {
                if (velocity == 0)
                    angle = 2.5D;
                else angle = velocity > 0 ? Math.max(2.5D, angle) : Math.min(-2.5D, angle);
            }

            // Left passes +angle in radians to func_178785_b and right passes -angle; with both
            // pressed neither branch runs and wheelsYaw keeps its last value.
            if (moveLeft && !moveRight) {
                direction = direction.func_178785_b((float) (angle / 180.0 * Math.PI));
                this.setWheelsYaw(-10.0f);
            }
            if (moveRight && !moveLeft) {
                direction = direction.func_178785_b((float) (-angle / 180.0 * Math.PI));
                this.setWheelsYaw(10.0f);
            }

            // Reset the wheels yaw if neither left or right are being pressed.
            if (!moveLeft && !moveRight) {
                this.setWheelsYaw(0);
            }

            // Normalise movement vector
            // Multiply by velocity later
            direction = direction.func_72432_b();

            // The countdown runs every tick, but acceleration waits until it is 0, so each upshift
            // pauses acceleration for 10 ticks.
            if (this.shiftTimer > 0)
                this.shiftTimer--;
            if (throttleUp && this.shiftTimer == 0) {
                // gearDefinitions holds the top speed of each gear; past the end of the table the
                // cap is maxVelocity.
                double gearMaxSpeed = currentGear < type.gearDefinitions.length ? type.gearDefinitions[currentGear] : type.maxVelocity;

                if (velocity < type.maxVelocity) {
                    // At or above the current gear's top speed, with a higher gear left in the
                    // table, this tick shifts up instead of accelerating.
                    if (velocity >= gearMaxSpeed && currentGear < type.gearDefinitions.length - 1) {
                        currentGear++;
                        shiftTimer = 10;
                    } else {
                        float acceleration = type.acceleration;

                        // Acceleration falls as 1/sqrt of the speed gained within the current
                        // gear; e.g. gear 1 starting at 10 with velocity 14 gives speedInGear 4
                        // and half the base acceleration, and below 1 the full base applies.
                        double gearStartSpeed = currentGear > 0 ? type.gearDefinitions[currentGear - 1] : 0;
                        double speedInGear = Math.max(0, velocity - gearStartSpeed);
                        acceleration *= (float) (speedInGear > 1 ? 1.0 / Math.sqrt(speedInGear) : 1);

                        // Keep a minimum acceleration for vehicles whose base acceleration reaches it
                        if (acceleration < 0.22f && type.acceleration >= 0.22f) {
                            acceleration = 0.22f;
                        }

                        velocity += acceleration;
                    }
                }
            } else if (throttleDown) {
                // Braking and reversing subtract 1/sqrt(velocity) above 1, otherwise a full 1,
                // while velocity is above -maxReverse; e.g. velocity 4 loses 0.5 per tick.
                if (velocity > -type.maxReverse) {
                    velocity -= velocity > 1 ? (float) (1.0 / Math.sqrt(velocity)) : 1.0F;
                }

                // Drops as many gears as needed so velocity is not below the previous gear's top
                // speed.
                while (currentGear > 0 && velocity < type.gearDefinitions[currentGear - 1]) {
                    currentGear--;
                }
            }

            // Coasting forward downshifts the same way; at zero or in reverse the gear is left
            // alone.
            if (!throttleUp && !throttleDown && velocity > 0) {
                while (currentGear > 0 && velocity < type.gearDefinitions[currentGear - 1]) {
                    currentGear--;
                }
            }

            // Velocity is divided by 20 for per-tick motion; e.g. velocity 20 gives 1.0 along the
            // normalised direction.
            double speedScale = velocity / 20F;
            Vec3d desiredMotion = new Vec3d(direction.field_72450_a * speedScale, direction.field_72448_b * speedScale,
                    direction.field_72449_c * speedScale);

            // When func_189985_c of actualMotion returns 0, it is replaced by the desired motion
            // so the blend starts from there.
            if (actualMotion.func_189985_c() == 0) {
                actualMotion = desiredMotion;
            }

            // Grip is the fraction of the gap to the desired motion closed per tick. Above
            // velocity 5, an angle of more than 2 degrees between the two motions lowers it by
            // 1/30 per degree, floored at 0.02; e.g. 12 degrees gives 0.4. The NaN check skips
            // ticks where acos returns NaN.
            double grip = 0.8;
            if (velocity > 5) {
                double angleDiff = Math.toDegrees(
                        Math.acos(actualMotion.func_72432_b().func_72430_b(desiredMotion.func_72432_b())));
                if (!Double.isNaN(angleDiff) && angleDiff > 2) {
                    grip = Math.max(0.02, 0.8 - (angleDiff / 30));

                    // Past 10 degrees speed is also scrubbed by 0.015 per extra degree, never
                    // below 0, and desired motion is rebuilt from it; e.g. 20 degrees loses 0.15.
                    if (angleDiff > 10) {
                        float scrub = (float) ((angleDiff - 10) * 0.015);
                        velocity -= scrub;
                        if (velocity < 0)
                            velocity = 0;
                        speedScale = velocity / 20F;
                        desiredMotion = new Vec3d(direction.field_72450_a * speedScale,
                                direction.field_72448_b * speedScale, direction.field_72449_c * speedScale);
                    }
                }
            }

            // Under throttle at low speed grip loses another 0.2, floored at 0.1.
            if (velocity < 5 && throttleUp) {
                grip = Math.max(0.1, grip - 0.2);
            }

            // Tanks take the desired motion exactly, with no lag.
            if (this instanceof EntityTank) grip = 1.0D;
            setServerVelocity(velocity);

            // Only the horizontal parts are blended by grip; the vertical part is taken straight
            // from the desired motion.
            actualMotion = new Vec3d(
                    actualMotion.field_72450_a + ((desiredMotion.field_72450_a - actualMotion.field_72450_a) * grip),
                    desiredMotion.field_72448_b,
                    actualMotion.field_72449_c + ((desiredMotion.field_72449_c - actualMotion.field_72449_c) * grip));

            // restrict the motion to the direction the vehicle is travelling in
            // this stops wheels spinning the wrong way and the car *physically*
            // going backwards
            double actualV = actualMotion.func_72433_c();
            // Runs only when speedScale is positive, so in reverse the blended vector is kept
            // unchanged.
            if (actualV > 0 && speedScale > 0) {
                actualMotion = actualMotion.func_72432_b().func_186678_a(speedScale);
            }

            // The vertical motion handed on is offset by -2 every tick.
            this.field_70159_w = actualMotion.field_72450_a;
            this.field_70181_x = actualMotion.field_72448_b - 2;
            this.field_70179_y = actualMotion.field_72449_c;

            // Resets the rotationYaw to desired by direction
            field_70177_z = (float) Math.toDegrees(Math.asin(direction.field_72450_a));
            // asin only covers -90 to 90, so a positive z mirrors the angle to 180 minus it before
            // the 180 offset; e.g. direction (1, 0, 0) gives 90 + 180 = 270, and (0, 0, 1) gives
            // 360.
            if (direction.field_72449_c > 0)
                field_70177_z = 180 - field_70177_z;
            field_70177_z = field_70177_z + 180;

            // Brings the yaw into 0 to 360 inclusive.
            while (field_70177_z > 360) {
                field_70177_z -= 360;
            }
            while (field_70177_z < 0) {
                field_70177_z += 360;
            }

			// Damage the vehicle when it stays in water too long
			if (this.func_70090_H()) {
				// The counter rises by 1 per tick while func_70090_H is true and falls by 1
				// otherwise; above 45, each tick deals 1.5 with field_76369_e unless the vehicle
				// is disabled.
				ticksUnderwater += 1;
				if (this.ticksUnderwater > 45 && !this.isDisabled()) {
					func_70097_a(DamageSource.field_76369_e, 1.5F);
				}
			} else if (this.ticksUnderwater > 0) {
				this.ticksUnderwater -= 1;
			}

            // Move using all vectors
            func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);
        }
    }

    public void setWheelsYaw(float wheelsYaw) {
        this.wheelsYaw = wheelsYaw;
    }

    /**
     * Sound categories recorded in currentSound.
     */
    private enum VehicleSound {
        NONE,
        START,
        IDLE,
        DRIVE
    }
}
