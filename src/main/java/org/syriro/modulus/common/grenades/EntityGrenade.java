/*
 * Simulates a thrown grenade or a placed deployable bag described by a GrenadeType. The
 * constructors place it, usually at a thrower's eye height, and take its motion from its rotated
 * axes. Each update then handles despawning, fuse detonation, ray-traced movement with bouncing or
 * sticking, and gravity. Every detonation path runs through detonate(), which waits for primeDelay
 * and uses the detonated flag to run once, and only the server creates the explosion and removes
 * the entity. Spawn data and NBT carry the type name, the owner and the angles. Right-clicking a
 * bag on the server heals the player or gives ammo until its uses run out.
 */
package org.syriro.modulus.common.grenades;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

import org.syriro.modulus.common.guns.GunType;
import org.syriro.modulus.common.guns.ItemAmmo;
import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.common.vector.Vector3f;
import org.syriro.modulus.init.ContentManager;
import org.syriro.modulus.utility.RotatedAxis;

@Deprecated
public class EntityGrenade extends Entity implements IEntityAdditionalSpawnData {
    /**
     * An update that finds this null removes the entity without exploding.
     */
    @Nullable
    public GrenadeType type;
    /**
     * Orientation. Its X axis sets the launch velocity, and its angles are sent in spawn data and
     * saved to NBT.
     */
    public RotatedAxis axes = new RotatedAxis();
    /**
     * Spin applied on each update: the length is the rotation amount and the direction is the axis
     * passed to rotateLocal.
     */
    public Vector3f angularVelocity = new Vector3f(0, 0, 0);
    public float prevRotationRoll = 0;
    /**
     * Set when a sticky grenade lands on a block. A stuck grenade skips the movement branch of
     * every later update.
     */
    public boolean stuck = false;
    /**
     * Coordinates of the block hit when sticking, saved to NBT.
     */
    public int stuckToX;
    public int stuckToY;
    public int stuckToZ;
    public boolean damagesTerrain = true;
    public int explosionStrength = 3;
    /**
     * Per-update countdown started from type.fuse; 0 means no countdown is running.
     */
    public int fuse = 5;
    /**
     * The thrower is passed as the exploder. Both are sent as entity ids in spawn data, and only
     * the player is saved to NBT, by name.
     */
    private Optional<EntityPlayer> player = Optional.<EntityPlayer>empty();
    private Optional<Entity> thrower = Optional.<Entity>empty();
    private int usesRemaining;
    /**
     * Set by detonate() and by despawning, so that detonate() explodes at most once.
     */
    private boolean detonated = false;

    public EntityGrenade(World world) {
        super(world);
    }

    protected void func_70088_a() {


    }

    public EntityGrenade(World world, Vector3f pos, GrenadeType type, float rotationPitch, float rotationYaw) {
        super(world);

        func_70107_b(pos.getX(), pos.getY(), pos.getZ());
        func_70105_a(rotationPitch, rotationYaw);

        this.type = type;
        // Bag uses start from the type and are counted down in func_184230_a.
        this.usesRemaining = type.numUses;
        func_70105_a(0.5F, 0.5F);

        // Pitch enters the axes only for spinWhenThrown types, and the velocity below is read from
        // the X axis of these axes.
        this.axes.setAngles(rotationYaw + 90, type.spinWhenThrown ? rotationPitch : 0, 0);
        this.field_70177_z = this.field_70126_B = type.spinWhenThrown ? rotationYaw + 90 : 0;
        this.field_70127_C = rotationPitch;
        this.field_70125_A = rotationPitch;

        // With the default throwSpeed of 1.0, the initial motion is half the X axis vector.
        float speed = 0.5F * type.throwSpeed;
        this.field_70159_w = axes.getXAxis().x * speed;
        this.field_70181_x = axes.getXAxis().y * speed;
        this.field_70179_y = axes.getXAxis().z * speed;

        // The cast drops any fraction, so 2.7 becomes 2. explode() and NBT use this field, while
        // detonate() reads type.explosionStrength.
        this.explosionStrength = (int) type.explosionStrength;
        this.damagesTerrain = type.damagesTerrain;
        this.fuse = type.fuse;
        // Spinning types start turning 10 per update about the Z direction.
        if (type.spinWhenThrown)
            this.angularVelocity = new Vector3f(0, 0, 10);
    }

