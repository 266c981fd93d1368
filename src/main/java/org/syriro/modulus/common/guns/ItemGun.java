package org.syriro.modulus.common.guns;

import java.util.Arrays;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.ModConfig;
import org.syriro.modulus.common.TagKeys;
import org.syriro.modulus.common.entity.EntityShotgunPellet;
import org.syriro.modulus.common.handler.ServerTickHandler;
import org.syriro.modulus.common.item.BaseItem;
import org.syriro.modulus.common.type.SoundType;
import org.syriro.modulus.init.ContentManager;
import org.syriro.modulus.network.PacketHitMarker;
import org.syriro.modulus.network.PacketReloadAnimation;
import org.syriro.modulus.network.PacketShootAnimation;
import org.syriro.modulus.utility.Raycaster;

/**
 * The item of a gun. The gun's state is kept in its stack's NBT: the fire mode, the attachments, the
 * chambered round, the loaded magazine ("ammoStack") and the bullets in its internal storage
 * ("ammoCount" of "ammoBullet"). Firing, reloading and switching the fire mode happen on the server.
 */
public class ItemGun extends BaseItem {
    /**
     * Reload kinds sent to the client's reload animation (ReloadType.fromID).
     */
    private static final int RELOAD_TYPE_LOAD = 0;
    private static final int RELOAD_TYPE_UNLOAD = 1;
    private static final int RELOAD_TYPE_FULL = 2;

    /**
     * Whether the local player holds the fire button, sampled once per client tick.
     */
    public static boolean fireButtonHeld = false;
    /**
     * Client ticks before the local player may fire, set when a gun is drawn.
     */
    public static int delay = 0;

    public GunType type;

    public ItemGun(GunType type) {
        super(type);
        this.type = type;
        // Each gun keeps its own ammo and attachments, so guns do not stack unless the pack says so.
        if (type.maxStackSize == null) {
            func_77625_d(1);
        }
        setNoRepair();
    }

    /**
     * The weight that slows the holder; 0 when weapon weight is turned off in the mod config.
     */
    public float getWeaponWeight() {
        return ModConfig.INSTANCE.weaponWeight ? type.weaponWeight : 0.0F;
    }

    /**
     * Fires the chambered round of the gun stack and chambers the next one, from the loaded magazine
     * or else the internal storage. With the infiniteAmmo game rule nothing is used up. A gun with
     * no round only clicks. The shot is a hitscan bullet, or numBullets shotgun pellets. In BURST
     * mode each call fires the next round of the burst ("remainingBurst"). The shooter's cooldown
     * (fireDelay) keeps the rate of fire. Runs on the server; returns whether a shot was fired.
     */
    public boolean onGunFire(EntityLivingBase shooter, World world, ItemStack stack, ItemGun gun, WeaponFireMode fireMode, boolean isAiming) {
        if (world.field_72995_K) {
            return false;
        }
        GunType gunType = gun.type;
        UUID shooterID = shooter.func_110124_au();
        Integer cooldown = ServerTickHandler.playerShootCooldown.get(shooterID);
        if (cooldown != null && cooldown > 0) {
            return false;
        }
        if (shooter.func_70051_ag() && !gunType.allowSprintFiring) {
            return false;
        }

        NBTTagCompound tag = GunType.getOrCreateTag(stack);
        boolean infiniteAmmo = world.func_82736_K().func_82766_b("infiniteAmmo");
        if (!infiniteAmmo && !hasChamberedRound(stack) && !chamberRound(stack)) {
            tag.func_74768_a(TagKeys.REMAINING_BURST, 0);
            gunType.playSound(world, shooter, SoundType.DRY_FIRE);
            ServerTickHandler.playerShootCooldown.put(shooterID, Math.max(1, gunType.fireDelay));
            return false;
        }

        if (fireMode == WeaponFireMode.BURST) {
            int remainingBurst = tag.func_74762_e(TagKeys.REMAINING_BURST);
            tag.func_74768_a(TagKeys.REMAINING_BURST, (remainingBurst > 0 ? remainingBurst : gunType.numBurstRounds) - 1);
        }
        if (gunType.fireDelay > 0) {
            ServerTickHandler.playerShootCooldown.put(shooterID, gunType.fireDelay);
        }
        if (!infiniteAmmo) {
            tag.func_74757_a(TagKeys.CHAMBERED_ROUND, false);
            chamberRound(stack);
        }

        float spread = isAiming ? gunType.bulletSpread * gunType.aimSpreadMultiplier : gunType.bulletSpread;
        if (gunType.numBullets > 1) {
            // Pellets live 2.5 ticks, so at this speed they fly about the gun's range.
            for (int i = 0; i < gunType.numBullets; i++) {
                EntityShotgunPellet pellet = new EntityShotgunPellet(world, shooter, gunType.gunDamage);
                pellet.func_184538_a(shooter, shooter.field_70125_A, shooter.field_70177_z, 0.0F, gunType.weaponMaxRange / 2.5F, spread);
                world.func_72838_d(pellet);
            }
        } else {
            fireBullet(shooter, world, gunType, spread);
        }

        // The last round has its own sound when the pack gives one.
        if (infiniteAmmo || hasNextShot(stack) || !gunType.playSound(world, shooter, SoundType.SHOOT_LAST)) {
            gunType.playSound(world, shooter, SoundType.SHOOT);
        }
        if (shooter instanceof EntityPlayerMP) {
            ExpansiveWeaponry.NETWORK.sendTo(new PacketShootAnimation(gunType.internalName, gunType.fireDelay, gunType.recoilPitch, gunType.recoilYaw), (EntityPlayerMP) shooter);
        }
        return true;
    }

