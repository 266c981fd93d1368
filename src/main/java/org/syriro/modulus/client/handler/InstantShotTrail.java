package org.syriro.modulus.client.handler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;

/**
 * The short-lived streak of a hitscan shot, from the muzzle to where the bullet hit. It fades out
 * over a few ticks.
 */
public class InstantShotTrail {
    /**
     * Ticks the streak is shown.
     */
    private static final int LIFETIME = 5;

    private final Vector3f origin;
    private final Vector3f hitPos;
    private int ticksExisted = 0;

    public InstantShotTrail(Vector3f origin, Vector3f hitPos) {
        this.origin = origin;
        this.hitPos = hitPos;
    }

    /**
     * Returns true once the streak has run out.
     */
    public boolean update() {
        ticksExisted++;
        return ticksExisted > LIFETIME;
    }

    public void render(float partialTicks) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179090_x();
        GlStateManager.func_179140_f();
        GlStateManager.func_179129_p();
        GlStateManager.func_187441_d(2.0F);
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        Entity camera = Minecraft.func_71410_x().func_175606_aa();
        // Translating by the interpolated camera position lets the vertices use world
        // coordinates.
        double x = camera.field_70142_S + (camera.field_70165_t - camera.field_70142_S) * partialTicks;
        double y = camera.field_70137_T + (camera.field_70163_u - camera.field_70137_T) * partialTicks;
        double z = camera.field_70136_U + (camera.field_70161_v - camera.field_70136_U) * partialTicks;
        GL11.glTranslatef(-(float) x, -(float) y, -(float) z);

        // The whole streak fades as it ages, the muzzle end fainter than the hit end.
        float alpha = Math.max(0.0F, 1.0F - (ticksExisted + partialTicks) / LIFETIME);
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        buffer.func_181668_a(GL11.GL_LINE_STRIP, DefaultVertexFormats.field_181706_f);
        buffer.func_181662_b(origin.x, origin.y, origin.z).func_181669_b(255, 230, 150, Math.round(100 * alpha)).func_181675_d();
        buffer.func_181662_b(hitPos.x, hitPos.y, hitPos.z).func_181669_b(255, 230, 150, Math.round(220 * alpha)).func_181675_d();
        tessellator.func_78381_a();

        GlStateManager.func_179084_k();
        GlStateManager.func_179098_w();
        GlStateManager.func_179145_e();
        GlStateManager.func_179089_o();
        GlStateManager.func_179132_a(true);
        GlStateManager.func_187441_d(1.0F);
        GlStateManager.func_179121_F();
    }
}