    public EntityGrenade(EntityLivingBase entity, GrenadeType type) {
        // Starts at the entity's eye height and aim. Only the thrower is recorded, so
        // writeSpawnData sends -1 for the player.
        this(entity.field_70170_p, new Vector3f(entity.func_174791_d().func_178787_e(new Vec3d(0, entity.func_70047_e(), 0))), type, entity.field_70125_A, entity.field_70177_z);
        thrower = Optional.of(entity);
    }

    public EntityGrenade(World world, Vector3f pos, GrenadeType type, float rotationPitch, float rotationYaw, Optional<EntityPlayer> player, Optional<Entity> thrower) {
        this(world, pos, type, rotationPitch, rotationYaw);
        this.thrower = thrower;
        this.player = player;
    }

    /**
     * Creates an explosion from the field values and sets detonated, without checking primeDelay
     * or removing the entity.
     */
    private void explode() {
        field_70170_p.func_72876_a(this, field_70165_t, field_70163_u, field_70161_v, explosionStrength, damagesTerrain);
        detonated = true;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // With the default despawnTime of 100, the grenade is removed once its age reaches 101,
        // and detonated is set so no later call can explode it. Otherwise the age fuse below calls
        // detonate() on every update after the age passes a positive type.fuse.
        if (type == null || type.despawnTime > 0 && field_70173_aa > type.despawnTime) {
            detonated = true;
            this.func_70106_y();
        } else {
            /* handle explosions */
            if (field_70173_aa > type.fuse && type.fuse > 0)
                this.detonate();

            /* handle movement */
            if (!stuck && !type.stickToThrower) {

                // Stores the current angles as the previous ones before this update's spin changes
                // the axes.
                this.field_70126_B = axes.getYaw();
                this.field_70127_C = axes.getPitch();
                this.prevRotationRoll = axes.getRoll();

                // Rotates by the spin's length about its normalised direction. The threshold
                // avoids normalising a near-zero vector.
                if (angularVelocity.lengthSquared() > 1e-8f)
                    axes.rotateLocal(angularVelocity.length(), angularVelocity.normalise(null));

                // ray trace to see what we hit
                Vector3f posVec = new Vector3f(field_70165_t, field_70163_u, field_70161_v);
                Vector3f motVec = new Vector3f(field_70159_w, field_70181_x, field_70179_y);
                Vector3f nextPosVec = Vector3f.add(posVec, motVec, null);
                // Traces from the current position to where this update's motion would end. Any
                // result other than a block moves the grenade by its full motion in the else
                // branch.
                RayTraceResult hit = field_70170_p.func_72933_a(posVec.toVec3(), nextPosVec.toVec3());
                if (hit != null && hit.field_72313_a == RayTraceResult.Type.BLOCK) {
                    // The material is needed only for the breaksGlass comparison below.
                    Material mat = field_70170_p.func_180495_p(hit.func_178782_a()).func_185904_a();
                    // When explodeOnImpact is set the grenade detonates. Then, or when breaksGlass
                    // meets Material.field_151592_s, it neither bounces nor advances this step.
                    if (type.explodeOnImpact)
                        detonate();
                    if (!type.explodeOnImpact && (!type.breaksGlass || mat != Material.field_151592_s)) {
                        // A type with penetratesBlocks detonates on contact in the else branch
                        // instead of bouncing.
                        if (!type.penetratesBlocks) {
                            // bounce
                            Vector3f hitVec = new Vector3f(hit.field_72307_f);
                            // Splits the step at the hit point. Position (0,5,0), motion (0,-2,0)
                            // and a hit at (0,4,0) give pre (0,-1,0) and post (0,-1,0).
                            Vector3f preHitMotVec = Vector3f.sub(hitVec, posVec, null);
                            Vector3f postHitMotVec = Vector3f.sub(motVec, preHitMotVec, null);
                            EnumFacing sideHit = hit.field_178784_b;
                            // Reflects the rest of the step off the struck face by negating its
                            // component along that face's normal. An UP hit turns post into
                            // (0,1,0).
                            switch (sideHit) {
                                case UP:
                                case DOWN:
                                    postHitMotVec.setY(-postHitMotVec.getY());
                                    break;
                                case EAST:
                                case WEST:
                                    postHitMotVec.setX(-postHitMotVec.getX());
                                    break;
                                case NORTH:
                                case SOUTH:
                                    postHitMotVec.setZ(-postHitMotVec.getZ());
                                    break;
                            }
                            // lambda is the remaining fraction of the step. Example: motion length
                            // 1 hit at 0.25 leaves 0.75, so lambda is 0.75. The guard avoids
                            // dividing by zero when the remainder is near zero.
                            float lambda = Math.abs(postHitMotVec.lengthSquared()) < 1e-8f ? 1 : postHitMotVec.length() / motVec.length(); // recompute lambda for after the bounce
                            // In the example, lambda is 0.5 and a bounciness of 0.9 scales post to
                            // (0,0.45,0). The grenade ends at y = 5 − 1 + 0.45 = 4.45 with a new
                            // motion of 0.45 / 0.5 = 0.9 upward, which is 45% of the incoming
                            // speed.
                            postHitMotVec.scale(type.bounciness / 2);
                            field_70165_t += preHitMotVec.x + postHitMotVec.x;
                            field_70163_u += preHitMotVec.y + postHitMotVec.y;
                            field_70161_v += preHitMotVec.z + postHitMotVec.z;
                            field_70159_w = postHitMotVec.x / lambda;
                            field_70181_x = postHitMotVec.y / lambda;
                            field_70179_y = postHitMotVec.z / lambda;
                            motVec = new Vector3f(field_70159_w, field_70181_x, field_70179_y);
                            // Adds Gaussian spin with a standard deviation of 90 on each axis,
                            // then scales the whole spin by the squared new speed. A bounce that
                            // leaves a speed of 0.9 keeps 0.81 of the spin, so slow bounces nearly
                            // stop it.
                            float randomSpinner = 90;
                            Vector3f.add(angularVelocity, new Vector3f(field_70146_Z.nextGaussian() * randomSpinner, field_70146_Z.nextGaussian() * randomSpinner, field_70146_Z.nextGaussian() * randomSpinner), angularVelocity);
                            angularVelocity.scale(motVec.lengthSquared());
                            // stick
                            if (type.sticky) {
                                // Sticking overrides the bounce: the grenade snaps to the hit
                                // point with no motion or spin.
                                field_70165_t = hitVec.x;
                                field_70163_u = hitVec.y;
                                field_70161_v = hitVec.z;
                                field_70179_y = field_70181_x = field_70159_w = 0;
                                angularVelocity.set(0, 0, 0);
                                // Keeps the current yaw. Top and bottom faces set it directly,
                                // while side faces first set pitch 90 with a yaw fixed for that
                                // face and then turn the axes by the old yaw.
                                float yaw = axes.getYaw();
                                switch (hit.field_178784_b) {
                                    case UP:
                                        axes.setAngles(yaw, 0, 0);
                                        break;
                                    case DOWN:
                                        axes.setAngles(yaw, 180, 0);
                                        break;
                                    case EAST:
                                        axes.setAngles(0, 90, 0);
                                        axes.rotateLocalYaw(yaw);
                                        break;
                                    case WEST:
                                        axes.setAngles(180, 90, 0);
                                        axes.rotateLocalYaw(yaw);
                                        break;
                                    case NORTH:
                                        axes.setAngles(270, 90, 0);
                                        axes.rotateLocalYaw(yaw);
                                        break;
                                    case SOUTH:
                                        axes.setAngles(90, 90, 0);
                                        axes.rotateLocalYaw(yaw);
                                        break;
                                }
                                // Stuck grenades skip this movement block on later updates but
                                // still run their fuse.
                                stuck = true;
                                stuckToX = hit.func_178782_a().func_177958_n();
                                stuckToY = hit.func_178782_a().func_177956_o();
                                stuckToZ = hit.func_178782_a().func_177952_p();
                            }
                        } else {
                            detonate();
                        }
                    }
                } else {
                    field_70165_t += field_70159_w;
                    field_70163_u += field_70181_x;
                    field_70161_v += field_70179_y;
                }
                this.func_70107_b(field_70165_t, field_70163_u, field_70161_v);
            }

            // Gravity scales with fallSpeed and is applied even when the grenade is stuck or bound
            // to its thrower, but motion moves the grenade only in the movement branch.
            field_70181_x -= 0.024525 * type.fallSpeed;

            // fuse counts down once per call from the type's fuse, and detonate() runs on the call
            // where it reaches 0.
            if (fuse > 0 && --fuse == 0)
                detonate();

            if (field_70170_p.field_72995_K)
                func_70066_B();
        }
    }