    /**
     * Traces the bullet from the shooter's eyes and damages the first entity it meets. The shooter's
     * client gets a hit marker.
     */
    private static void fireBullet(EntityLivingBase shooter, World world, GunType gunType, float spread) {
        Vec3d start = new Vec3d(shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e(), shooter.field_70161_v);
        Vec3d direction = shooter.func_70676_i(1.0F);
        if (spread > 0.0F) {
            Random random = shooter.func_70681_au();
            direction = new Vec3d(direction.field_72450_a + random.nextGaussian() * 0.0075D * spread,
                    direction.field_72448_b + random.nextGaussian() * 0.0075D * spread,
                    direction.field_72449_c + random.nextGaussian() * 0.0075D * spread).func_72432_b();
        }
        RayTraceResult result = Raycaster.entityRayTrace(world, shooter, start, start.func_178787_e(direction.func_186678_a(gunType.weaponMaxRange)));
        if (result == null || result.field_72313_a != RayTraceResult.Type.ENTITY || result.field_72308_g == null) {
            return;
        }

        Entity target = result.field_72308_g;
        DamageSource source = shooter instanceof EntityPlayer ? DamageSource.func_76365_a((EntityPlayer) shooter) : DamageSource.func_76358_a(shooter);
        boolean hurt = ModConfig.INSTANCE.applyKnockback ? target.func_70097_a(source, gunType.gunDamage)
                : Raycaster.attackEntityWithoutKnockback(target, source, gunType.gunDamage);
        if (hurt && shooter instanceof EntityPlayerMP && target instanceof EntityLivingBase) {
            // A hit at or above the target's eyes is a headshot.
            boolean headshot = result.field_72307_f.field_72448_b >= target.field_70163_u + target.func_70047_e() - 0.2D;
            ExpansiveWeaponry.NETWORK.sendTo(new PacketHitMarker(target.func_145782_y(), headshot, Math.max(1, Math.round(gunType.gunDamage))), (EntityPlayerMP) shooter);
        }
    }

