/*
 * Draws an ammo panel in the bottom-right corner while the player holds an ItemGun. getInstance
 * lazily creates one shared instance. render checks the held stack, places the panel from the
 * scaled screen size and hands off to drawUI. drawUI draws the background, then reads the gun's
 * NBT to show the loaded count, the capacity, the magazine count and the fire mode.
 */
package org.syriro.modulus.client.gui.overlay;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

import org.syriro.modulus.client.ClientRenderHooks;
import org.syriro.modulus.common.guns.GunType;
import org.syriro.modulus.common.guns.ItemAmmo;
import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.common.guns.WeaponFireMode;

public class GuiGunOverlay extends Gui {
    private static final ResourceLocation overlay = new ResourceLocation("exw", "textures/gui/gunui.png");
    /**
     * Fetched once when the class loads and shared by every call.
     */
    private static final Minecraft mc = Minecraft.func_71410_x();
    private static GuiGunOverlay instance;

    public static GuiGunOverlay getInstance() {
        return instance != null ? instance : (instance = new GuiGunOverlay());
    }

    public void render() {
        EntityPlayer player = mc.field_71439_g;
        // The held stack is compared by identity with the shared empty stack before its item is
        // checked. Any non-gun item draws nothing.
        if (player.func_184614_ca() != ItemStack.field_190927_a && player.func_184614_ca().func_77973_b() instanceof ItemGun) {
            ItemStack gun = player.func_184614_ca();

            ScaledResolution scaled = new ScaledResolution(mc);
            int width = scaled.func_78326_a();
            int height = scaled.func_78328_b();

            // The scale only sizes the background image: 200 by 112 at 0.54 gives 108 by 60
            // pixels, drawn at width - 110, height - 55.
            double scale = .54;

            double xCoord = width - 110;
            double yCoord = height - 55;

            drawUI(scale, xCoord, yCoord, gun, player);
        }

    }

    private void drawUI(double scale, double x, double y, ItemStack gun, EntityPlayer player) {
        ItemGun itemGun = (ItemGun) gun.func_77973_b();
        ClientRenderHooks.drawImage(overlay, (int) x, (int) y, (int) (200 * scale), (int) (112 * scale), true);
        GlStateManager.func_179141_d();
        GlStateManager.func_179147_l();

        // The background is already drawn at this point, so a gun with no tag shows an empty
        // panel.
        if (!gun.func_77942_o())
            return;
        NBTTagCompound gunTag = gun.func_77978_p();
        StringBuilder ammoCount = new StringBuilder();
        int maxAmmo = 0;

        int chambered = ItemGun.hasChamberedRound(gun) ? 1 : 0;

        if (ItemGun.hasPhysicalAmmoLoaded(gun)) {
            ItemStack ammoStack = new ItemStack(gun.func_77978_p().func_74775_l("ammoStack"));
            ItemAmmo itemAmmo = (ItemAmmo) ammoStack.func_77973_b();
            NBTTagCompound ammoTag = ammoStack.func_77978_p();

            // A null magazineCount means a single ammoCount key, read as 0 if absent. Otherwise
            // keys ammoCount1 to ammoCountN are summed and the capacity is multiplied by N. For
            // example, two magazines of 30 holding 12 and 30 show 42 out of 60.
            if (itemAmmo.type.magazineCount == null) {
                ammoCount.append(ammoTag.func_74764_b("ammoCount") ? ammoTag.func_74762_e("ammoCount") : 0);
                maxAmmo = itemAmmo.type.ammoCapacity;
            } else {
                int count = 0;
                for (int i = 1; i < itemAmmo.type.magazineCount + 1; i++) {
                    count += ammoTag.func_74762_e("ammoCount" + i);
                    maxAmmo += itemAmmo.type.ammoCapacity;
                }
                ammoCount.append(count);
            }
        }

        // With no counted rounds, the text is just the chambered round, 0 or 1. Otherwise a
        // chambered round is shown as a suffix, as in 29+1.
        if (ammoCount.toString().equals("0") || ammoCount.toString().isEmpty()) {
            ammoCount = new StringBuilder().append(chambered);
        } else if (chambered > 0) {
            ammoCount.append("+").append(chambered);
        }

        // A non-null used bullet replaces the capacity with the gun type's internal storage.
        if (ItemGun.getUsedBullet(gun) != null) {
            maxAmmo = itemGun.type.internalAmmoStorage;
        }

        // Both numbers are centred on x + 33 by subtracting half their rendered width, with the
        // loaded count drawn above the capacity.
        func_73731_b(mc.field_71466_p, ammoCount.toString(), (int) x + 33 - (mc.field_71466_p.func_78256_a(ammoCount.toString()) / 2), (int) y + 10, Color.WHITE.getRGB());
        func_73731_b(mc.field_71466_p, Integer.toString(maxAmmo), (int) x + 33 - (mc.field_71466_p.func_78256_a(String.valueOf(maxAmmo)) / 2), (int) y + 22, Color.WHITE.getRGB());

        // The magazine count comes from the loaded ammo's type rather than its NBT. It stays 0
        // when no ammo is loaded or the type has no magazine count.
        int magCount = 0;
        if (ItemGun.hasPhysicalAmmoLoaded(gun)) {
            ItemStack ammoStack = new ItemStack(gunTag.func_74775_l("ammoStack"));
            ItemAmmo itemAmmo = (ItemAmmo) ammoStack.func_77973_b();
            if (itemAmmo.type.magazineCount != null) {
                magCount = itemAmmo.type.magazineCount;
            }
        }
        func_73731_b(mc.field_71466_p, Integer.toString(magCount), (int) x + 68, (int) y + 38, Color.WHITE.getRGB());

        // The mode the gun fires in (GunType.getFireMode); "Auto" only when the gun has none.
        String mode = "Auto";
        WeaponFireMode weaponFireMode = GunType.getFireMode(gun);
        if (weaponFireMode != null)
            mode = weaponFireMode.toString();

        func_73731_b(mc.field_71466_p, mode, (int) x + 27, (int) y + 38, Color.WHITE.getRGB());
    }
}
