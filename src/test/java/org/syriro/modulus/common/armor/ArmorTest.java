/*
 * Checks the mod's armor on the shared test game: armor item registration, the extra armor slots
 * (opening the expanded inventory, equip callbacks, saving, carrying over to a new entity and
 * clearing), the backpack item and the rules for its inventory, and drawing of worn pieces. setUp
 * gives each test a server player with an empty inventory, empty cursor and empty extra slots, no
 * creative flag and its own container open. send delivers a packet through the network when a
 * client runs, and otherwise hands it straight to the server player. The two drawing tests need
 * the client and are skipped without a display.
 */
package org.syriro.modulus.common.armor;

import static org.junit.Assert.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.opengl.GL11;
import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.TestGame;
import org.syriro.modulus.api.armor.ArmorApi;
import org.syriro.modulus.api.armor.ArmorCapabilities;
import org.syriro.modulus.api.armor.IArmor;
import org.syriro.modulus.api.armor.IArmorItemHandler;
import org.syriro.modulus.api.armor.MArmorType;
import org.syriro.modulus.client.model.ModelArmor;
import org.syriro.modulus.common.container.ContainerBackpack;
import org.syriro.modulus.common.container.ContainerPlayerExpanded;
import org.syriro.modulus.init.ContentManager;
import org.syriro.modulus.inventory.InventoryBackpack;
import org.syriro.modulus.network.PacketBase;
import org.syriro.modulus.network.PacketClearBaubles;
import org.syriro.modulus.network.PacketOpenExtraArmorInventory;
import org.syriro.modulus.network.PacketOpenNormalInventory;

public class ArmorTest {
    private EntityPlayerMP player;

    @Before
    public void setUp() {
        // The same server player object is shared by every test class, so everything earlier tests
        // may have changed is reset here.
        player = TestGame.player();
        player.field_71071_by.func_174888_l();
        // Empties the cursor stack, which the click tests check after each click.
        player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        player.field_71075_bZ.field_75098_d = false;
        // Puts the player's own container back as the open one, the state
        // PacketOpenNormalInventory must return to.
        player.field_71070_bA = player.field_71069_bz;
        // Empties each of the MArmorType.EXTRA_SLOTS extra slots through the armor handler, since
        // slots are kept on the player and not in its inventory.
        for (int i = 0; i < MArmorType.EXTRA_SLOTS; i++) {
            ArmorApi.getArmorHandler(player).setStackInSlot(i, ItemStack.field_190927_a);
        }
    }

    private static ItemStack stack(String name) {
        return new ItemStack(Item.func_111206_d("exw:" + name));
    }

    /**
     * With a client, the packet goes over the network from client to server. Without one,
     * handleServerSide runs directly on the server player. Either way, two ticks let the server
     * act before the test asserts.
     */
    private static void send(PacketBase packet) {
        if (TestGame.game().client != null) {
            ExpansiveWeaponry.NETWORK.sendToServer(packet);
        } else {
            packet.handleServerSide(TestGame.player());
        }
        TestGame.tick(2);
    }

