// Stand-in for the host's net.minecraft.client.renderer.RenderItem.
package net.minecraft.client.renderer;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

/** Item models are art, and no art is loaded: items draw blank. The count text goes to the font. */
public class RenderItem {
    public void func_180453_a(FontRenderer p0, ItemStack p1, int p2, int p3, String p4) {
        if (p1 == null || p1.func_190926_b()) {
            return;
        }
        String text = p4 != null ? p4 : (p1.func_190916_E() != 1 ? String.valueOf(p1.func_190916_E()) : null);
        if (text != null) {
            p0.func_175063_a(text, p2 + 19 - 2 - p0.func_78256_a(text), p3 + 6 + 3, 0xFFFFFF);
        }
    }

    public void func_181564_a(ItemStack p0, ItemCameraTransforms.TransformType p1) {
    }

    public void func_184391_a(EntityLivingBase p0, ItemStack p1, int p2, int p3) {
    }
}
