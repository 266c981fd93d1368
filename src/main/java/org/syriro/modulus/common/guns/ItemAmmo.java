package org.syriro.modulus.common.guns;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.syriro.modulus.common.TagKeys;
import org.syriro.modulus.common.item.BaseItem;
import org.syriro.modulus.init.ContentManager;

/**
 * A magazine item. Its rounds are kept in the stack's NBT: "ammoCount" for a single magazine, or
 * "ammoCount1" to "ammoCountN" and the current magazine "magCount" for magazineCount magazines. A
 * stack that has no counts yet is full.
 */
public class ItemAmmo extends BaseItem {

    public AmmoType type;

    public ItemAmmo(AmmoType type) {
        super(type);
        this.type = type;
    }

    /**
     * Fills this magazine, held by the player, with the bullets it accepts from the inventory. Of a
     * held stack of several magazines, one is filled and put into the inventory. Returns whether a
     * bullet was loaded.
     */
    public boolean reload(EntityPlayer player, ItemStack ammoStack) {
        if (type.acceptedBullets == null) {
            return false;
        }
        int space = type.ammoCapacity * type.getMagazineCount() - getAmmoCount(ammoStack);
        // A magazine that still has rounds is only topped up with the bullet it holds.
        String loadedBullet = space < type.ammoCapacity * type.getMagazineCount() && ammoStack.func_77942_o()
                ? ammoStack.func_77978_p().func_74779_i(TagKeys.AMMO_BULLET) : "";
        ItemStack magazine = null;
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (space <= 0) {
                break;
            }
            if (!(stack.func_77973_b() instanceof ItemBullet)) {
                continue;
            }
            String bulletName = ((ItemBullet) stack.func_77973_b()).type.internalName;
            if (!Arrays.asList(type.acceptedBullets).contains(bulletName) || (!loadedBullet.isEmpty() && !loadedBullet.equals(bulletName))) {
                continue;
            }
            if (magazine == null) {
                magazine = splitOne(ammoStack);
            }
            int count = Math.min(space, stack.func_190916_E());
            stack.func_190918_g(count);
            addRounds(magazine, count);
            magazine.func_77978_p().func_74778_a(TagKeys.AMMO_BULLET, bulletName);
            loadedBullet = bulletName;
            space -= count;
        }
        if (magazine == null) {
            return false;
        }
        if (magazine != ammoStack) {
            ItemGun.giveOrDrop(player, magazine);
        }
        return true;
    }

    /**
     * Empties this magazine, held by the player, into bullets (the bullet it was filled with, else
     * the first it accepts). Returns whether a round was taken out.
     */
    public boolean unload(EntityPlayer player, ItemStack ammoStack) {
        if (getAmmoCount(ammoStack) <= 0) {
            return false;
        }
        ItemBullet bullet = ammoStack.func_77942_o() ? ContentManager.BULLET_TYPES.get(ammoStack.func_77978_p().func_74779_i(TagKeys.AMMO_BULLET)) : null;
        if (bullet == null && type.acceptedBullets != null && type.acceptedBullets.length > 0) {
            bullet = ContentManager.BULLET_TYPES.get(type.acceptedBullets[0]);
        }
        if (bullet == null) {
            return false;
        }
        ItemStack magazine = splitOne(ammoStack);
        int count = clearRounds(magazine);
        magazine.func_77978_p().func_82580_o(TagKeys.AMMO_BULLET);
        giveBullets(player, bullet, count);
        if (magazine != ammoStack) {
            ItemGun.giveOrDrop(player, magazine);
        }
        return true;
    }

    /**
     * The magazine to change: the held stack itself when it is a single one, otherwise one magazine
     * taken off it.
     */
    private static ItemStack splitOne(ItemStack ammoStack) {
        if (ammoStack.func_190916_E() <= 1) {
            return ammoStack;
        }
        ItemStack magazine = ammoStack.func_77946_l();
        magazine.func_190920_e(1);
        ammoStack.func_190918_g(1);
        return magazine;
    }

    static void giveBullets(EntityPlayer player, ItemBullet bullet, int count) {
        while (count > 0) {
            int size = Math.min(count, Math.max(1, bullet.func_77639_j()));
            ItemGun.giveOrDrop(player, new ItemStack(bullet, size));
            count -= size;
        }
    }

    @Nullable
    private static AmmoType getType(ItemStack ammo) {
        return ammo.func_77973_b() instanceof ItemAmmo ? ((ItemAmmo) ammo.func_77973_b()).type : null;
    }

    private static String countKey(AmmoType type, int magazine) {
        return type.magazineCount == null ? TagKeys.AMMO_COUNT : TagKeys.AMMO_COUNT + magazine;
    }

    /**
     * Writes the counts of full magazines into a stack that has none yet.
     */
    public static void initAmmoTag(ItemStack ammo) {
        AmmoType type = getType(ammo);
        if (type == null) {
            return;
        }
        NBTTagCompound tag = GunType.getOrCreateTag(ammo);
        for (int i = 1; i <= type.getMagazineCount(); i++) {
            if (!tag.func_74764_b(countKey(type, i))) {
                tag.func_74768_a(countKey(type, i), type.ammoCapacity);
            }
        }
        if (type.magazineCount != null && !tag.func_74764_b(TagKeys.MAG_COUNT)) {
            tag.func_74768_a(TagKeys.MAG_COUNT, 1);
        }
    }

    /**
     * The rounds left in all magazines of one item of the stack.
     */
    public static int getAmmoCount(ItemStack ammo) {
        AmmoType type = getType(ammo);
        if (type == null) {
            return 0;
        }
        int count = 0;
        for (int i = 1; i <= type.getMagazineCount(); i++) {
            String key = countKey(type, i);
            count += ammo.func_77942_o() && ammo.func_77978_p().func_74764_b(key) ? ammo.func_77978_p().func_74762_e(key) : type.ammoCapacity;
        }
        return count;
    }

    /**
     * Takes one round from the current magazine, going on to the next magazine that has rounds.
     * False when all are empty.
     */
    public static boolean takeRound(ItemStack ammo) {
        AmmoType type = getType(ammo);
        if (type == null) {
            return false;
        }
        initAmmoTag(ammo);
        NBTTagCompound tag = ammo.func_77978_p();
        int magazines = type.getMagazineCount();
        int current = type.magazineCount != null ? Math.max(1, Math.min(magazines, tag.func_74762_e(TagKeys.MAG_COUNT))) : 1;
        for (int n = 0; n < magazines; n++) {
            int magazine = (current - 1 + n) % magazines + 1;
            int count = tag.func_74762_e(countKey(type, magazine));
            if (count > 0) {
                tag.func_74768_a(countKey(type, magazine), count - 1);
                if (type.magazineCount != null) {
                    tag.func_74768_a(TagKeys.MAG_COUNT, magazine);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Adds up to count rounds, filling the magazines in order. Returns how many were added.
     */
    public static int addRounds(ItemStack ammo, int count) {
        AmmoType type = getType(ammo);
        if (type == null) {
            return 0;
        }
        initAmmoTag(ammo);
        NBTTagCompound tag = ammo.func_77978_p();
        int added = 0;
        for (int i = 1; i <= type.getMagazineCount() && added < count; i++) {
            int inMagazine = tag.func_74762_e(countKey(type, i));
            int fill = Math.min(type.ammoCapacity - inMagazine, count - added);
            if (fill > 0) {
                tag.func_74768_a(countKey(type, i), inMagazine + fill);
                added += fill;
            }
        }
        return added;
    }

    /**
     * Empties every magazine. Returns how many rounds were taken out.
     */
    public static int clearRounds(ItemStack ammo) {
        AmmoType type = getType(ammo);
        if (type == null) {
            return 0;
        }
        int count = getAmmoCount(ammo);
        NBTTagCompound tag = GunType.getOrCreateTag(ammo);
        for (int i = 1; i <= type.getMagazineCount(); i++) {
            tag.func_74768_a(countKey(type, i), 0);
        }
        if (type.magazineCount != null) {
            tag.func_74768_a(TagKeys.MAG_COUNT, 1);
        }
        return count;
    }
}
