/*
 * Makes the recipe viewer list each gun and armor item as separate entries per skin id stored in
 * the stack's tag. One interpreter instance is built and registered for every value in both
 * content maps, so guns and armor share the same rule.
 */
package org.syriro.modulus.client.jei;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.ISubtypeRegistry;
import mezz.jei.api.JEIPlugin;

import net.minecraft.item.ItemStack;

import org.syriro.modulus.common.armor.ItemMWArmor;
import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.init.ContentManager;

@JEIPlugin
public class ModulusJeiPlugin implements IModPlugin {

    @Override
    public void registerItemSubtypes(@Nonnull ISubtypeRegistry subtypeRegistry) {
        ISubtypeRegistry.ISubtypeInterpreter interpreter = new ISubtypeRegistry.ISubtypeInterpreter() {
            @Nullable
            @Override
            public String getSubtypeInfo(@Nonnull ItemStack itemStack) {
                // Stacks without a tag, or with a tag lacking the key, report "0" and are grouped
                // with stacks whose stored id is 0.
                int id = 0;
                if (itemStack.func_77942_o() && itemStack.func_77978_p().func_74764_b("skinId")) {
                    id = itemStack.func_77978_p().func_74762_e("skinId");
                }
                return String.valueOf(id);
            }
        };
        // Only items present in the maps when this runs get the interpreter.
        for (ItemGun item : ContentManager.GUN_TYPES.values()) {
            subtypeRegistry.registerSubtypeInterpreter(item, interpreter);
        }

        for (ItemMWArmor item : ContentManager.ARMOR_TYPES.values()) {
            subtypeRegistry.registerSubtypeInterpreter(item, interpreter);
        }
    }
}
