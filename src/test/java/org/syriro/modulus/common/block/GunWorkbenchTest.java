/*
 * Exercises the gun workbench end to end on a running test game: placing and opening the block,
 * sending craft packets to the server, and checking inventory counts and the WeaponCraftEvent Pre
 * and Post pair through a listener on the Forge event bus. Each test starts from an empty,
 * non-creative inventory. craft() always asks for the first option of the t6_bench crafting type
 * and ticks once, so the server handles the packet before the assertions read the player's
 * inventory. The listener's counters are per test, because JUnit builds a new instance for each
 * test, and tearDown unregisters it so an old listener cannot keep counting.
 */
package org.syriro.modulus.common.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.syriro.modulus.TestGame.player;
import static org.syriro.modulus.TestGame.world;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.TestGame;
import org.syriro.modulus.api.event.RenderGunCraftingEvent;
import org.syriro.modulus.api.event.WeaponCraftEvent;
import org.syriro.modulus.client.gui.GuiGunWorkbench;
import org.syriro.modulus.common.container.ContainerGunWorkbench;
import org.syriro.modulus.common.type.CraftingType;
import org.syriro.modulus.init.ContentManager;
import org.syriro.modulus.init.ModulusBlocks;
import org.syriro.modulus.init.ModulusItems;
import org.syriro.modulus.network.PacketCraftItem;
import org.syriro.modulus.utility.InventoryUtils;

public class GunWorkbenchTest {
    private final Listener listener = new Listener();

    public static class Listener {
        /**
         * When true, every Pre event is cancelled, which must stop the craft before anything is
         * taken.
         */
        boolean cancel;
        int pre;
        /**
         * Stays at -1 unless a Post event arrives, so a test can tell that no craft completed.
         */
        int partsAtPost = -1;
        int resultAtPost;
        boolean emptyPage;

        @SubscribeEvent
        public void pre(WeaponCraftEvent.Pre event) {
            pre++;
            event.setCanceled(cancel);
        }

        @SubscribeEvent
        public void post(WeaponCraftEvent.Post event) {
            // Counted inside the handler, so it shows whether the result is already in the
            // inventory when Post fires.
            partsAtPost = count("t6_part");
            resultAtPost = event.getItemStack().func_190916_E();
        }

        @SubscribeEvent
        public void page(RenderGunCraftingEvent event) {
            if (emptyPage) {
                // Empties the list the render event carries, so drawing the workbench page must
                // cope with no options.
                event.getCraftingType().crafting.clear();
            }
        }
    }

    @Before
    public void setUp() {
        player().field_71071_by.func_174888_l();
        player().field_71075_bZ.field_75098_d = false;
        MinecraftForge.EVENT_BUS.register(listener);
    }

    @After
    public void tearDown() {
        MinecraftForge.EVENT_BUS.unregister(listener);
        // Resets the open container to the player's own inventory container, so a workbench
        // container left by one test does not carry into the next.
        player().field_71070_bA = player().field_71069_bz;
    }

    private static ItemStack stack(String name, int count) {
        return new ItemStack(Item.func_111206_d("exw:" + name), count);
    }

    private static int count(String name) {
        return InventoryUtils.getItemStackCount(stack(name, 1), player());
    }

    private static CraftingType bench() {
        // get() throws if no type named t6_bench is loaded, which fails the test early.
        return ContentManager.CRAFTING_TYPES.stream().filter(t -> t.internalName.equals("t6_bench")).findFirst().get();
    }

    private static void craft() {
        ExpansiveWeaponry.NETWORK.sendToServer(new PacketCraftItem(bench().crafting.get(0).craftingResult));
        // One tick lets the server handle the packet before the caller reads any counts.
        TestGame.tick(1);
    }

