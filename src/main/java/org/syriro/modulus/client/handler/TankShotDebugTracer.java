/*
 * Draws a green debug line from a shot's origin to its hit position in world coordinates. update
 * ages the tracer by one per call and returns true once it is past 400. render draws the line
 * relative to the interpolated camera position, with the hit end fading out over the same 400
 * steps.
 */
package org.syriro.modulus.client.handler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;

public class TankShotDebugTracer {
    private final Vector3f origin;
    private final Vector3f hitPos;
    private int ticksExisted = 0;

    public TankShotDebugTracer(Vector3f origin, Vector3f hitPos) {
        this.origin = origin;
        this.hitPos = hitPos;
    }

    public boolean update() {
        // The 401st call is the first to return true. After 400 calls the render fade has already
        // reached alpha 0, so the line vanishes just as the tracer expires.
        ticksExisted++;
        return ticksExisted > 400;
    }

    public void render(float partialTicks) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179090_x();
        GlStateManager.func_179140_f();
        GlStateManager.func_179129_p();

        GlStateManager.func_179084_k();
        GlStateManager.func_187441_d(10.0F);

        GlStateManager.func_179141_d();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        Entity camera = Minecraft.func_71410_x().func_175606_aa();
        // Blends the camera entity's previous and current coordinates by partialTicks. Translating
        // by the negated result places the world-space origin and hitPos correctly relative to the
        // viewer.
        double x = camera.field_70142_S + (camera.field_70165_t - camera.field_70142_S) * partialTicks;
        double y = camera.field_70137_T + (camera.field_70163_u - camera.field_70137_T) * partialTicks;
        double z = camera.field_70136_U + (camera.field_70161_v - camera.field_70136_U) * partialTicks;

        GL11.glTranslatef(-(float) x, -(float) y, -(float) z);
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();

        buffer.func_181668_a(GL11.GL_LINE_STRIP, DefaultVertexFormats.field_181706_f);

        // The origin vertex stays opaque while the hit vertex fades linearly; at 100 ticks
        // timeLeft is 0.75 and its alpha is Math.round(191.25) = 191.
        float timeLeft = 1.0f - ((float) ticksExisted / 400.0f);
        buffer.func_181662_b(origin.x, origin.y, origin.z).func_181669_b(0, 255, 0, 255).func_181675_d();
        buffer.func_181662_b(hitPos.x, hitPos.y, hitPos.z).func_181669_b(0, 255, 0, Math.round(255 * timeLeft)).func_181675_d();

        tessellator.func_78381_a();
        GlStateManager.func_179084_k();
        GlStateManager.func_179118_c();
        GlStateManager.func_179098_w();
        GlStateManager.func_179145_e();
        GlStateManager.func_179089_o();
        GlStateManager.func_179084_k();

        GlStateManager.func_179132_a(true);
        GlStateManager.func_187441_d(1.0F);
        GlStateManager.func_179121_F();
    }
}
