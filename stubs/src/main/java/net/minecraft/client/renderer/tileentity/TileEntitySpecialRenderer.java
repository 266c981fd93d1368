// Stand-in for the host's net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.client.Minecraft;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public abstract class TileEntitySpecialRenderer<T extends TileEntity> {
    public TileEntitySpecialRenderer() {
    }

    public void func_147499_a(ResourceLocation p0) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc != null && mc.field_71446_o != null) {
            mc.field_71446_o.func_110577_a(p0);
        }
    }

    public boolean func_188185_a(T p0) {
        return false;
    }

    public void func_192841_a(T p0, double p1, double p2, double p3, float p4, int p5, float p6) {
    }
}
