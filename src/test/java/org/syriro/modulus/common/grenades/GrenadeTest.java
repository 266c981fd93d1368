package org.syriro.modulus.common.grenades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.syriro.modulus.TestGame.player;
import static org.syriro.modulus.TestGame.tick;
import static org.syriro.modulus.TestGame.world;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.Explosion;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.Before;
import org.junit.Test;
import org.syriro.modulus.TestGame;
import org.syriro.modulus.common.entity.EntityExplosiveProjectile;
import org.syriro.modulus.common.handler.ServerTickHandler;
import org.syriro.modulus.common.vector.Vector3f;
import org.syriro.modulus.init.ContentManager;
import org.syriro.modulus.utility.InventoryUtils;
import org.syriro.modulus.utility.RotatedAxis;

public class GrenadeTest {
    private static final EnumHand HAND = EnumHand.MAIN_HAND;

    @Before
    public void setUp() {
        player().field_71071_by.func_174888_l();
        player().field_71075_bZ.field_75098_d = false;
        ServerTickHandler.playerShootCooldown.clear();
    }

    private static EntityGrenade spawn(String type, double x, double y, float pitch) {
        EntityGrenade grenade = new EntityGrenade(world(), new Vector3f(x, y, 0.5), ContentManager.GRENADE_TYPES.get(type).type, pitch, 0);
        world().func_72838_d(grenade);
        return grenade;
    }

    private static void block(int x, int y) {
        world().func_175656_a(new BlockPos(x, y, 0), new Block().func_176223_P());
    }

    private static List<Explosion> explosionsNear(double x) {
        return world().explosions.stream().filter(e -> Math.abs(e.x - x) < 30).collect(Collectors.toList());
    }

    /** N1: a throw spawns a grenade flying where the player looks, shrinks the stack unless creative; the cooldown blocks a second throw. */
    @Test
    public void throwSpawnsGrenadeAndCoolsDown() {
        EntityPlayerMP p = player();
        p.func_70107_b(6000, 100, 0);
        p.field_70177_z = p.field_70125_A = 0;
        ItemGrenade item = ContentManager.GRENADE_TYPES.get("t6_frag");
        p.func_184611_a(HAND, new ItemStack(item, 2));
        assertEquals(EnumActionResult.SUCCESS, item.func_77659_a(world(), p, HAND).func_188397_a());
        List<EntityGrenade> thrown = world().func_72872_a(EntityGrenade.class, new AxisAlignedBB(5990, 90, -10, 6010, 110, 10));
        assertEquals(1, thrown.size());
        assertEquals(0.5, thrown.get(0).field_70179_y, 1e-4);
        assertEquals(1, p.func_184586_b(HAND).func_190916_E());
        assertEquals(EnumActionResult.FAIL, item.func_77659_a(world(), p, HAND).func_188397_a());
        tick(10);
        p.field_71075_bZ.field_75098_d = true;
        assertEquals(EnumActionResult.SUCCESS, item.func_77659_a(world(), p, HAND).func_188397_a());
        assertEquals(1, p.func_184586_b(HAND).func_190916_E());
        world().func_72872_a(EntityGrenade.class, new AxisAlignedBB(5990, 90, -10, 6010, 110, 20)).forEach(g -> g.func_70106_y());
    }

    /** N1 rule: in single player the client's use comes first; the cooldown is the server's, so the server's use still throws. */
    @Test
    public void clientUseLeavesCooldownToServer() {
        Minecraft mc = TestGame.client();
        ItemGrenade item = ContentManager.GRENADE_TYPES.get("t6_frag");
        mc.field_71439_g.func_184611_a(HAND, new ItemStack(item, 2));
        player().func_184611_a(HAND, new ItemStack(item, 2));
        item.func_77659_a(mc.field_71441_e, mc.field_71439_g, HAND);
        assertEquals(EnumActionResult.SUCCESS, item.func_77659_a(world(), player(), HAND).func_188397_a());
        mc.field_71439_g.func_184611_a(HAND, ItemStack.field_190927_a);
        world().func_175644_a(EntityGrenade.class, null).forEach(g -> g.func_70106_y());
    }

    /** N1: a grenade moves by its motion and bounces off a block, its downward motion turned upward. */
    @Test
    public void grenadeFliesAndBounces() {
        block(6100, 69);
        EntityGrenade grenade = spawn("t6_frag", 6100.5, 71.5, 90);
        tick(1);
        assertEquals(71, grenade.field_70163_u, 1e-4);
        assertEquals(6100.5, grenade.field_70165_t, 1e-4);
        tick(2);
        assertTrue(grenade.field_70181_x > 0);
        assertTrue(grenade.field_70163_u > 70);
        grenade.func_70106_y();
    }

    /** N1: a grenade detonates once, as its fuse runs out, with an explosion at its position. */
    @Test
    public void grenadeDetonatesOnceAfterFuse() {
        EntityGrenade grenade = spawn("t6_frag", 6200.5, 200, 0);
        tick(19);
        assertTrue(explosionsNear(6200).isEmpty());
        tick(6);
        List<Explosion> explosions = explosionsNear(6200);
        assertEquals(1, explosions.size());
        assertEquals(grenade.field_70165_t, explosions.get(0).x, 1e-9);
        assertEquals(grenade.field_70163_u, explosions.get(0).y, 1e-9);
        assertEquals(2, explosions.get(0).strength, 0);
        assertTrue(grenade.field_70128_L);
    }

