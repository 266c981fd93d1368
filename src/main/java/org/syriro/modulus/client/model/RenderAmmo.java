/*
 * Narrows RenderBaseItem to stacks whose item is an ItemAmmo and returns that item's type; any
 * other stack gives null, so nothing is drawn.
 */
package org.syriro.modulus.client.model;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;

import org.syriro.modulus.common.guns.ItemAmmo;
import org.syriro.modulus.common.type.BaseType;

/**
 * Draws ammo items that have a box model.
 */
public class RenderAmmo extends RenderBaseItem {
    @Nullable
    @Override
    protected BaseType getType(ItemStack item) {
        // Only an ItemAmmo yields a type; renderItem returns early on the null from any other
        // item.
        return item.func_77973_b() instanceof ItemAmmo ? ((ItemAmmo) item.func_77973_b()).type : null;
    }
}
