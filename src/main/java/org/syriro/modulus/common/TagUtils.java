/*
 * Resolves the skin texture path for a type, from a stack's stored skin id or a given id.
 */
package org.syriro.modulus.common;

import net.minecraft.item.ItemStack;

import org.syriro.modulus.common.type.BaseType;

public class TagUtils {

    public static String getSkin(ItemStack stack, BaseType type) {
        // A stack with no tag, or no skinId entry, uses skin 0.
        int skinId = stack.func_77942_o() && stack.func_77978_p().func_74764_b("skinId") ? stack.func_77978_p().func_74762_e("skinId") : 0;
        return getSkin(skinId, type);
    }

    public static String getSkin(int skinId, BaseType type) {
        // Ids in range above 0 get a "skins/" prefix; 0 or an out-of-range id falls back to skin 0
        // without it, so id 5 with three skins gives skin 0.
        return skinId > 0 && type.modelSkins.length > skinId ? "skins/" + type.modelSkins[skinId].getSkin() : type.modelSkins[0].getSkin();
    }
}
