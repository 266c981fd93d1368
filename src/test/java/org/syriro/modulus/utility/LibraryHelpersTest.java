package org.syriro.modulus.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.Vec3d;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.junit.Test;
import org.lwjgl.util.vector.Vector3f;
import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.TestGame;
import org.syriro.modulus.api.anim.AnimationUtils;
import org.syriro.modulus.common.TagUtils;
import org.syriro.modulus.common.guns.GunType;
import org.syriro.modulus.common.guns.SkinType;
import org.syriro.modulus.commons.util.MKVIIUtil;
import org.syriro.modulus.init.ModulusItems;

public class LibraryHelpersTest {
    /** L1: ricochet below 15 degrees; penetration against the thickness crossed at the hit angle (mirrored past 90). */
    @Test
    public void ballistics() {
        assertTrue(BallisticsUtilities.shouldRicochet(10));
        assertFalse(BallisticsUtilities.shouldRicochet(20));
        assertTrue(BallisticsUtilities.willPenetrateArmor(10, 10));
        assertTrue(BallisticsUtilities.willPenetrateArmor(10, 10, 90));
        assertFalse(BallisticsUtilities.willPenetrateArmor(10, 15, 30));
        assertTrue(BallisticsUtilities.willPenetrateArmor(10, 25, 150));
    }

    /** L1: InventoryUtils counts, checks and removes stacks of the same item and metadata in the player's inventory. */
    @Test
    public void inventory() {
        TestGame.player().field_71071_by.func_174888_l();
        NonNullList<ItemStack> inventory = TestGame.player().field_71071_by.field_70462_a;
        inventory.set(0, new ItemStack(ModulusItems.WRENCH, 5));
        inventory.set(1, new ItemStack(ModulusItems.WRENCH, 4));
        inventory.set(2, new ItemStack(ModulusItems.WRENCH, 7, 1));
        ItemStack pair = new ItemStack(ModulusItems.WRENCH, 2);
        assertEquals(4, InventoryUtils.getItemStackCount(pair, TestGame.player()));
        assertTrue(InventoryUtils.hasItemStack(pair, 4, TestGame.player()));
        assertFalse(InventoryUtils.hasItemStack(pair, 5, TestGame.player()));
        InventoryUtils.removeItemStack(pair, 3, TestGame.player());
        assertTrue(inventory.get(0).func_190926_b());
        assertEquals(3, inventory.get(1).func_190916_E());
        assertEquals(7, inventory.get(2).func_190916_E());
    }

    /** L1: MKVIIUtil draws within inclusive ranges, a 100 % chance always holds and 0 % never, rounding truncates, distance ignores height. */
    @Test
    public void mkviiUtil() {
        for (int i = 0; i < 1000; i++) {
            int n = MKVIIUtil.getRandomNumberInRange(1, 3);
            assertTrue(n >= 1 && n <= 3);
            assertTrue(MKVIIUtil.returnTrueWithChance(100));
            assertFalse(MKVIIUtil.returnTrueWithChance(0));
        }
        assertEquals(2.67f, MKVIIUtil.returnRoundedNumber(2.678f, 2), 1e-6f);
        EntityArmorStand a = new EntityArmorStand(TestGame.world());
        EntityArmorStand b = new EntityArmorStand(TestGame.world());
        b.func_70107_b(3, 90, 4);
        assertEquals(5, MKVIIUtil.getDistanceToEntityExcludeY(a, b), 1e-9);
    }

    /** L1: ModulusProfiler logs the time from start to stop of an event in the development environment. */
    @Test
    public void profiler() {
        TestGame.game();
        List<String> lines = new ArrayList<>();
        AbstractAppender appender = new AbstractAppender("profiler", null, null) {
            @Override
            public void append(LogEvent event) {
                lines.add(event.getMessage().getFormattedMessage());
            }
        };
        appender.start();
        Logger logger = (Logger) ModulusProfiler.PROFILE_LOGGER;
        logger.addAppender(appender);
        logger.setLevel(Level.INFO);
        boolean dev = ExpansiveWeaponry.DEV_ENV;
        ExpansiveWeaponry.DEV_ENV = true;
        try {
            ModulusProfiler.startProfiling("net");
            ModulusProfiler.stopProfiling("net");
        } finally {
            ExpansiveWeaponry.DEV_ENV = dev;
            logger.removeAppender(appender);
        }
        assertEquals(1, lines.size());
        assertTrue(lines.get(0).contains("net"));
    }

    /** L1: DataSerializerExtensions.DOUBLE writes eight bytes and reads them back; a copy keeps the value. */
    @Test
    public void doubleSerializer() {
        PacketBuffer buffer = new PacketBuffer();
        DataSerializerExtensions.DOUBLE.func_187160_a(buffer, 2.5);
        buffer.writeInt(7);
        assertEquals(2.5, DataSerializerExtensions.DOUBLE.func_187159_a(buffer), 0);
        assertEquals(7, buffer.readInt());
        assertEquals(2.5, DataSerializerExtensions.DOUBLE.func_192717_a(2.5), 0);
    }

    /** L1: AnimationUtils.setAdsSwitch tells the server the local player aims only at exactly 1. */
    @Test
    public void adsSwitchReportsAiming() {
        Minecraft mc = TestGame.client();
        UUID id = mc.func_110432_I().func_148256_e().getId();
        AnimationUtils.setAdsSwitch(1.0f);
        TestGame.world().runScheduledTasks();
        assertTrue(AnimationUtils.IS_AIMING.contains(id));
        AnimationUtils.setAdsSwitch(0.999f);
        TestGame.world().runScheduledTasks();
        assertFalse(AnimationUtils.IS_AIMING.contains(id));
    }

    /** L1: TagUtils gives the stack's skin under "skins/", and the base skin for no or an unknown skin id. */
    @Test
    public void skins() {
        GunType type = new GunType();
        type.modelSkins = new SkinType[] {new SkinType(), new SkinType()};
        type.modelSkins[0].skin = "base";
        type.modelSkins[1].skin = "camo";
        ItemStack stack = new ItemStack(ModulusItems.WRENCH);
        assertEquals("base", TagUtils.getSkin(stack, type));
        stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74768_a("skinId", 1);
        assertEquals("skins/camo", TagUtils.getSkin(stack, type));
        stack.func_77978_p().func_74768_a("skinId", 2);
        assertEquals("base", TagUtils.getSkin(stack, type));
    }

    /** L1: Vec3f multiplies component-wise in place (by Vec3f and by LWJGL's Vector3f) and converts to Vec3d. */
    @Test
    public void vec3f() {
        Vec3f vec = new Vec3f(1, 2, 3);
        vec.multiply(new Vec3f(2, 2, 2));
        vec.multiply(new Vector3f(1, 0.5f, -1));
        Vec3d result = vec.toVec3d();
        assertEquals(2, result.field_72450_a, 0);
        assertEquals(2, result.field_72448_b, 0);
        assertEquals(-6, result.field_72449_c, 0);
    }
}