    /**
     * Loads the first magazine in the player's inventory that the gun accepts and that has rounds,
     * giving back the one loaded before; without one, fills the internal storage with accepted
     * bullets. An unchambered gun chambers a round. Returns whether anything was loaded.
     */
    public boolean reload(EntityPlayer player, ItemStack gunStack) {
        NBTTagCompound tag = GunType.getOrCreateTag(gunStack);
        boolean chambered = hasChamberedRound(gunStack);
        int reloadType;
        int reloadCount;

        ItemStack ammo = findAmmo(player);
        if (!ammo.func_190926_b()) {
            ItemStack magazine = ammo.func_77946_l();
            magazine.func_190920_e(1);
            ammo.func_190918_g(1);
            ItemAmmo.initAmmoTag(magazine);
            if (hasPhysicalAmmoLoaded(gunStack)) {
                giveOrDrop(player, getLoadedAmmo(gunStack));
                reloadType = RELOAD_TYPE_FULL;
            } else {
                reloadType = RELOAD_TYPE_LOAD;
            }
            tag.func_74782_a(TagKeys.AMMO_STACK, magazine.func_77955_b(new NBTTagCompound()));
            reloadCount = 1;
        } else {
            reloadCount = loadBullets(player, gunStack);
            if (reloadCount <= 0) {
                return false;
            }
            reloadType = RELOAD_TYPE_LOAD;
        }

        if (!chambered) {
            chamberRound(gunStack);
        }
        tag.func_74768_a(TagKeys.REMAINING_BURST, 0);
        ServerTickHandler.playerShootCooldown.put(player.func_110124_au(), type.reloadTime);
        if (chambered || !type.playSound(player.field_70170_p, player, SoundType.RELOAD_EMPTY)) {
            type.playSound(player.field_70170_p, player, SoundType.RELOAD);
        }
        if (player instanceof EntityPlayerMP) {
            ExpansiveWeaponry.NETWORK.sendTo(new PacketReloadAnimation(type.internalName, type.reloadTime, reloadCount, reloadType, chambered), (EntityPlayerMP) player);
        }
        return true;
    }

    /**
     * Takes the magazine out of the gun, or else the bullets of its internal storage, into the
     * player's inventory. The chambered round stays. Returns whether anything was taken out.
     */
    public boolean unload(EntityPlayer player, ItemStack gunStack) {
        if (!gunStack.func_77942_o()) {
            return false;
        }
        NBTTagCompound tag = gunStack.func_77978_p();
        int unloadCount = 0;
        if (hasPhysicalAmmoLoaded(gunStack)) {
            giveOrDrop(player, getLoadedAmmo(gunStack));
            tag.func_82580_o(TagKeys.AMMO_STACK);
            unloadCount = 1;
        } else {
            ItemBullet bullet = getUsedBullet(gunStack);
            int bullets = tag.func_74762_e(TagKeys.AMMO_COUNT);
            if (bullet != null && bullets > 0) {
                ItemAmmo.giveBullets(player, bullet, bullets);
                tag.func_82580_o(TagKeys.AMMO_COUNT);
                tag.func_82580_o(TagKeys.AMMO_BULLET);
                unloadCount = bullets;
            }
        }
        if (unloadCount == 0) {
            return false;
        }

        tag.func_74768_a(TagKeys.REMAINING_BURST, 0);
        ServerTickHandler.playerShootCooldown.put(player.func_110124_au(), type.reloadTime);
        type.playSound(player.field_70170_p, player, SoundType.UNLOAD);
        if (player instanceof EntityPlayerMP) {
            ExpansiveWeaponry.NETWORK.sendTo(new PacketReloadAnimation(type.internalName, type.reloadTime, unloadCount, RELOAD_TYPE_UNLOAD, hasChamberedRound(gunStack)), (EntityPlayerMP) player);
        }
        return true;
    }

    /**
     * Sets the gun's next fire mode, in the order of its type's fireModes. Returns false for a gun
     * without fire modes.
     */
    public boolean switchFireMode(EntityPlayer player, ItemStack gunStack) {
        if (type.fireModes == null || type.fireModes.length == 0) {
            return false;
        }
        int index = Arrays.asList(type.fireModes).indexOf(GunType.getFireMode(gunStack));
        GunType.setFireMode(gunStack, type.fireModes[(index + 1) % type.fireModes.length]);
        gunStack.func_77978_p().func_74768_a(TagKeys.REMAINING_BURST, 0);
        type.playSound(player.field_70170_p, player, SoundType.FIRE_MODE_SWITCH);
        return true;
    }

