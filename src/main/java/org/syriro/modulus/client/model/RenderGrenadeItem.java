package org.syriro.modulus.client.model;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;

import org.syriro.modulus.common.grenades.ItemGrenade;
import org.syriro.modulus.common.type.BaseType;

/**
 * Draws grenade items that have a box model.
 */
public class RenderGrenadeItem extends RenderBaseItem {
    @Nullable
    @Override
    protected BaseType getType(ItemStack item) {
        // Only an ItemGrenade yields a type; any other item gives null and nothing is drawn.
        return item.func_77973_b() instanceof ItemGrenade ? ((ItemGrenade) item.func_77973_b()).type : null;
    }
}
