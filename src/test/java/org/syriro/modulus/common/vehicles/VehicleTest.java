package org.syriro.modulus.common.vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.syriro.modulus.TestGame.player;
import static org.syriro.modulus.TestGame.tick;
import static org.syriro.modulus.TestGame.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.lwjgl.opengl.Display;
import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.TestGame;
import org.syriro.modulus.common.guns.MDamageSources;
import org.syriro.modulus.init.ContentManager;
import org.syriro.modulus.init.ModulusItems;
import org.syriro.modulus.network.PacketBase;
import org.syriro.modulus.network.PacketVehicleControl;
import org.syriro.modulus.network.PacketVehicleFire;
import org.syriro.modulus.network.PacketVehicleHorn;

public class VehicleTest {
    private static final EnumHand HAND = EnumHand.MAIN_HAND;

    private static Item car() {
        return ContentManager.VEHICLE_TYPES.get("v9_car");
    }

    @Before
    public void setUp() {
        TestGame.game();
        player().func_184210_p();
        player().field_71071_by.func_174888_l();
        player().field_71075_bZ.field_75098_d = false;
    }

    @After
    public void tearDown() {
        player().func_184210_p();
        world().func_175644_a(EntityVehicle.class, null).forEach(v -> v.func_70106_y());
        Minecraft mc = TestGame.game().client;
        if (mc != null) {
            mc.field_71439_g.func_184210_p();
            mc.field_71441_e.func_175644_a(EntityVehicle.class, null).forEach(v -> v.func_70106_y());
        }
    }

    /** Places the item's vehicle on a block at (x, 70, 0) as the player looking down at it, then ticks once. */
    private static EntityVehicle place(Item item, int x) {
        world().func_175656_a(new BlockPos(x, 70, 0), new Block().func_176223_P());
        EntityPlayerMP p = player();
        p.func_70107_b(x + 0.5, 71, 0.5);
        p.field_70177_z = 0;
        p.field_70125_A = 90;
        p.func_184611_a(HAND, new ItemStack(item, 2));
        item.func_77659_a(world(), p, HAND);
        assertEquals(p.field_71075_bZ.field_75098_d ? 2 : 1, p.func_184586_b(HAND).func_190916_E());
        List<EntityVehicle> found = world().func_72872_a(EntityVehicle.class, new AxisAlignedBB(x - 1, 60, -1, x + 2, 80, 2));
        assertEquals(1, found.size());
        p.func_184611_a(HAND, ItemStack.field_190927_a);
        tick(1);
        return found.get(0);
    }

    private static EntityVehicle mount(Item item, int x) {
        EntityVehicle vehicle = place(item, x);
        assertTrue(vehicle.func_184230_a(player(), HAND));
        return vehicle;
    }

    private static void send(PacketBase packet) {
        ExpansiveWeaponry.NETWORK.sendToServer(packet);
        tick(1);
    }

    /** The client's copy of a server vehicle, as the host's tracker makes it from the spawn data; the client player rides it. */
    private static void clientCopy(EntityVehicle vehicle, EntityVehicle copy) {
        ByteBuf data = Unpooled.buffer();
        vehicle.writeSpawnData(data);
        copy.func_145769_d(vehicle.func_145782_y());
        copy.readSpawnData(data);
        copy.field_70170_p.func_72838_d(copy);
        TestGame.client().field_71439_g.func_184220_m(copy);
        TestGame.client().func_147108_a(null);
        tick(2);
    }

