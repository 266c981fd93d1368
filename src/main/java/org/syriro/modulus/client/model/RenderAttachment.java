/*
 * Narrows RenderBaseItem to stacks whose item is an ItemAttachment and returns its type; any other
 * item gives null, and renderItem then draws nothing.
 */
package org.syriro.modulus.client.model;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;

import org.syriro.modulus.common.guns.ItemAttachment;
import org.syriro.modulus.common.type.BaseType;

/**
 * Draws attachment items that have a box model.
 */
public class RenderAttachment extends RenderBaseItem {
    @Nullable
    @Override
    protected BaseType getType(ItemStack item) {
        return item.func_77973_b() instanceof ItemAttachment ? ((ItemAttachment) item.func_77973_b()).type : null;
    }
}
