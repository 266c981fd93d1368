/*
 * Creative tab: the no-argument constructor makes the master tab, the other one tab per content
 * pack labelled with its pack ID. A pack tab's icon is its configured item, else the first gun of
 * that pack in GUN_TYPES, else the item registered for the pack's first base type, else a fixed
 * block; the master tab uses the gun workbench. Listed items are sorted by the simple class name
 * of their Item.
 */
package org.syriro.modulus.common;

import java.util.Comparator;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nonnull;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

import org.syriro.modulus.api.type.PackInfo;
import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.common.type.BaseType;
import org.syriro.modulus.init.ContentManager;
import org.syriro.modulus.init.ModulusItems;

public class ModulusTab extends CreativeTabs {

    private boolean masterTab;

    private String icon;

    public ModulusTab() {
        super("exwTab");
        this.masterTab = true;
    }

    public ModulusTab(PackInfo info) {
        super(info.getPackID());
        this.icon = info.getCreativeTabIcon();
    }

    @Nonnull
    @Override
    public ItemStack func_78016_d() {
        // The tab label is the pack ID for pack tabs, so this finds the first base type belonging
        // to this pack.
        Optional<BaseType> base = ContentManager.BASE_TYPES.stream().filter(t -> t.contentPackID != null && t.contentPackID.equals(func_78013_b())).findFirst();
        // A pack tab with no configured icon and no base types falls through to the workbench,
        // like the master tab.
        if (!masterTab && (base.isPresent() || icon != null)) {
            // The icon string is looked up as an item registry name; a name with no registered
            // item is skipped.
            if (icon != null && Item.func_111206_d(icon) != null) {
                return new ItemStack(Item.func_111206_d(icon));
            }

            for (ItemGun gun : ContentManager.GUN_TYPES.values()) {
                if (Objects.equals(gun.type.contentPackID, this.func_78013_b())) {
                    return new ItemStack(gun);
                }
            }

            // Base type items are looked up by internal name under the exw namespace.
            Item retrieved = base.isPresent() ? Item.func_111206_d("exw:" + base.get().internalName) : null;
            if (retrieved != null) {
                return new ItemStack(retrieved);
            } else {
                return new ItemStack(Blocks.field_180401_cv);
            }
        } else {
            return new ItemStack(ModulusItems.GUN_WORKBENCH);
        }
    }

    @Override
    public void func_78018_a(@Nonnull NonNullList<ItemStack> items) {
        super.func_78018_a(items);
        // Sorting after vanilla fills the list groups items by Item class, for example
        // ItemAttachment entries before ItemGun entries.
        items.sort(new ClassTypeComparator());
    }

    private static class ClassTypeComparator implements Comparator<ItemStack> {

        @Override
        public int compare(ItemStack first, ItemStack second) {
            return first.func_77973_b().getClass().getSimpleName().compareTo(second.func_77973_b().getClass().getSimpleName());
        }
    }
}