    private static void xdotool(String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("xdotool", "mousemove", "" + (Display.getX() + 400), "" + (Display.getY() + 240)));
        command.addAll(Arrays.asList(args));
        new ProcessBuilder(command).start().waitFor();
        tick(3);
    }

    private static PacketVehicleControl control(boolean up, boolean left, float barrel) {
        PacketVehicleControl packet = new PacketVehicleControl();
        packet.throttleUp = up;
        packet.moveLeft = left;
        packet.barrelScrollDelta = barrel;
        return packet;
    }

    /** V1: each kind is placed from its item as its own entity with its type; the stack shrinks outside creative. */
    @Test
    public void eachKindPlacedFromItsItem() {
        Object[][] kinds = {{car(), EntityGroundVehicle.class}, {ContentManager.TANK_TYPES.get("v9_tank"), EntityTank.class},
                {ContentManager.BOAT_TYPES.get("v9_boat"), EntityBoat.class}, {ContentManager.AIRCRAFT_TYPES.get("v9_plane"), EntityAircraft.class},
                {ContentManager.HELICOPTER_TYPES.get("v9_heli"), EntityHelicopter.class}};
        int x = 9000;
        for (Object[] kind : kinds) {
            EntityVehicle vehicle = place((Item) kind[0], x += 10);
            assertSame(kind[1], vehicle.getClass());
            assertSame(kind[0] instanceof ItemVehicle ? ((ItemVehicle) kind[0]).type : ((ItemAircraft) kind[0]).type, vehicle.type);
        }
    }

    /** V1: a right click mounts the player in the first free seat as the driver; the wrench stops it. */
    @Test
    public void rightClickMountsUnlessWrench() {
        EntityVehicle car = place(car(), 9100);
        player().func_184611_a(HAND, new ItemStack(ModulusItems.WRENCH));
        assertFalse(car.func_184230_a(player(), HAND));
        assertSame(null, player().func_184187_bx());
        player().func_184611_a(HAND, ItemStack.field_190927_a);
        assertTrue(car.func_184230_a(player(), HAND));
        assertSame(car, player().func_184187_bx());
        assertSame(player(), car.func_184179_bs());
    }

    /** V2: throttle sent by PacketVehicleControl drives the car forward over ticks; steering turns it. */
    @Test
    public void throttleDrivesAndSteeringTurns() {
        EntityVehicle car = mount(car(), 9200);
        double x = car.field_70165_t;
        float yaw = car.field_70177_z;
        send(control(true, false, 0));
        tick(10);
        assertTrue(car.getVelocity() > 0);
        assertTrue(car.field_70165_t < x - 1);
        assertEquals(car.field_70161_v, 0.5, 1e-6);
        assertEquals(yaw, car.field_70177_z, 1e-3);
        send(control(true, true, 0));
        tick(5);
        assertNotEquals(yaw, car.field_70177_z, 1);
    }

    /** V2: W held in the client's display goes by the vehicle tick handler to the server vehicle, which drives on. */
    @Test
    public void heldKeyDrivesServerVehicle() throws Exception {
        EntityVehicle car = mount(car(), 10100);
        clientCopy(car, new EntityGroundVehicle(TestGame.client().field_71441_e));
        xdotool("keydown", "w");
        assertTrue(car.throttleUp);
        xdotool("keyup", "w");
        assertFalse(car.throttleUp);
        assertTrue(car.getVelocity() > 0);
    }

    /** V4: the mouse wheel over the client raises the barrel of the tank the player drives. */
    @Test
    public void wheelRaisesBarrel() throws Exception {
        EntityTank tank = (EntityTank) mount(ContentManager.TANK_TYPES.get("v9_tank"), 10200);
        clientCopy(tank, new EntityTank(TestGame.client().field_71441_e));
        xdotool("click", "4");
        assertEquals(2, tank.getBarrelAngle(), 0);
    }

    /** V3: the engine starts with a driver aboard; the driver's horn plays the type's horn sound to the client. */
    @Test
    public void engineAndHornPlay() {
        List<World.SoundRecord> sounds = TestGame.client().field_71441_e.sounds;
        mount(car(), 9300);
        send(new PacketVehicleHorn());
        tick(1);
        for (String name : new String[] {"engine_start", "v9_horn"}) {
            assertTrue(sounds.stream().anyMatch(s -> name.equals(s.sound.func_187503_a().func_110623_a())));
        }
    }

    /** V4: the mouse wheel's barrel delta moves the tank's barrel within its limits. */
    @Test
    public void barrelMovesWithinLimits() {
        EntityTank tank = (EntityTank) mount(ContentManager.TANK_TYPES.get("v9_tank"), 9400);
        send(control(true, false, 0));
        send(control(false, false, 2));
        assertEquals(2, tank.getBarrelAngle(), 0);
        assertTrue(tank.throttleUp);
        send(control(false, false, 100));
        assertEquals(25, tank.getBarrelAngle(), 0);
        send(control(false, false, -100));
        assertEquals(-5, tank.getBarrelAngle(), 0);
    }

    /** V4/V5: the tank gun, aimed by the turret, damages a vehicle in its line, disables it on the second hit, else explodes at the block hit. */
    @Test
    public void tankGunDamagesVehicleOrExplodesAtBlock() {
        EntityVehicle target = place(car(), 9490);
        EntityTank tank = (EntityTank) mount(ContentManager.TANK_TYPES.get("v9_tank"), 9500);
        tank.setRotationYaw(0);
        player().field_70177_z = 90;
        tick(20);
        send(new PacketVehicleFire());
        assertEquals(8, target.getHealth(), 1e-4);
        tick(3);
        send(new PacketVehicleFire());
        assertTrue(target.isDisabled());
        target.func_70106_y();
        tick(3);
        world().func_175656_a(new BlockPos(9470, (int) tank.field_70163_u + 1, 0), new Block().func_176223_P());
        int before = world().explosions.size();
        send(new PacketVehicleFire());
        Explosion last = world().explosions.get(world().explosions.size() - 1);
        assertEquals(before + 1, world().explosions.size());
        assertEquals(9471, last.x, 1e-6);
        assertEquals(4, last.strength, 0);
    }

    /** V5: pick block gives, and a punch on the empty vehicle of any kind drops, its own item; none in creative. */
    @Test
    public void punchedEmptyVehicleDropsItsItem() {
        Item[] items = {car(), ContentManager.TANK_TYPES.get("v9_tank"), ContentManager.BOAT_TYPES.get("v9_boat"),
                ContentManager.AIRCRAFT_TYPES.get("v9_plane"), ContentManager.HELICOPTER_TYPES.get("v9_heli")};
        int x = 9600;
        for (Item item : items) {
            EntityVehicle vehicle = place(item, x += 10);
            assertSame(item, vehicle.getPickedResult(null).func_77973_b());
            vehicle.func_70097_a(DamageSource.func_76365_a(player()), 1);
            assertTrue(vehicle.field_70128_L);
            List<EntityItem> drops = world().func_72872_a(EntityItem.class, new AxisAlignedBB(x - 3, 60, -3, x + 3, 80, 3));
            assertEquals(1, drops.size());
            assertSame(item, drops.get(0).func_92059_d().func_77973_b());
            drops.get(0).func_70106_y();
        }
        player().field_71075_bZ.field_75098_d = true;
        place(car(), x += 10).func_70097_a(DamageSource.func_76365_a(player()), 1);
        assertTrue(world().func_72872_a(EntityItem.class, new AxisAlignedBB(x - 3, 60, -3, x + 3, 80, 3)).isEmpty());
    }

    /** V5: only fall and vehicle-weapon damage hurt a vehicle; at zero health it is disabled, explodes once and takes no rider. */
    @Test
    public void damageDisablesAndDestroys() {
        EntityVehicle car = mount(car(), 9700);
        car.func_70097_a(DamageSource.func_76365_a(player()), 5);
        car.func_70097_a(DamageSource.field_76377_j, 5);
        assertEquals(20, car.getHealth(), 0);
        car.func_70097_a(DamageSource.field_76379_h, 5);
        assertEquals(15, car.getHealth(), 0);
        int before = world().explosions.size();
        car.func_70097_a(MDamageSources.VEHICLE, 30);
        car.func_70097_a(MDamageSources.VEHICLE, 30);
        assertTrue(car.isDisabled());
        assertEquals(before + 1, world().explosions.size());
        assertEquals(5, world().explosions.get(before).strength, 0);
        player().func_184210_p();
        assertFalse(car.func_184230_a(player(), HAND));
    }

    /** V1: a helicopter on a level heading carries its rider at the seat's height, whichever way it faces. */
    @Test
    public void helicopterSeatLevelOnLevelHeading() {
        EntityVehicle heli = mount(ContentManager.HELICOPTER_TYPES.get("v9_heli"), 9750);
        player().field_70125_A = 0;
        player().field_70177_z = 30;
        tick(2);
        assertEquals(heli.field_70163_u + 2, player().field_70163_u, 1e-6);
    }

    /** V1: a helicopter read back from NBT keeps its type and seats. */
    @Test
    public void helicopterFromNbtKeepsType() {
        EntityVehicle heli = place(ContentManager.HELICOPTER_TYPES.get("v9_heli"), 9800);
        NBTTagCompound tag = heli.func_189511_e(new NBTTagCompound());
        EntityHelicopter read = new EntityHelicopter(world());
        read.func_70020_e(tag);
        assertSame(heli.type, read.type);
        assertEquals(1, read.getSeatingPositions().length);
    }

    /**
     * Seats: riders fill seats in order, a full vehicle takes no more, a rider with no other free seat keeps his own, a
     * dismount frees the seat; only the driver steers.
     */
    @Test
    public void seatsFillInOrderAndOnlyDriverSteers() {
        EntityVehicle car = place(car(), 9900);
        EntityPlayerMP other = new EntityPlayerMP(world(), player().func_146103_bH());
        world().func_72838_d(other);
        assertTrue(car.func_184230_a(other, HAND));
        assertTrue(car.func_184230_a(player(), HAND));
        assertSame(other, car.getSeatingPositions()[0]);
        assertSame(player(), car.getSeatingPositions()[1]);
        assertFalse(car.func_184219_q(new EntityPlayerMP(world(), player().func_146103_bH())));
        send(control(true, false, 0));
        assertFalse(car.throttleUp);
        car.drive(Collections.singletonList(VehicleAction.CHANGE_SEAT), other);
        assertSame(other, car.getSeatingPositions()[0]);
        other.func_184210_p();
        other.func_70106_y();
        assertSame(null, car.getSeatingPositions()[0]);
        assertTrue(car.func_184219_q(other));
    }

    /** Throttle limits: full throttle tops out at the type's maximum speed, braking at its maximum reverse, a helicopter's throttle at its maximum. */
    @Test
    public void throttleLimits() {
        EntityVehicle car = mount(car(), 10000);
        send(control(true, false, 0));
        tick(200);
        assertTrue(car.getVelocity() > 19 && car.getVelocity() <= 20);
        PacketVehicleControl brake = new PacketVehicleControl();
        brake.throttleDown = true;
        send(brake);
        tick(100);
        assertEquals(-5.5, car.getVelocity(), 0.51);
        EntityHelicopter heli = (EntityHelicopter) mount(ContentManager.HELICOPTER_TYPES.get("v9_heli"), 10010);
        send(control(true, false, 0));
        tick(20);
        assertEquals(2.1, heli.getThrottle(), 0.01);
        tick(200);
        assertEquals(heli.getMaxThrottle(), heli.getThrottle(), 0.1);
    }

    /** Steering limits: a standing car does not turn, a standing tank turns 2.5 degrees a tick. */
    @Test
    public void standingTankTurnsStandingCarDoesNot() {
        EntityVehicle car = mount(car(), 10300);
        send(control(false, true, 0));
        tick(4);
        assertEquals(90, car.field_70177_z, 1e-3);
        EntityVehicle tank = mount(ContentManager.TANK_TYPES.get("v9_tank"), 10310);
        send(control(false, true, 0));
        tick(4);
        assertEquals(90 - 2.5 * 5, tank.field_70177_z, 1e-3);
    }

    /** V5 rule: a disabled car and helicopter drop the throttle their driver still holds; the helicopter's throttle falls. */
    @Test
    public void disabledVehicleTakesNoThrottle() {
        EntityVehicle car = mount(car(), 10500);
        send(control(true, true, 0));
        car.func_70097_a(MDamageSources.VEHICLE, 100);
        tick(1);
        assertTrue(car.isDisabled());
        assertFalse(car.throttleUp || car.moveLeft);
        EntityHelicopter heli = (EntityHelicopter) mount(ContentManager.HELICOPTER_TYPES.get("v9_heli"), 10510);
        send(control(true, false, 0));
        tick(20);
        heli.func_70097_a(MDamageSources.VEHICLE, 100);
        tick(10);
        assertEquals(1.1, heli.getThrottle(), 0.01);
    }

    /** V5: a car left in water over 45 ticks is damaged 1.5 a tick. */
    @Test
    public void carInWaterIsDamaged() {
        EntityVehicle car = place(car(), 10400);
        world().func_175656_a(new BlockPos(10400, 71, 0), new Block(Material.field_151586_h).func_176223_P());
        tick(45);
        assertEquals(20, car.getHealth(), 0);
        tick(1);
        assertEquals(18.5, car.getHealth(), 1e-4);
    }
}