    /** N1: a sticky grenade sticks to the block it hits and stays there. */
    @Test
    public void stickyGrenadeSticks() {
        block(6300, 69);
        EntityGrenade grenade = spawn("t6_sticky", 6300.5, 71.5, 90);
        tick(4);
        assertTrue(grenade.stuck);
        assertEquals(69, grenade.stuckToY);
        assertEquals(70, grenade.field_70163_u, 1e-4);
        tick(5);
        assertEquals(70, grenade.field_70163_u, 1e-4);
        grenade.func_70106_y();
    }

    /** N1: an impact grenade thrown at the floor explodes once where it hits. */
    @Test
    public void impactGrenadeExplodesOnBlockHit() {
        block(6350, 69);
        EntityGrenade grenade = spawn("t6_impact", 6350.5, 71.5, 90);
        tick(40);
        List<Explosion> explosions = explosionsNear(6350);
        assertEquals(1, explosions.size());
        assertEquals(70, explosions.get(0).y, 0.6);
        assertTrue(grenade.field_70128_L);
    }

    /**
     * N1: a heal bag heals a hurt player (not a healthy one) and is used up; an ammo bag gives the held gun's ammo up to
     * a stack, and one read back from NBT keeps its uses.
     */
    @Test
    public void bagsHealAndGiveAmmo() {
        EntityPlayerMP p = player();
        EntityGrenade heal = spawn("t6_heal", 6400.5, 70, 0);
        p.func_70606_j(20);
        heal.func_184230_a(p, HAND);
        assertFalse(heal.field_70128_L);
        p.func_70606_j(10);
        heal.func_184230_a(p, HAND);
        assertEquals(16, p.func_110143_aJ(), 0);
        assertTrue(heal.field_70128_L);
        EntityGrenade ammo = spawn("t6_ammobag", 6400.5, 70, 0);
        NBTTagCompound saved = ammo.func_189511_e(new NBTTagCompound());
        p.func_184611_a(HAND, new ItemStack(ContentManager.GUN_TYPES.get("t6_gun")));
        ammo.func_184230_a(p, HAND);
        assertEquals(16, InventoryUtils.getItemStackCount(new ItemStack(ContentManager.AMMO_TYPES.get("t6_mag")), p));
        assertFalse(ammo.field_70128_L);
        ammo.func_70106_y();
        EntityGrenade read = new EntityGrenade(world());
        read.func_70020_e(saved);
        read.func_184230_a(p, HAND);
        assertFalse(read.field_70128_L);
    }

    /** N1: the registered explosive projectile falls by its own gravity, explodes once where it hits a block, and is gone. */
    @Test
    public void explosiveProjectileExplodesOnImpact() {
        assertTrue(ForgeRegistries.ENTITIES.getValuesCollection().stream().anyMatch(e -> e.getEntityClass() == EntityExplosiveProjectile.class));
        block(6500, 69);
        EntityExplosiveProjectile projectile = new EntityExplosiveProjectile(world(), 6500.5, 71, 0.5);
        projectile.field_70181_x = -0.6;
        world().func_72838_d(projectile);
        tick(1);
        assertEquals(-0.61, projectile.field_70181_x, 1e-6);
        tick(3);
        List<Explosion> explosions = explosionsNear(6500);
        assertEquals(1, explosions.size());
        assertSame(projectile, explosions.get(0).exploder);
        assertEquals(70.4, explosions.get(0).y, 0.01);
        assertTrue(projectile.field_70128_L);
    }

    /** RotatedAxis: angles read back as set; a local yaw turn adds to the yaw; the X axis is the look direction. */
    @Test
    public void rotatedAxisRoundTrip() {
        RotatedAxis axes = new RotatedAxis();
        axes.setAngles(30, -40, 50);
        assertEquals(30, axes.getYaw(), 1e-3);
        assertEquals(-40, axes.getPitch(), 1e-3);
        assertEquals(50, axes.getRoll(), 1e-3);
        axes.setAngles(30, 0, 0);
        axes.rotateLocalYaw(45);
        assertEquals(75, axes.getYaw(), 1e-3);
        axes.setAngles(0, 0, 0);
        axes.rotateLocal(20, new Vector3f(0, 0, 1));
        assertEquals(20, axes.getPitch(), 1e-3);
        axes.setAngles(90 + 90, 30, 0);
        assertEquals(0, axes.getXAxis().toVec3().func_72438_d(new Vec3d(-Math.cos(Math.PI / 6), -0.5, 0)), 1e-5);
    }

    /** Vector3f: length, normalise into a new vector, add and sub into a destination, scale in place. */
    @Test
    public void vectorMaths() {
        Vector3f a = new Vector3f(3, 0, 4);
        assertEquals(5, a.length(), 1e-6);
        Vector3f unit = a.normalise(null);
        assertEquals(0.8f, unit.z, 1e-6);
        assertEquals(4, a.z, 0);
        Vector3f sum = Vector3f.add(a, new Vector3f(1, 2, 3), null);
        assertEquals(7, sum.z, 0);
        Vector3f.sub(sum, a, sum);
        assertEquals(3, sum.z, 0);
        assertEquals(4, sum.scale(2).y, 0);
        assertEquals(1, sum.normalise().length(), 1e-6);
    }
}