    private void detonate() {
        // A call made before the age reaches primeDelay returns without setting detonated, so a
        // later call can still explode the grenade. The fuse countdown calls only once, so a
        // countdown that reaches 0 this early is lost.
        if (field_70173_aa < type.primeDelay || detonated)
            return;
        detonated = true;
        if (!field_70170_p.field_72995_K) { // only the server creates the explosion
            // Uses the thrower, or none, as the exploder, with the type's strength, fire and
            // terrain settings rather than the fields that explode() uses.
            field_70170_p.func_72885_a(thrower.orElse(null), field_70165_t, field_70163_u, field_70161_v, type.explosionStrength, type.causesFire, type.damagesTerrain);
            this.func_70106_y();
        }
    }


    /**
     * Called when the entity is attacked.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (this.type.detonateWhenAttacked) {
            this.detonate();
        }
        // Whether the attack counted is exactly the detonateWhenAttacked setting.
        return this.type.detonateWhenAttacked;
    }


    @Override
    public boolean func_70067_L() {
        // Only a deployable bag that is still alive reports itself as collidable.
        return !field_70128_L && type.isDeployableBag;
    }

    @Override
    public boolean func_70027_ad() {
        return false;
    }

    @Override
    public void writeSpawnData(ByteBuf buffer) {
        // The order must match readSpawnData: type name, player id or -1, thrower id or -1, yaw,
        // then pitch.
        ByteBufUtils.writeUTF8String(buffer, type.internalName);
        buffer.writeInt(player.map(Entity::func_145782_y).orElse(-1));
        buffer.writeInt(thrower.map(Entity::func_145782_y).orElse(-1));
        buffer.writeFloat(axes.getYaw());
        buffer.writeFloat(axes.getPitch());
    }

    @Override
    public void readSpawnData(ByteBuf buffer) {
        type = ContentManager.GRENADE_TYPES.get(ByteBufUtils.readUTF8String(buffer)).type;
        Entity entity = field_70170_p.func_73045_a(buffer.readInt());
        // The player is kept only if the id resolves to an EntityPlayer.
        player = entity instanceof EntityPlayer ? Optional.of((EntityPlayer) entity) : Optional.empty();
        thrower = Optional.ofNullable(field_70170_p.func_73045_a(buffer.readInt()));
        // Java evaluates arguments left to right, so the first float read is the yaw and the
        // second is the pitch.
        func_70101_b(buffer.readFloat(), buffer.readFloat());
        field_70126_B = field_70177_z;
        field_70127_C = field_70125_A;
        axes.setAngles(field_70177_z, field_70125_A, 0);

        // Spin is not sent, so spinning types restart at the constructor's value.
        if (type.spinWhenThrown)
            this.angularVelocity = new Vector3f(0, 0, 10);
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        // The keys must match func_70014_b: Type, Player (stored by name), RotationYaw,
        // RotationPitch, and the state a throw or a bag's use changes.
        type = ContentManager.GRENADE_TYPES.get(compound.func_74779_i("Type")).type;
        // The player is looked up by name and left empty if absent. The thrower is not saved, so a
        // reloaded grenade explodes with no exploder.
        player = Optional.ofNullable(field_70170_p.func_72924_a(compound.func_74779_i("Player")));
        field_70177_z = compound.func_74760_g("RotationYaw");
        field_70125_A = compound.func_74760_g("RotationPitch");
        axes.setAngles(field_70177_z, field_70125_A, 0);
        usesRemaining = compound.func_74762_e("UsesRemaining");
        fuse = compound.func_74762_e("Fuse");
        explosionStrength = compound.func_74762_e("ExplosionStrength");
        damagesTerrain = compound.func_74767_n("DamagesTerrain");
        stuck = compound.func_74767_n("Stuck");
        stuckToX = compound.func_74762_e("StuckToX");
        stuckToY = compound.func_74762_e("StuckToY");
        stuckToZ = compound.func_74762_e("StuckToZ");
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        // A grenade without a type is removed instead of saved.
        if (type == null)
            this.func_70106_y();
        else {
            compound.func_74778_a("Type", type.internalName);
            player.ifPresent(entityPlayer -> compound.func_74778_a("Player", entityPlayer.func_70005_c_()));
            compound.func_74776_a("RotationYaw", axes.getYaw());
            compound.func_74776_a("RotationPitch", axes.getPitch());
            compound.func_74768_a("UsesRemaining", usesRemaining);
            compound.func_74768_a("Fuse", fuse);
            compound.func_74768_a("ExplosionStrength", explosionStrength);
            compound.func_74757_a("DamagesTerrain", damagesTerrain);
            compound.func_74757_a("Stuck", stuck);
            compound.func_74768_a("StuckToX", stuckToX);
            compound.func_74768_a("StuckToY", stuckToY);
            compound.func_74768_a("StuckToZ", stuckToZ);
        }
    }

    @Override
    public void func_180426_a(double x, double y, double z, float yaw, float pitch, int posRotationIncrements, boolean teleport) {
        // position and rotation updates from the server are ignored
    }

    @Override
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) {

        // Bag use runs only on the server. A click that heals, gives ammo, or does both costs one
        // use.
        if (type.isDeployableBag && !field_70170_p.field_72995_K) {
            boolean used = false;

            // Heals only a player who is below full health.
            if (type.healAmount > 0 && player.func_110143_aJ() < player.func_110138_aP()) {
                player.func_70691_i(type.healAmount);
                used = true;
            }

            if (type.numAmmo > 0 && player.func_184614_ca() != ItemStack.field_190927_a && player.func_184614_ca().func_77973_b() instanceof ItemGun) {
                GunType gun = ((ItemGun) player.func_184614_ca().func_77973_b()).type;
                if (gun.acceptedAmmo.length > 0) {
                    String ammoType = gun.acceptedAmmo[0];
                    ItemAmmo itemAmmo = ContentManager.AMMO_TYPES.get(ammoType);
                    // Gives at most one stack of the gun's first accepted ammo, so numAmmo 100
                    // with a stack limit of 64 gives 64.
                    int numToGive = Math.min(itemAmmo.func_77639_j(), type.numAmmo);
                    // Counts as a use only if the inventory accepted the stack.
                    if (player.field_71071_by.func_70441_a(new ItemStack(itemAmmo, numToGive)))
                        used = true;
                }
            }

            if (used) {
                usesRemaining--;
                // Removes the bag when its last use is spent, so numUses 1 makes it single-use.
                if (usesRemaining <= 0)
                    this.func_70106_y();
            }
        }
        // Reports the click as handled on both sides, even when nothing was given.
        return true;
    }


}
