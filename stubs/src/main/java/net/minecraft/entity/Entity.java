// Stand-in for the host's net.minecraft.entity.Entity.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTPrimitive;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagFloat;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/**
 * A plain entity: position (with the previous and last-tick values), motion, rotation, size and bounding box, an
 * id and a UUID, riding, synced data, NBT. Its update only keeps the previous values and counts ticks; subclasses
 * move themselves (see {@link #func_70091_d}).
 */
public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    /** The next free entity id (ids are unique in the process). */
    public static int nextEntityId() {
        return NEXT_ID.incrementAndGet();
    }

    private int entityId = nextEntityId();
    private UUID uniqueId;
    private Entity ridingEntity;
    private final List<Entity> passengers = new ArrayList<>();
    private boolean noGravity;
    private boolean sneaking;
    private boolean sprinting;
    private Map<ResourceLocation, ICapabilityProvider> capabilities;

    /** Messages sent to this entity (func_145747_a), oldest first. */
    public final List<ITextComponent> messages = Collections.synchronizedList(new ArrayList<>());

    public Entity(World p0) {
        this.field_70170_p = p0;
        this.field_70146_Z = new Random();
        this.uniqueId = new UUID(field_70146_Z.nextLong(), field_70146_Z.nextLong());
        if (p0 != null && p0.field_73011_w != null) this.field_71093_bK = p0.field_73011_w.getDimension();
        func_70107_b(0.0D, 0.0D, 0.0D);
        this.field_70180_af = new EntityDataManager(this);
        func_70088_a();
    }

    /** rotationPitch */
    public float field_70125_A;
    /** prevRotationYaw */
    public float field_70126_B;
    /** prevRotationPitch */
    public float field_70127_C;
    /** isDead */
    public boolean field_70128_L;
    /** lastTickPosZ */
    public double field_70136_U;
    /** lastTickPosY */
    public double field_70137_T;
    /** stepHeight */
    public float field_70138_W;
    /** distanceWalkedModified */
    public float field_70140_Q;
    /** prevDistanceWalkedModified */
    public float field_70141_P;
    /** lastTickPosX */
    public double field_70142_S;
    /** rand */
    public Random field_70146_Z;
    /** preventEntitySpawning */
    public boolean field_70156_m;
    /** ignoreFrustumCheck */
    public boolean field_70158_ak;
    /** motionX */
    public double field_70159_w;
    /** posZ */
    public double field_70161_v;
    /** posY */
    public double field_70163_u;
    /** posX */
    public double field_70165_t;
    /** prevPosZ */
    public double field_70166_s;
    /** prevPosY */
    public double field_70167_r;
    /** prevPosX */
    public double field_70169_q;
    /** world */
    public World field_70170_p;
    /** ticksExisted */
    public int field_70173_aa;
    /** rotationYaw */
    public float field_70177_z;
    /** motionZ */
    public double field_70179_y;
    /** dataManager */
    public EntityDataManager field_70180_af;
    /** motionY */
    public double field_70181_x;
    /** dimension */
    public int field_71093_bK;
    /** boundingBox: width wide, height high, its bottom centre at the position. */
    public AxisAlignedBB field_70121_D;
    /** width */
    public float field_70130_N = 0.6F;
    /** height */
    public float field_70131_O = 1.8F;
    /** onGround */
    public boolean field_70122_E;

    // ---- the hooks every entity implements ----

    /** entityInit: registers the entity's data values; called by the constructor. */
    protected abstract void func_70088_a();

    /** readEntityFromNBT */
    protected abstract void func_70037_a(NBTTagCompound p0);

    /** writeEntityToNBT */
    protected abstract void func_70014_b(NBTTagCompound p0);

    // ---- identity ----

    /** getUniqueID */
    public UUID func_110124_au() {
        return uniqueId;
    }

    /** setUniqueId */
    public void func_184221_a(UUID p0) {
        this.uniqueId = p0;
    }

    /** getEntityId */
    public int func_145782_y() {
        return entityId;
    }

    /** setEntityId */
    public void func_145769_d(int p0) {
        this.entityId = p0;
    }

    /** getName: the class's simple name (players: the profile name). */
    public String func_70005_c_() {
        return getClass().getSimpleName();
    }

    /** getEntityWorld */
    public World func_130014_f_() {
        return field_70170_p;
    }

    /** sendMessage: recorded in {@link #messages}. */
    public void func_145747_a(ITextComponent p0) {
        messages.add(p0);
    }

    // ---- life ----

    /** onUpdate: here only {@link #func_70030_z}. */
    public void func_70071_h_() {
        func_70030_z();
    }

    /** onEntityUpdate: keeps the previous position, rotation and walked distance; counts the tick. */
    public void func_70030_z() {
        field_70169_q = field_70165_t;
        field_70167_r = field_70163_u;
        field_70166_s = field_70161_v;
        field_70126_B = field_70177_z;
        field_70127_C = field_70125_A;
        field_70141_P = field_70140_Q;
        field_70173_aa++;
    }

    /** setDead */
    public void func_70106_y() {
        field_70128_L = true;
    }

    /** isEntityAlive */
    public boolean func_70089_S() {
        return !field_70128_L;
    }

    /** attackEntityFrom: a plain entity takes no damage. */
    public boolean func_70097_a(DamageSource p0, float p1) {
        return false;
    }

    /** isEntityInvulnerable */
    public boolean func_180431_b(DamageSource p0) {
        return false;
    }

    /** processInitialInteract: a right click by a player; nothing happens here. */
    public boolean func_184230_a(EntityPlayer p0, EnumHand p1) {
        return false;
    }

    /** canBeCollidedWith */
    public boolean func_70067_L() {
        return false;
    }

    /** canTriggerWalking */
    public boolean func_70041_e_() {
        return true;
    }

    /** isBurning: entities do not burn here. */
    public boolean func_70027_ad() {
        return false;
    }

    /** canRenderOnFire */
    public boolean func_90999_ad() {
        return func_70027_ad();
    }

    /** extinguish */
    public void func_70066_B() {
    }

    /** isInWater: the block at the position is water. */
    public boolean func_70090_H() {
        return field_70170_p != null
                && field_70170_p.func_180495_p(func_180425_c()).func_185904_a() == Material.field_151586_h;
    }

    /** isSneaking */
    public boolean func_70093_af() {
        return sneaking;
    }

    /** setSneaking */
    public void func_70095_a(boolean p0) {
        sneaking = p0;
    }

    /** isSprinting */
    public boolean func_70051_ag() {
        return sprinting;
    }

    /** setSprinting */
    public void func_70031_b(boolean p0) {
        sprinting = p0;
    }

    /** setNoGravity */
    public void func_189654_d(boolean p0) {
        noGravity = p0;
    }

    /** hasNoGravity */
    public boolean func_189652_ae() {
        return noGravity;
    }

    /** getBrightnessForRender: full light. */
    public int func_70070_b() {
        return 0xF000F0;
    }

    /** playStepSound: entities make no step sounds here. */
    protected void func_180429_a(BlockPos p0, Block p1) {
    }

    /** getPickedResult (Forge): nothing here. */
    public ItemStack getPickedResult(RayTraceResult p0) {
        return ItemStack.field_190927_a;
    }

    // ---- position, size, rotation ----

    /** setSize: the new width and height; the box is rebuilt around the position. */
    public void func_70105_a(float p0, float p1) {
        field_70130_N = p0;
        field_70131_O = p1;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    /** setPosition: the position, and the box around it. */
    public void func_70107_b(double p0, double p1, double p2) {
        field_70165_t = p0;
        field_70163_u = p1;
        field_70161_v = p2;
        double half = field_70130_N / 2.0D;
        field_70121_D = new AxisAlignedBB(p0 - half, p1, p2 - half, p0 + half, p1 + field_70131_O, p2 + half);
    }

    /** setRotation */
    public void func_70101_b(float p0, float p1) {
        field_70177_z = p0 % 360.0F;
        field_70125_A = p1 % 360.0F;
    }

    /** setLocationAndAngles: position and rotation, the previous and last-tick values too. */
    public void func_70012_b(double p0, double p1, double p2, float p3, float p4) {
        field_70169_q = field_70142_S = p0;
        field_70167_r = field_70137_T = p1;
        field_70166_s = field_70136_U = p2;
        field_70126_B = field_70177_z = p3;
        field_70127_C = field_70125_A = p4;
        func_70107_b(p0, p1, p2);
    }

    /** setPositionAndRotationDirect: a position update from the server; taken as it is. */
    public void func_180426_a(double p0, double p1, double p2, float p3, float p4, int p5, boolean p6) {
        func_70107_b(p0, p1, p2);
        func_70101_b(p3, p4);
    }

    /** turn: mouse movement turns the entity by 0.15 degree a unit; the pitch stays within ±90. */
    public void func_70082_c(float p0, float p1) {
        float pitch = field_70125_A;
        float yaw = field_70177_z;
        field_70177_z = (float) (field_70177_z + p0 * 0.15D);
        field_70125_A = (float) (field_70125_A - p1 * 0.15D);
        field_70125_A = MathHelper.func_76131_a(field_70125_A, -90.0F, 90.0F);
        field_70127_C += field_70125_A - pitch;
        field_70126_B += field_70177_z - yaw;
    }

    /**
     * move: adds the motion to the position. On the y axis it stops at solid blocks of the world's block map (the
     * entity lands on top, or bumps its head), which also zeroes motionY; onGround tells if it landed.
     */
    public void func_70091_d(MoverType p0, double p1, double p2, double p3) {
        AxisAlignedBB box = field_70121_D;
        double dy = p2;
        if (field_70170_p != null && dy != 0.0D) {
            for (AxisAlignedBB block : field_70170_p.func_184144_a(this, box.func_72321_a(0.0D, dy, 0.0D))) {
                boolean overlapsXZ = block.field_72336_d > box.field_72340_a && block.field_72340_a < box.field_72336_d
                        && block.field_72334_f > box.field_72339_c && block.field_72339_c < box.field_72334_f;
                if (!overlapsXZ) continue;
                if (dy < 0.0D && block.field_72337_e <= box.field_72338_b + 1.0E-7D) {
                    dy = Math.max(dy, block.field_72337_e - box.field_72338_b);
                } else if (dy > 0.0D && block.field_72338_b >= box.field_72337_e - 1.0E-7D) {
                    dy = Math.min(dy, block.field_72338_b - box.field_72337_e);
                }
            }
        }
        boolean stoppedY = dy != p2;
        box = box.func_72317_d(p1, dy, p3);
        field_70121_D = box;
        field_70165_t = (box.field_72340_a + box.field_72336_d) / 2.0D;
        field_70163_u = box.field_72338_b;
        field_70161_v = (box.field_72339_c + box.field_72334_f) / 2.0D;
        field_70122_E = stoppedY && p2 < 0.0D;
        if (stoppedY) field_70181_x = 0.0D;
        if (func_70041_e_()) field_70140_Q += (float) (Math.sqrt(p1 * p1 + p3 * p3) * 0.6D);
    }

    /** getPosition: the block the entity is in. */
    public BlockPos func_180425_c() {
        return new BlockPos(field_70165_t, field_70163_u, field_70161_v);
    }

    /** getPositionVector */
    public Vec3d func_174791_d() {
        return new Vec3d(field_70165_t, field_70163_u, field_70161_v);
    }

    /** getEyeHeight: 0.85 of the height. */
    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    /** getYOffset: how far below its mount's seat it sits. */
    public double func_70033_W() {
        return 0.0D;
    }

    /** getRenderBoundingBox: the bounding box. */
    public AxisAlignedBB func_184177_bl() {
        return field_70121_D;
    }

    /** getLookVec */
    public Vec3d func_70040_Z() {
        return func_70676_i(1.0F);
    }

    /** getLook: the unit vector the yaw and pitch face (yaw 0 faces +z, pitch 90 faces down). */
    public Vec3d func_70676_i(float p0) {
        float yaw = field_70177_z;
        float pitch = field_70125_A;
        if (p0 != 1.0F) {
            yaw = field_70126_B + (field_70177_z - field_70126_B) * p0;
            pitch = field_70127_C + (field_70125_A - field_70127_C) * p0;
        }
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        double horizontal = Math.cos(pitchRad);
        return new Vec3d(-Math.sin(yawRad) * horizontal, -Math.sin(pitchRad), Math.cos(yawRad) * horizontal);
    }

    // ---- riding ----

    /** getRidingEntity */
    public Entity func_184187_bx() {
        return ridingEntity;
    }

    /** getPassengers (a read-only view). */
    public List<Entity> func_184188_bt() {
        return Collections.unmodifiableList(passengers);
    }

    /** isPassenger */
    public boolean func_184196_w(Entity p0) {
        return passengers.contains(p0);
    }

    /** getControllingPassenger: none for a plain entity. */
    public Entity func_184179_bs() {
        return null;
    }

    /**
     * canPassengerSteer: the side that moves the entity. A player steers on the client side (a server's player,
     * EntityPlayerMP, does not); otherwise the server moves it.
     */
    public boolean func_184186_bw() {
        Entity controller = func_184179_bs();
        if (controller instanceof EntityPlayer) {
            return !(controller instanceof EntityPlayerMP) && controller.field_70170_p != null
                    && controller.field_70170_p.field_72995_K;
        }
        return field_70170_p != null && !field_70170_p.field_72995_K;
    }

    /** canFitPassenger: one passenger by default. */
    public boolean func_184219_q(Entity p0) {
        return passengers.isEmpty();
    }

    /**
     * startRiding: rides the entity if it has room (func_184219_q), leaving any mount it rode before. False for
     * itself, its current mount, or one of its own passengers.
     */
    public boolean func_184220_m(Entity p0) {
        if (p0 == null || p0 == this || p0 == ridingEntity) return false;
        for (Entity e = p0; e != null; e = e.ridingEntity) {
            if (e == this) return false;
        }
        if (!p0.func_184219_q(this)) return false;
        if (ridingEntity != null) func_184210_p();
        ridingEntity = p0;
        p0.func_184200_o(this);
        return true;
    }

    /** dismountRidingEntity */
    public void func_184210_p() {
        Entity mount = ridingEntity;
        if (mount != null) {
            ridingEntity = null;
            mount.func_184225_p(this);
        }
    }

    /** addPassenger: called by startRiding. */
    protected void func_184200_o(Entity p0) {
        if (p0.func_184187_bx() != this) throw new IllegalStateException("Use x.startRiding(y), not y.addPassenger(x)");
        if (!passengers.contains(p0)) passengers.add(p0);
    }

    /** removePassenger: called by dismountRidingEntity. */
    protected void func_184225_p(Entity p0) {
        passengers.remove(p0);
    }

    /** updatePassenger: puts the passenger on top of this entity. */
    public void func_184232_k(Entity p0) {
        if (func_184196_w(p0)) {
            p0.func_70107_b(field_70165_t, field_70163_u + field_70131_O + p0.func_70033_W(), field_70161_v);
        }
    }

    // ---- capabilities ----

    /**
     * The providers attached by AttachCapabilitiesEvent. Forge posts it from the constructor; here it is posted on
     * first use (as ItemStack's capabilities are), since the example builds its players before the mod is loaded.
     */
    private Map<ResourceLocation, ICapabilityProvider> capabilities() {
        if (capabilities == null) {
            AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
            MinecraftForge.EVENT_BUS.post(event);
            capabilities = event.getCapabilities();
        }
        return capabilities;
    }

    /** getCapability (Forge): the first attached provider's answer, or null. */
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        for (ICapabilityProvider provider : capabilities().values()) {
            T found = provider.getCapability(capability, facing);
            if (found != null) return found;
        }
        return null;
    }

    // ---- NBT ----

    /**
     * writeToNBT: Pos, Motion, Rotation, UUIDMost/UUIDLeast, the saved attached providers in ForgeCaps (each under
     * its key), then the entity's own values (func_70014_b).
     */
    public NBTTagCompound func_189511_e(NBTTagCompound p0) {
        p0.func_74782_a("Pos", doubles(field_70165_t, field_70163_u, field_70161_v));
        p0.func_74782_a("Motion", doubles(field_70159_w, field_70181_x, field_70179_y));
        NBTTagList rotation = new NBTTagList();
        rotation.func_74742_a(new NBTTagFloat(field_70177_z));
        rotation.func_74742_a(new NBTTagFloat(field_70125_A));
        p0.func_74782_a("Rotation", rotation);
        p0.func_74772_a("UUIDMost", uniqueId.getMostSignificantBits());
        p0.func_74772_a("UUIDLeast", uniqueId.getLeastSignificantBits());
        NBTTagCompound caps = new NBTTagCompound();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> entry : capabilities().entrySet()) {
            if (entry.getValue() instanceof INBTSerializable) {
                caps.func_74782_a(entry.getKey().toString(), ((INBTSerializable<?>) entry.getValue()).serializeNBT());
            }
        }
        if (!capabilities().isEmpty()) p0.func_74782_a("ForgeCaps", caps);
        func_70014_b(p0);
        return p0;
    }

    /** readFromNBT: what writeToNBT wrote (missing values are left as they are), then func_70037_a. */
    @SuppressWarnings("unchecked")
    public void func_70020_e(NBTTagCompound p0) {
        NBTTagList pos = p0.func_150295_c("Pos", 6);
        if (pos.func_74745_c() == 3) {
            double x = number(pos, 0), y = number(pos, 1), z = number(pos, 2);
            field_70169_q = field_70142_S = x;
            field_70167_r = field_70137_T = y;
            field_70166_s = field_70136_U = z;
            func_70107_b(x, y, z);
        }
        NBTTagList motion = p0.func_150295_c("Motion", 6);
        if (motion.func_74745_c() == 3) {
            field_70159_w = number(motion, 0);
            field_70181_x = number(motion, 1);
            field_70179_y = number(motion, 2);
        }
        NBTTagList rotation = p0.func_150295_c("Rotation", 5);
        if (rotation.func_74745_c() == 2) {
            field_70126_B = field_70177_z = (float) number(rotation, 0);
            field_70127_C = field_70125_A = (float) number(rotation, 1);
        }
        if (p0.func_74764_b("UUIDMost") && p0.func_74764_b("UUIDLeast")) {
            uniqueId = new UUID(p0.func_74763_f("UUIDMost"), p0.func_74763_f("UUIDLeast"));
        }
        NBTTagCompound caps = p0.func_74775_l("ForgeCaps");
        for (Map.Entry<ResourceLocation, ICapabilityProvider> entry : capabilities().entrySet()) {
            if (entry.getValue() instanceof INBTSerializable && caps.func_74764_b(entry.getKey().toString())) {
                ((INBTSerializable<NBTBase>) entry.getValue()).deserializeNBT(caps.func_74781_a(entry.getKey().toString()));
            }
        }
        func_70037_a(p0);
    }

    private static NBTTagList doubles(double... values) {
        NBTTagList list = new NBTTagList();
        for (double value : values) list.func_74742_a(new NBTTagDouble(value));
        return list;
    }

    private static double number(NBTTagList list, int i) {
        NBTBase tag = list.func_179238_g(i);
        return tag instanceof NBTPrimitive ? ((NBTPrimitive) tag).func_150286_g() : 0.0D;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + func_70005_c_() + "'/" + entityId + ", "
                + (field_70170_p == null ? "no world" : field_70170_p.field_72995_K ? "client" : "server")
                + String.format(", x=%.2f, y=%.2f, z=%.2f]", field_70165_t, field_70163_u, field_70161_v);
    }
}