    /**
     * C1: the workbench item (the mod tab's icon) places the block; right clicks on it open its container and, on a
     * client, its screen (after the game's start notices), which draws the page as a listener left it.
     */
    @Test
    public void workbenchPlacedAndOpened() {
        EntityPlayerMP p = player();
        // x 7000 keeps the placed blocks clear of the areas other tests build in.
        BlockPos floor = new BlockPos(7000, 63, 0);
        world().func_175656_a(floor, new Block().func_176223_P());
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModulusItems.GUN_WORKBENCH, 2));
        assertEquals(EnumActionResult.SUCCESS, ((ItemBlock) ModulusItems.GUN_WORKBENCH).func_180614_a(p, world(), floor, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1, 0.5F));
        // Placing uses up one of the two items, so 2 becomes 1.
        assertEquals(1, p.func_184586_b(EnumHand.MAIN_HAND).func_190916_E());
        assertSame(ModulusItems.GUN_WORKBENCH, ContentManager.MOD_TAB.func_78016_d().func_77973_b());
        BlockPos at = floor.func_177984_a();
        assertSame(ModulusBlocks.GUN_WORKBENCH.func_176223_P(), world().func_180495_p(at));
        listener.emptyPage = true;
        // Each of the three activations must report the click as handled, not only the first.
        for (int i = 0; i < 3; i++) {
            assertTrue(ModulusBlocks.GUN_WORKBENCH.func_180639_a(world(), at, world().func_180495_p(at), p, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1, 0.5F));
        }
        assertTrue(p.field_71070_bA instanceof ContainerGunWorkbench);
        if (TestGame.game().client != null) {
            assertTrue(TestGame.game().client.field_71462_r instanceof GuiGunWorkbench);
            TestGame.game().client.field_71462_r.func_73863_a(100, 100, 0.5F);
            // Closing the screen keeps it from staying open for later tests.
            TestGame.game().client.func_147108_a(null);
        }
    }

    /** C1: a craft from the client takes the required items and gives the result; Post comes after the result is given, and holds it. */
    @Test
    public void craftTakesItemsAndGivesResult() {
        player().field_71071_by.func_70441_a(stack("t6_plate", 4));
        craft();
        // 4 plates minus the 3 that the first option needs leaves 1.
        assertEquals(1, count("t6_plate"));
        assertEquals(1, count("t6_part"));
        assertEquals(1, listener.pre);
        // A part count of 1 seen at Post means the result was given before Post was posted.
        assertEquals(1, listener.partsAtPost);
        assertEquals(1, listener.resultAtPost);
    }

    /** C1: a craft is refused, nothing taken or given, when items are missing or a Pre listener cancels it. */
    @Test
    public void craftRefused() {
        player().field_71071_by.func_70441_a(stack("t6_plate", 2));
        craft();
        // With only 2 plates the craft stops before Pre is posted, so the item check comes first.
        assertEquals(0, listener.pre);
        player().field_71071_by.func_70441_a(stack("t6_plate", 1));
        listener.cancel = true;
        craft();
        assertEquals(1, listener.pre);
        // 2 + 1 = 3 plates are enough to reach Pre, and the cancel leaves all three in place.
        assertEquals(3, count("t6_plate"));
        assertEquals(0, count("t6_part"));
        assertEquals(-1, listener.partsAtPost);
    }

    /** C1: a creative craft costs nothing, posts no Pre, and gives the result. */
    @Test
    public void creativeCraftCostsNothing() {
        player().field_71075_bZ.field_75098_d = true;
        // The inventory holds no plates at all, yet the craft still gives the result.
        craft();
        assertEquals(1, count("t6_part"));
        assertEquals(0, listener.pre);
        assertEquals(1, listener.partsAtPost);
    }

    /** C1: the copy of a crafting type that the workbench screen shows keeps each option's display name. */
    @Test
    public void craftingTypeCopyKeepsDisplayName() {
        assertEquals("Part", ((CraftingType) bench().clone()).crafting.get(0).displayName);
    }

    /** C1: hasStack counts the required item and damage over all stacks of the main inventory. */
    @Test
    public void hasStackCountsAllStacks() {
        EntityPlayer p = player();
        // 2 + 2 = 4 plates spread over slots 0 and 7, so a request for 4 passes and a request for
        // 5 fails.
        p.field_71071_by.field_70462_a.set(0, stack("t6_plate", 2));
        p.field_71071_by.field_70462_a.set(7, stack("t6_plate", 2));
        p.field_71071_by.field_70462_a.set(8, stack("t6_part", 5));
        assertTrue(ContainerGunWorkbench.hasStack(stack("t6_plate", 4), p));
        assertFalse(ContainerGunWorkbench.hasStack(stack("t6_plate", 5), p));
        // Damage 1 does not match the stored plates, which carry damage 0, so this check fails.
        assertFalse(ContainerGunWorkbench.hasStack(new ItemStack(Item.func_111206_d("exw:t6_plate"), 1, 1), p));
    }
}
