// Stand-in for the host's net.minecraft.world.World.
package net.minecraft.world;

import com.google.common.base.Predicate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

/**
 * A plain world: the entities and players in it, a map of blocks (every position not in the map is air; every
 * non-air block is a full cube, liquids excepted), a map of tile entities, game rules and a tick. Explosions,
 * particles and sounds are recorded in {@link #explosions}, {@link #particles} and {@link #sounds}; an explosion
 * breaks no blocks but hurts the living entities within twice its strength.
 */
public abstract class World {
    /** The empty position's state. */
    private static final IBlockState AIR = () -> Material.field_151579_a;

    /** isRemote: a client's world. */
    public boolean field_72995_K;
    /** loadedEntityList */
    public List<Entity> field_72996_f = new ArrayList<>();
    /** playerEntities */
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    /** provider */
    public WorldProvider field_73011_w = new WorldProvider() {
    };
    /** rand */
    public final Random field_73012_v = new Random();

    /** Every explosion made in this world, oldest first. */
    public final List<Explosion> explosions = Collections.synchronizedList(new ArrayList<>());
    /** Every particle spawned in this world, oldest first. */
    public final List<ParticleRecord> particles = Collections.synchronizedList(new ArrayList<>());
    /** Every sound played in this world, oldest first. */
    public final List<SoundRecord> sounds = Collections.synchronizedList(new ArrayList<>());

    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    private long totalTime;

    protected World() {
        this(false);
    }

    protected World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    // ---- time and tick ----

    /** getTotalWorldTime: the number of ticks run. */
    public long func_82737_E() {
        return totalTime;
    }

    /**
     * tick: updates every entity that is not dead (one riding another is updated, then placed by its mount), then
     * removes the dead ones.
     */
    public void func_72835_b() {
        totalTime++;
        for (Entity entity : new ArrayList<>(field_72996_f)) {
            if (entity.field_70128_L) continue;
            Entity mount = entity.func_184187_bx();
            if (mount != null && (mount.field_70128_L || !mount.func_184196_w(entity))) {
                entity.func_184210_p();
                mount = null;
            }
            entity.field_70142_S = entity.field_70165_t;
            entity.field_70137_T = entity.field_70163_u;
            entity.field_70136_U = entity.field_70161_v;
            entity.func_70071_h_();
            if (mount != null && !entity.field_70128_L && entity.func_184187_bx() == mount) {
                mount.func_184232_k(entity);
            }
        }
        for (Iterator<Entity> it = field_72996_f.iterator(); it.hasNext(); ) {
            Entity entity = it.next();
            if (entity.field_70128_L) {
                it.remove();
                detach(entity);
                field_73010_i.remove(entity);
            }
        }
    }

    // ---- entities ----

    /**
     * spawnEntity: adds the entity (and, for a player, to the players). It keeps its id unless another entity
     * here has it already, then it gets a new one. False if it is already in this world.
     */
    public boolean func_72838_d(Entity p0) {
        if (p0 == null || field_72996_f.contains(p0)) return false;
        Entity same = func_73045_a(p0.func_145782_y());
        if (same != null && same != p0) p0.func_145769_d(Entity.nextEntityId());
        p0.field_70170_p = this;
        p0.field_71093_bK = field_73011_w.getDimension();
        field_72996_f.add(p0);
        if (p0 instanceof EntityPlayer && !field_73010_i.contains(p0)) field_73010_i.add((EntityPlayer) p0);
        return true;
    }

    /** removeEntity: dismounts it and its riders, marks it dead and takes it out of the lists. */
    public void func_72900_e(Entity p0) {
        detach(p0);
        p0.func_70106_y();
        field_72996_f.remove(p0);
        field_73010_i.remove(p0);
    }

    private static void detach(Entity entity) {
        for (Entity passenger : new ArrayList<>(entity.func_184188_bt())) passenger.func_184210_p();
        entity.func_184210_p();
    }

    /** getLoadedEntityList */
    public List<Entity> func_72910_y() {
        return field_72996_f;
    }

    /** getEntityByID: the entity in this world with the id, or null. */
    public Entity func_73045_a(int p0) {
        for (Entity entity : field_72996_f) {
            if (entity.func_145782_y() == p0) return entity;
        }
        return null;
    }

    /** getPlayerEntityByUUID */
    public EntityPlayer func_152378_a(UUID p0) {
        for (EntityPlayer player : field_73010_i) {
            if (player.func_110124_au().equals(p0)) return player;
        }
        return null;
    }

