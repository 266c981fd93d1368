/*
 * Checks the hooks into other mods, loading JEI and WAILA through standin.OtherMods. It covers JEI
 * subtype interpreters for guns and armor, the WAILA tooltip of a ground vehicle, and the armor
 * layers added to the Custom NPCs renderer. The first two tests need only the game or its world;
 * the Custom NPCs test needs the client because it draws.
 */
package org.syriro.modulus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Arrays;
import java.util.stream.Collectors;

import mcp.mobius.waila.api.impl.ConfigHandler;
import mezz.jei.startup.SubtypeRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.WorldServer;
import noppes.npcs.client.renderer.RenderCustomNpc;
import noppes.npcs.entity.EntityCustomNpc;

import org.junit.Test;
import org.lwjgl.opengl.GL11;
import org.syriro.modulus.client.patch.cnpc.layers.CNPCLayerArm;
import org.syriro.modulus.client.patch.cnpc.layers.CNPCLayerBody;
import org.syriro.modulus.client.patch.cnpc.layers.CNPCLayerHead;
import org.syriro.modulus.client.patch.cnpc.layers.CNPCLayerLeg;
import org.syriro.modulus.common.vehicles.EntityGroundVehicle;
import org.syriro.modulus.init.ContentManager;

import standin.OtherMods;

public class OtherModsTest {
    /** M1: JEI gets an interpreter that tells two skins of one gun apart, and one for armor. */
    @Test
    public void jeiTellsGunSkinsApart() throws Exception {
        TestGame.game();
        SubtypeRegistry registry = OtherMods.loadJei();
        ItemStack red = new ItemStack(ContentManager.GUN_TYPES.get("mp_gun"));
        NBTTagCompound tag = new NBTTagCompound();
        // With skinId 1 in its tag the stack's subtype text is 1, while a stack without a tag
        // gives 0, so JEI lists the two skins as separate entries.
        tag.func_74768_a("skinId", 1);
        red.func_77982_d(tag);
        assertEquals("0", registry.getSubtypeInfo(new ItemStack(ContentManager.GUN_TYPES.get("mp_gun"))));
        assertEquals("1", registry.getSubtypeInfo(red));
        // For armor only the presence of an interpreter is checked, so any non-null subtype text
        // passes.
        assertNotNull(registry.getSubtypeInfo(new ItemStack(ContentManager.ARMOR_TYPES.get("mp_vest"))));
    }

    /** M2: WAILA shows a vehicle's head, body and tail lines once each. */
    @Test
    public void wailaShowsVehicleLinesOnce() throws Exception {
        WorldServer world = TestGame.world();
        EntityGroundVehicle car = new EntityGroundVehicle(300, 70, 300, ContentManager.VEHICLE_TYPES.get("mp_car").type, world);
        // The expected list holds exactly four lines, so a line added twice or missing fails the
        // equality.
        assertEquals(Arrays.asList("\u00a7r\u00a7fMP Car", "{waila.health@20@10.0@10.0}", "MP Car", "\u00a79\u00a7omodel_pack"),
                OtherMods.loadWaila().getTooltip(car, ConfigHandler.instance()));
    }

    /** M3: the Custom NPCs armor layers are added once to the NPC renderer and draw an NPC's armor. */
    @Test
    public void customNpcLayersAdded() {
        Minecraft mc = TestGame.client();
        RenderCustomNpc<EntityCustomNpc> render = (RenderCustomNpc<EntityCustomNpc>) mc.func_175598_ae().<EntityCustomNpc>func_78715_a(EntityCustomNpc.class);
        // Equality with this list shows the four layers were added once each, in this order, with
        // no other layers present.
        assertEquals(Arrays.asList(CNPCLayerBody.class, CNPCLayerArm.class, CNPCLayerHead.class, CNPCLayerLeg.class),
                render.field_177097_h.stream().map(Object::getClass).collect(Collectors.toList()));
        EntityCustomNpc npc = new EntityCustomNpc(mc.field_71441_e);
        npc.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(ContentManager.ARMOR_TYPES.get("mp_vest")));
        // Drawing an NPC that wears the vest must leave no GL error behind.
        render.func_76986_a(npc, 0, 0, 0, 0, 1);
        assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
    }
}