    private ItemStack findAmmo(EntityPlayer player) {
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (stack.func_77973_b() instanceof ItemAmmo && Arrays.asList(type.acceptedAmmo).contains(((ItemAmmo) stack.func_77973_b()).type.internalName)
                    && ItemAmmo.getAmmoCount(stack) > 0) {
                return stack;
            }
        }
        return ItemStack.field_190927_a;
    }

    /**
     * Fills the internal storage with one kind of accepted bullet from the inventory. Returns the
     * number of bullets loaded.
     */
    private int loadBullets(EntityPlayer player, ItemStack gunStack) {
        if (type.acceptedBullets == null || type.internalAmmoStorage <= 0) {
            return 0;
        }
        NBTTagCompound tag = GunType.getOrCreateTag(gunStack);
        int loaded = tag.func_74762_e(TagKeys.AMMO_COUNT);
        String loadedBullet = loaded > 0 ? tag.func_74779_i(TagKeys.AMMO_BULLET) : "";
        int added = 0;
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (loaded + added >= type.internalAmmoStorage) {
                break;
            }
            if (!(stack.func_77973_b() instanceof ItemBullet)) {
                continue;
            }
            String bulletName = ((ItemBullet) stack.func_77973_b()).type.internalName;
            if (!Arrays.asList(type.acceptedBullets).contains(bulletName) || (!loadedBullet.isEmpty() && !loadedBullet.equals(bulletName))) {
                continue;
            }
            int count = Math.min(type.internalAmmoStorage - loaded - added, stack.func_190916_E());
            stack.func_190918_g(count);
            added += count;
            loadedBullet = bulletName;
        }
        if (added > 0) {
            tag.func_74768_a(TagKeys.AMMO_COUNT, loaded + added);
            tag.func_74778_a(TagKeys.AMMO_BULLET, loadedBullet);
        }
        return added;
    }

    /**
     * Chambers a round from the loaded magazine, else from the internal storage. Returns false, with
     * no round chambered, when both are empty.
     */
    private static boolean chamberRound(ItemStack gun) {
        NBTTagCompound tag = GunType.getOrCreateTag(gun);
        if (hasPhysicalAmmoLoaded(gun)) {
            ItemStack magazine = getLoadedAmmo(gun);
            if (ItemAmmo.takeRound(magazine)) {
                tag.func_74782_a(TagKeys.AMMO_STACK, magazine.func_77955_b(new NBTTagCompound()));
                tag.func_74757_a(TagKeys.CHAMBERED_ROUND, true);
                return true;
            }
        }
        int internalCount = tag.func_74762_e(TagKeys.AMMO_COUNT);
        if (internalCount > 0) {
            tag.func_74768_a(TagKeys.AMMO_COUNT, internalCount - 1);
            tag.func_74757_a(TagKeys.CHAMBERED_ROUND, true);
            return true;
        }
        tag.func_74757_a(TagKeys.CHAMBERED_ROUND, false);
        return false;
    }

    static void giveOrDrop(EntityPlayer player, ItemStack stack) {
        if (!player.field_71071_by.func_70441_a(stack)) {
            player.func_71019_a(stack, false);
        }
    }

    public static boolean hasChamberedRound(ItemStack gun) {
        return gun.func_77942_o() && gun.func_77978_p().func_74767_n(TagKeys.CHAMBERED_ROUND);
    }

    /**
     * Whether a magazine is loaded (even an empty one).
     */
    public static boolean hasPhysicalAmmoLoaded(ItemStack gun) {
        return getLoadedAmmo(gun).func_77973_b() instanceof ItemAmmo;
    }

    /**
     * A copy of the loaded magazine, or an empty stack.
     */
    public static ItemStack getLoadedAmmo(ItemStack gun) {
        if (!gun.func_77942_o() || !gun.func_77978_p().func_150297_b(TagKeys.AMMO_STACK, 10)) {
            return ItemStack.field_190927_a;
        }
        ItemStack magazine = new ItemStack(gun.func_77978_p().func_74775_l(TagKeys.AMMO_STACK));
        return magazine.func_190926_b() ? ItemStack.field_190927_a : magazine;
    }

    /**
     * The bullet loaded into the gun's internal storage, or null.
     */
    @Nullable
    public static ItemBullet getUsedBullet(ItemStack gun) {
        if (!gun.func_77942_o() || !gun.func_77978_p().func_74764_b(TagKeys.AMMO_BULLET)) {
            return null;
        }
        return ContentManager.BULLET_TYPES.get(gun.func_77978_p().func_74779_i(TagKeys.AMMO_BULLET));
    }

    /**
     * Whether the gun can fire again: a round is chambered, or the magazine or internal storage has
     * one.
     */
    public static boolean hasNextShot(ItemStack gun) {
        if (hasChamberedRound(gun)) {
            return true;
        }
        if (hasPhysicalAmmoLoaded(gun) && ItemAmmo.getAmmoCount(getLoadedAmmo(gun)) > 0) {
            return true;
        }
        return gun.func_77942_o() && gun.func_77978_p().func_74762_e(TagKeys.AMMO_COUNT) > 0;
    }
}