    /** getPlayerEntityByName */
    public EntityPlayer func_72924_a(String p0) {
        for (EntityPlayer player : field_73010_i) {
            if (player.func_70005_c_().equals(p0)) return player;
        }
        return null;
    }

    /** getEntitiesWithinAABBExcludingEntity: entities (but the given one) whose box overlaps the given box. */
    public List<Entity> func_72839_b(Entity p0, AxisAlignedBB p1) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : new ArrayList<>(field_72996_f)) {
            if (entity != p0 && entity.field_70121_D.func_72326_a(p1)) found.add(entity);
        }
        return found;
    }

    /** getEntitiesWithinAABB: entities of the class whose box overlaps the given box. */
    public <T extends Entity> List<T> func_72872_a(Class<? extends T> p0, AxisAlignedBB p1) {
        List<T> found = new ArrayList<>();
        for (Entity entity : new ArrayList<>(field_72996_f)) {
            if (p0.isInstance(entity) && entity.field_70121_D.func_72326_a(p1)) found.add(p0.cast(entity));
        }
        return found;
    }

    /** getEntities: entities of the class that the filter accepts (a null filter accepts all). */
    public <T> List<T> func_175644_a(Class<T> p0, Predicate<? super T> p1) {
        List<T> found = new ArrayList<>();
        for (Entity entity : new ArrayList<>(field_72996_f)) {
            if (p0.isInstance(entity)) {
                T t = p0.cast(entity);
                if (p1 == null || p1.apply(t)) found.add(t);
            }
        }
        return found;
    }

    // ---- blocks ----

    /** getBlockState: the block at the position (an air state where there is none). */
    public IBlockState func_180495_p(BlockPos p0) {
        IBlockState state = blocks.get(key(p0));
        return state == null ? AIR : state;
    }

    /** setBlockState: puts the block at the position (null or an air-material state clears it). */
    public boolean func_180501_a(BlockPos p0, IBlockState p1, int p2) {
        BlockPos key = key(p0);
        if (p1 == null || p1.func_185904_a() == Material.field_151579_a) {
            blocks.remove(key);
        } else {
            blocks.put(key, p1);
        }
        return true;
    }

    /** setBlockState with the usual flags. */
    public boolean func_175656_a(BlockPos p0, IBlockState p1) {
        return func_180501_a(p0, p1, 3);
    }

    /** setBlockToAir */
    public boolean func_175698_g(BlockPos p0) {
        return func_180501_a(p0, null, 3);
    }

    /** isAirBlock */
    public boolean func_175623_d(BlockPos p0) {
        return !blocks.containsKey(key(p0));
    }

    /** getCollisionBoxes: the unit cubes of the solid (non-air, non-liquid) blocks that overlap the box. */
    public List<AxisAlignedBB> func_184144_a(Entity p0, AxisAlignedBB p1) {
        List<AxisAlignedBB> boxes = new ArrayList<>();
        int x0 = MathHelper.func_76128_c(p1.field_72340_a);
        int y0 = MathHelper.func_76128_c(p1.field_72338_b);
        int z0 = MathHelper.func_76128_c(p1.field_72339_c);
        int x1 = MathHelper.func_76123_f(p1.field_72336_d) - 1;
        int y1 = MathHelper.func_76123_f(p1.field_72337_e) - 1;
        int z1 = MathHelper.func_76123_f(p1.field_72334_f) - 1;
        for (BlockPos pos : blocksIn(x0, y0, z0, x1, y1, z1)) {
            if (!isSolid(blocks.get(pos), false)) continue;
            AxisAlignedBB cube = cube(pos);
            if (cube.func_72326_a(p1)) boxes.add(cube);
        }
        return boxes;
    }

    /** rayTraceBlocks: the first block the segment hits, ignoring liquids. */
    public RayTraceResult func_72933_a(Vec3d p0, Vec3d p1) {
        return func_72901_a(p0, p1, false);
    }

    /**
     * rayTraceBlocks: the first non-air block (a full cube) that the segment from p0 to p1 hits, as a BLOCK result
     * with the hit point, the face and the block's position; liquids count only if p2 is set. Null if none.
     */
    public RayTraceResult func_72901_a(Vec3d p0, Vec3d p1, boolean p2) {
        if (p0 == null || p1 == null || isNaN(p0) || isNaN(p1)) return null;
        int x0 = MathHelper.func_76128_c(Math.min(p0.field_72450_a, p1.field_72450_a));
        int y0 = MathHelper.func_76128_c(Math.min(p0.field_72448_b, p1.field_72448_b));
        int z0 = MathHelper.func_76128_c(Math.min(p0.field_72449_c, p1.field_72449_c));
        int x1 = MathHelper.func_76128_c(Math.max(p0.field_72450_a, p1.field_72450_a));
        int y1 = MathHelper.func_76128_c(Math.max(p0.field_72448_b, p1.field_72448_b));
        int z1 = MathHelper.func_76128_c(Math.max(p0.field_72449_c, p1.field_72449_c));
        RayTraceResult best = null;
        double bestDistance = Double.MAX_VALUE;
        for (BlockPos pos : blocksIn(x0, y0, z0, x1, y1, z1)) {
            if (!isSolid(blocks.get(pos), p2)) continue;
            RayTraceResult hit = cube(pos).func_72327_a(p0, p1);
            if (hit == null) continue;
            double distance = hit.field_72307_f.func_72436_e(p0);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new RayTraceResult(hit.field_72307_f, hit.field_178784_b, pos);
            }
        }
        return best;
    }

    private static boolean isNaN(Vec3d v) {
        return Double.isNaN(v.field_72450_a) || Double.isNaN(v.field_72448_b) || Double.isNaN(v.field_72449_c);
    }

    private static boolean isSolid(IBlockState state, boolean liquidsToo) {
        if (state == null) return false;
        Material material = state.func_185904_a();
        if (material == Material.field_151579_a) return false;
        return liquidsToo || material == null || !material.func_76224_d();
    }

    private static AxisAlignedBB cube(BlockPos pos) {
        int x = pos.func_177958_n(), y = pos.func_177956_o(), z = pos.func_177952_p();
        return new AxisAlignedBB(x, y, z, x + 1, y + 1, z + 1);
    }

    /** The positions with a block, from (x0, y0, z0) to (x1, y1, z1) inclusive. */
    private List<BlockPos> blocksIn(int x0, int y0, int z0, int x1, int y1, int z1) {
        List<BlockPos> found = new ArrayList<>();
        if (x1 < x0 || y1 < y0 || z1 < z0 || blocks.isEmpty()) return found;
        double volume = ((double) x1 - x0 + 1) * ((double) y1 - y0 + 1) * ((double) z1 - z0 + 1);
        if (volume <= blocks.size()) {
            for (int x = x0; x <= x1; x++) {
                for (int y = y0; y <= y1; y++) {
                    for (int z = z0; z <= z1; z++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        if (blocks.containsKey(pos)) found.add(pos);
                    }
                }
            }
        } else {
            for (BlockPos pos : blocks.keySet()) {
                int x = pos.func_177958_n(), y = pos.func_177956_o(), z = pos.func_177952_p();
                if (x >= x0 && x <= x1 && y >= y0 && y <= y1 && z >= z0 && z <= z1) found.add(pos);
            }
        }
        return found;
    }

    private static BlockPos key(BlockPos pos) {
        return pos.getClass() == BlockPos.class ? pos
                : new BlockPos(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    /** markBlockRangeForRenderUpdate: nothing to redraw here. */
    public void func_175704_b(BlockPos p0, BlockPos p1) {
    }

    /** updateBlockTick: blocks are not ticked here. */
    public void func_180497_b(BlockPos p0, Block p1, int p2, int p3) {
    }

    /** notifyBlockUpdate: nothing listens here. */
    public void func_184138_a(BlockPos p0, IBlockState p1, IBlockState p2, int p3) {
    }

    // ---- tile entities ----

    /** setTileEntity: puts it at the position and tells it its world and position (null does nothing). */
    public void func_175690_a(BlockPos p0, TileEntity p1) {
        if (p1 == null) return;
        BlockPos key = key(p0);
        p1.field_145850_b = this;
        p1.field_174879_c = key;
        tileEntities.put(key, p1);
    }

    /** getTileEntity */
    public TileEntity func_175625_s(BlockPos p0) {
        return tileEntities.get(key(p0));
    }

    /** removeTileEntity */
    public void func_175713_t(BlockPos p0) {
        tileEntities.remove(key(p0));
    }

    // ---- explosions, particles, sounds ----

    /** createExplosion: an explosion that sets no fires. */
    public Explosion func_72876_a(Entity p0, double p1, double p2, double p3, float p4, boolean p5) {
        return func_72885_a(p0, p1, p2, p3, p4, false, p5);
    }

    /**
     * newExplosion: records the explosion and hurts each living entity (but the exploder) whose position is within
     * 2 × strength, by (1 - distance / (2 × strength)) × 8 × strength, from an explosion damage source.
     */
    public Explosion func_72885_a(Entity p0, double p1, double p2, double p3, float p4, boolean p5, boolean p6) {
        Explosion explosion = new Explosion(this, p0, p1, p2, p3, p4, p5, p6);
        explosions.add(explosion);
        double reach = 2.0D * p4;
        if (reach > 0.0D) {
            AxisAlignedBB area = new AxisAlignedBB(p1 - reach - 1, p2 - reach - 1, p3 - reach - 1,
                    p1 + reach + 1, p2 + reach + 1, p3 + reach + 1);
            for (Entity target : func_72839_b(p0, area)) {
                if (!(target instanceof EntityLivingBase)) continue;
                double dx = target.field_70165_t - p1, dy = target.field_70163_u - p2, dz = target.field_70161_v - p3;
                double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                if (distance > reach) continue;
                float damage = (float) ((1.0D - distance / reach) * 8.0D * p4);
                if (target.func_70097_a(DamageSource.func_94539_a(explosion), damage)) {
                    explosion.damaged.add(target);
                    explosion.damage.add(damage);
                }
            }
        }
        return explosion;
    }

    /** spawnParticle: recorded. */
    public void func_175688_a(EnumParticleTypes p0, double p1, double p2, double p3, double p4, double p5, double p6, int... p7) {
        particles.add(new ParticleRecord(p0, p1, p2, p3, p4, p5, p6, 1, 0.0D, p7));
    }

    /** playSound at a block (its centre): recorded. */
    public void func_184133_a(EntityPlayer p0, BlockPos p1, SoundEvent p2, SoundCategory p3, float p4, float p5) {
        func_184148_a(p0, p1.func_177958_n() + 0.5D, p1.func_177956_o() + 0.5D, p1.func_177952_p() + 0.5D, p2, p3, p4, p5);
    }

    /** playSound at a point: recorded. */
    public void func_184148_a(EntityPlayer p0, double p1, double p2, double p3, SoundEvent p4, SoundCategory p5, float p6, float p7) {
        sounds.add(new SoundRecord(p0, p1, p2, p3, p4, p5, p6, p7));
    }

    // ---- rules ----

    /** getGameRules */
    public GameRules func_82736_K() {
        return gameRules;
    }

    /** A spawned particle (or, from WorldServer.func_175739_a, a group of count particles). */
    public static final class ParticleRecord {
        public final EnumParticleTypes type;
        public final double x;
        public final double y;
        public final double z;
        /** The speeds (spawnParticle) or the spread (WorldServer.func_175739_a). */
        public final double xSpeed;
        public final double ySpeed;
        public final double zSpeed;
        public final int count;
        public final double speed;
        public final int[] parameters;

        public ParticleRecord(EnumParticleTypes type, double x, double y, double z, double xSpeed, double ySpeed,
                double zSpeed, int count, double speed, int... parameters) {
            this.type = type;
            this.x = x;
            this.y = y;
            this.z = z;
            this.xSpeed = xSpeed;
            this.ySpeed = ySpeed;
            this.zSpeed = zSpeed;
            this.count = count;
            this.speed = speed;
            this.parameters = parameters == null ? new int[0] : parameters;
        }

        @Override
        public String toString() {
            return "Particle[" + type + " at " + x + ", " + y + ", " + z + (count != 1 ? " x" + count : "") + "]";
        }
    }

    /** A played sound. */
    public static final class SoundRecord {
        /** The player it was played for (who does not hear it), or null. */
        public final EntityPlayer player;
        public final double x;
        public final double y;
        public final double z;
        public final SoundEvent sound;
        public final SoundCategory category;
        public final float volume;
        public final float pitch;

        public SoundRecord(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category,
                float volume, float pitch) {
            this.player = player;
            this.x = x;
            this.y = y;
            this.z = z;
            this.sound = sound;
            this.category = category;
            this.volume = volume;
            this.pitch = pitch;
        }

        @Override
        public String toString() {
            return "Sound[" + (sound == null ? null : sound.getRegistryName()) + " at " + x + ", " + y + ", " + z
                    + ", " + category + ", volume " + volume + ", pitch " + pitch + "]";
        }
    }
}