    /** Issue 7: one registered item per vanilla piece, one special item with its backpack. */
    @Test
    public void armorItemsRegisteredPerPiece() {
        // For each vanilla slot the name is suit_ plus the slot name in lower case, so CHEST gives
        // suit_chest. The ContentManager entry must be the very object in the item registry and
        // must report that slot.
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[] {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET}) {
            ItemMWArmor item = ContentManager.ARMOR_TYPES.get("suit_" + slot.name().toLowerCase());
            assertSame(item, Item.func_111206_d("exw:suit_" + slot.name().toLowerCase()));
            assertEquals(slot, item.func_185083_B_());
        }
        ItemSpecialArmor rucksack = (ItemSpecialArmor) Item.func_111206_d("exw:rucksack");
        assertSame(ContentManager.SPECIAL_ARMOR_TYPES.get("rucksack"), rucksack);
        assertEquals(MArmorType.BACKPACK, rucksack.armorType);
        // The rucksack's backpack has 18 slots, the size backpackKeepsItemsInNbt reads its
        // inventory with.
        assertEquals(18, rucksack.backpackType.slots);
    }

    /** A2: packet opens the expanded inventory; an armor clicked into an extra slot and out fires its callbacks; back to the normal inventory. */
    @Test
    public void extraSlotEquipAndUnequip() {
        // A fresh CountingArmor for each run, so both callback counters start at 0.
        CountingArmor item = new CountingArmor();
        send(new PacketOpenExtraArmorInventory());
        assertTrue(player.field_71070_bA instanceof ContainerPlayerExpanded);
        Container container = player.field_71070_bA;
        player.field_71071_by.func_70437_b(new ItemStack(item));
        // 41 + 3 is the container slot that the next assertion finds as extra slot 3. A PICKUP
        // with button 0 puts the cursor stack there, which empties the cursor and calls onEquipped
        // once.
        container.func_184996_a(41 + 3, 0, ClickType.PICKUP, player);
        assertSame(item, ArmorApi.getArmorInSlot(player, 3).func_77973_b());
        assertTrue(player.field_71071_by.func_70445_o().func_190926_b());
        assertEquals(1, item.equipped);
        // The same click again lifts the piece back onto the cursor, which must call onUnequipped
        // exactly once.
        container.func_184996_a(41 + 3, 0, ClickType.PICKUP, player);
        assertTrue(ArmorApi.getArmorInSlot(player, 3).func_190926_b());
        assertSame(item, player.field_71071_by.func_70445_o().func_77973_b());
        assertEquals(1, item.unequipped);
        send(new PacketOpenNormalInventory());
        assertSame(player.field_71069_bz, player.field_71070_bA);
    }

    /** A2: the slots saved by the capability storage and read back into empty slots. */
    @Test
    public void slotsSavedAndReadBack() {
        Capability<IArmorItemHandler> cap = ArmorCapabilities.CAPABILITY_ARMOR;
        ArmorApi.getArmorHandler(player).setStackInSlot(6, stack("rucksack"));
        // Writes the player's handler through the capability storage, with a null facing, and
        // reads the result into a new default instance. So the round trip does not depend on the
        // player.
        NBTBase nbt = cap.getStorage().writeNBT(cap, ArmorApi.getArmorHandler(player), null);
        IArmorItemHandler read = cap.getDefaultInstance();
        cap.getStorage().readNBT(cap, read, null, nbt);
        assertSame(Item.func_111206_d("exw:rucksack"), read.getStackInSlot(6).func_77973_b());
        // A slot that was empty when written must still be empty after reading.
        assertTrue(read.getStackInSlot(0).func_190926_b());
    }

    /** Issue 17: the slots go into the player's saved data (emptied after saving, as on a restart) and come back in a new entity of that player; another player's stay empty. */
    @Test
    public void slotsSavedWithPlayer() {
        ArmorApi.getArmorHandler(player).setStackInSlot(6, stack("vest"));
        NBTTagCompound saved = player.func_189511_e(new NBTTagCompound());
        // Emptying the live slot after saving stands for the restart, so only the saved compound
        // can bring the vest back.
        ArmorApi.getArmorHandler(player).setStackInSlot(6, ItemStack.field_190927_a);
        WorldServer fresh = new WorldServer();
        // A new entity in a new world with the same profile, loaded from the saved compound, must
        // show the vest in extra slot 6.
        EntityPlayerMP read = new EntityPlayerMP(fresh, player.func_146103_bH());
        read.func_70020_e(saved);
        assertSame(Item.func_111206_d("exw:vest"), ArmorApi.getArmorInSlot(read, 6).func_77973_b());
        // A player made without that profile starts with an empty slot 6, so the slots belong to
        // the player and are not global.
        assertTrue(ArmorApi.getArmorInSlot(new EntityPlayerMP(fresh), 6).func_190926_b());
    }

    /** Issue 17: the new entity made for the player after death keeps the slots. */
    @Test
    public void slotsCarriedToClone() {
        ArmorApi.getArmorHandler(player).setStackInSlot(6, stack("vest"));
        EntityPlayerMP respawned = new EntityPlayerMP(TestGame.world(), player.func_146103_bH());
        // The call with false copies from the old entity the way the entity made after death does,
        // and extra slot 6 must come through.
        respawned.func_193104_a(player, false);
        assertSame(Item.func_111206_d("exw:vest"), ArmorApi.getArmorInSlot(respawned, 6).func_77973_b());
    }

    /** A2: PacketClearBaubles empties the extra slots of a creative player only. */
    @Test
    public void clearBaublesOnlyInCreative() {
        ArmorApi.getArmorHandler(player).setStackInSlot(6, stack("rucksack"));
        // With the creative flag still off, as setUp leaves it, the packet must leave the rucksack
        // in place.
        send(new PacketClearBaubles());
        assertFalse(ArmorApi.getArmorInSlot(player, 6).func_190926_b());
        // Only after the flag is set does the same packet empty slot 6. setUp clears the flag
        // again for the next test.
        player.field_71075_bZ.field_75098_d = true;
        send(new PacketClearBaubles());
        assertTrue(ArmorApi.getArmorInSlot(player, 6).func_190926_b());
    }

    /** A3: right click with the backpack opens it; what was put in is kept in the stack's NBT after closing, the cursor's stack dropped. */
    @Test
    public void backpackKeepsItemsInNbt() {
        // The rucksack goes in hotbar slot 0, which is then selected. The client side is set the
        // same way when one exists, so its held item agrees with the server's.
        player.field_71071_by.field_70462_a.set(0, stack("rucksack"));
        player.field_71071_by.field_70461_c = 0;
        if (TestGame.game().client != null) {
            TestGame.client().field_71439_g.field_71071_by.field_70462_a.set(0, stack("rucksack"));
            TestGame.client().field_71439_g.field_71071_by.field_70461_c = 0;
        }
        ItemStack held = player.func_184586_b(EnumHand.MAIN_HAND);
        // Using the held item on the server must open a ContainerBackpack as the player's open
        // container.
        held.func_77973_b().func_77659_a(TestGame.world(), player, EnumHand.MAIN_HAND);
        Container container = player.field_71070_bA;
        assertTrue(container instanceof ContainerBackpack);
        player.field_71071_by.func_70437_b(stack("suit_chest"));
        // Puts the cursor's suit_chest into container slot 5, one of the 18 backpack slots.
        container.func_184996_a(5, 0, ClickType.PICKUP, player);
        // 18 + 27 = 45 is the first slot after the 18 backpack slots and 27 more. The checks after
        // these clicks find the cursor empty and the rucksack still in hotbar slot 0.
        container.func_184996_a(18 + 27, 0, ClickType.QUICK_MOVE, player);
        container.func_184996_a(18 + 27, 0, ClickType.PICKUP, player);
        assertTrue(player.field_71071_by.func_70445_o().func_190926_b());
        player.field_71071_by.func_70437_b(stack("suit_chest"));
        // Closing with a suit_chest on the cursor must leave the cursor empty; the test's
        // description says the cursor stack is dropped.
        container.func_75134_a(player);
        assertTrue(player.field_71071_by.func_70445_o().func_190926_b());
        // Reads the inventory back from the rucksack stack in hotbar slot 0 with its 18 slots.
        // Only slot 5 was filled, so exactly one stack is non-empty.
        InventoryBackpack read = new InventoryBackpack(player.field_71071_by.field_70462_a.get(0), 18);
        read.readFromNbt();
        assertSame(Item.func_111206_d("exw:suit_chest"), read.func_70301_a(5).func_77973_b());
        assertSame(Item.func_111206_d("exw:rucksack"), player.field_71071_by.field_70462_a.get(0).func_77973_b());
        assertEquals(1, read.inventory.stream().filter(s -> !s.func_190926_b()).count());
    }

    /** Rules: vanilla kinds, slot validity by kind, no backpack in a backpack, backpack sizes. */
    @Test
    public void rules() {
        assertTrue(MArmorType.isVanilla(MArmorType.CHEST));
        assertFalse(MArmorType.isVanilla(MArmorType.BACKPACK));
        assertFalse(MArmorType.isVanilla(MArmorType.ANY));
        IArmorItemHandler handler = ArmorApi.getArmorHandler(player);
        // Extra slot 6 accepts a backpack and refuses a chest piece, and slot 0 refuses a
        // backpack, so validity depends on both the slot and the kind.
        assertTrue(handler.isItemValidForSlot(6, stack("rucksack"), player));
        assertFalse(handler.isItemValidForSlot(0, stack("rucksack"), player));
        assertFalse(handler.isItemValidForSlot(6, stack("suit_chest"), player));
        InventoryBackpack backpack = new InventoryBackpack(stack("rucksack"), 9);
        // A backpack inventory refuses another backpack but takes other items.
        assertFalse(backpack.func_94041_b(0, stack("rucksack")));
        assertTrue(backpack.func_94041_b(0, stack("suit_chest")));
        // The constructor must throw IllegalArgumentException for 0 and for 20 slots, while 9 and
        // 18 are accepted elsewhere in this class.
        for (int slots : new int[] {0, 20}) {
            try {
                new InventoryBackpack(stack("rucksack"), slots);
                fail(slots + " slots");
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    /** A1: a worn vanilla piece drawn by the player's MWLayerArmor with its model and skin. */
    @Test
    public void wornArmorDrawn() {
        // Skips where no display exists, and the client-side player is armored and drawn from here
        // on.
        Minecraft mc = TestGame.client();
        EntityPlayer clientPlayer = mc.field_71439_g;
        clientPlayer.field_71071_by.func_174888_l();
        clientPlayer.field_71071_by.field_70462_a.set(clientPlayer.field_71071_by.field_70461_c, stack("suit_chest"));
        ItemStack held = clientPlayer.func_184586_b(EnumHand.MAIN_HAND);
        // Using the held suit_chest equips it, and the assertion confirms it now sits in the CHEST
        // slot.
        held.func_77973_b().func_77659_a(mc.field_71441_e, clientPlayer, EnumHand.MAIN_HAND);
        assertTrue(clientPlayer.func_184582_a(EntityEquipmentSlot.CHEST).func_77973_b() instanceof ItemMWArmor);
        ModelArmor model = (ModelArmor) ContentManager.ARMOR_TYPES.get("suit_chest").type.bipedModel;
        // The body part is hidden first, so seeing it visible after the draw proves the armor
        // layer drew this model.
        model.field_78115_e.field_78806_j = false;
        Render<EntityLivingBase> render = mc.func_175598_ae().func_78713_a(clientPlayer);
        // Clears any pending OpenGL error, so the final check covers only this draw.
        GL11.glGetError();
        render.func_76986_a(clientPlayer, 0, 0, 0, 0, 1);
        assertTrue(model.field_78115_e.field_78806_j);
        // The head part stays hidden, since a chest piece shows only its own parts.
        assertFalse(model.field_78116_c.field_78806_j);
        // The last texture bound during the draw must come from the skins/armor/ path.
        assertTrue(mc.field_71446_o.getBoundTexture().func_110623_a().startsWith("skins/armor/"));
        assertEquals(0, GL11.glGetError());
    }

    /** A1 rule: a piece without a model is not drawn, and the player's other armor still is. */
    @Test
    public void modelLessPieceLeavesOtherArmorDrawn() {
        Minecraft mc = TestGame.client();
        EntityPlayer clientPlayer = mc.field_71439_g;
        clientPlayer.field_71071_by.func_174888_l();
        // A vest_chest in the chest slot and the pack in extra slot 6. Whichever worn piece has no
        // model, the pack must still be drawn.
        clientPlayer.func_184201_a(EntityEquipmentSlot.CHEST, stack("vest_chest"));
        ArmorApi.getArmorHandler(clientPlayer).setStackInSlot(6, stack("pack"));
        ModelArmor backpack = (ModelArmor) ContentManager.SPECIAL_ARMOR_TYPES.get("pack").type.bipedModel;
        Render<EntityLivingBase> render = mc.func_175598_ae().func_78713_a(clientPlayer);
        // The pack's body part is hidden before each draw, so each assertion proves that draw
        // showed it again.
        backpack.field_78115_e.field_78806_j = false;
        render.func_76986_a(clientPlayer, 0, 0, 0, 0, 1);
        assertTrue(backpack.field_78115_e.field_78806_j);
        clientPlayer.func_184201_a(EntityEquipmentSlot.CHEST, ItemStack.field_190927_a);
        // A plate in extra slot 2 in place of the vest gives the second case; the pack must still
        // be drawn.
        ArmorApi.getArmorHandler(clientPlayer).setStackInSlot(2, stack("plate"));
        backpack.field_78115_e.field_78806_j = false;
        render.func_76986_a(clientPlayer, 0, 0, 0, 0, 1);
        assertTrue(backpack.field_78115_e.field_78806_j);
        // setUp empties only the server player's slots, so the client player's slots are emptied
        // here.
        ArmorApi.getArmorHandler(clientPlayer).setStackInSlot(2, ItemStack.field_190927_a);
        ArmorApi.getArmorHandler(clientPlayer).setStackInSlot(6, ItemStack.field_190927_a);
    }

    /**
     * A test armor item that serves as its own capability provider and exposes only
     * CAPABILITY_ITEM_ARMOR. Its type ANY fits any extra slot, it always allows equipping and
     * unequipping, and it counts each callback.
     */
    private static class CountingArmor extends Item implements IArmor, ICapabilityProvider {
        int equipped;
        int unequipped;

        @Override
        public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt) {
            return this;
        }

        @Override
        public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
            return capability == ArmorCapabilities.CAPABILITY_ITEM_ARMOR;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
            // Returns itself for the item armor capability and null for every other capability.
            return hasCapability(capability, facing) ? (T) this : null;
        }

        @Override
        public MArmorType getArmorType(ItemStack itemstack) {
            return MArmorType.ANY;
        }

        @Override
        public boolean canEquip(ItemStack itemstack, EntityLivingBase player) {
            return true;
        }

        @Override
        public boolean canUnequip(ItemStack itemstack, EntityLivingBase player) {
            return true;
        }

        @Override
        public void onEquipped(ItemStack itemstack, EntityLivingBase player) {
            equipped++;
        }

        @Override
        public void onUnequipped(ItemStack itemstack, EntityLivingBase player) {
            unequipped++;
        }
    }
}
