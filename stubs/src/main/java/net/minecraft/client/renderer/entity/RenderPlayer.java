// Stand-in for the host's net.minecraft.client.renderer.entity.RenderPlayer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public class RenderPlayer extends RenderLivingBase<AbstractClientPlayer> {
    private final boolean slim;

    public RenderPlayer(RenderManager manager) {
        this(manager, false);
    }

    /** slim: the model with 3 px wide arms. */
    public RenderPlayer(RenderManager manager, boolean slim) {
        super(manager, new ModelPlayer(0.0F, slim), 0.5F);
        this.slim = slim;
    }

    public boolean isSlim() {
        return slim;
    }

    @Override
    public ModelPlayer func_177087_b() {
        return (ModelPlayer) super.func_177087_b();
    }

    /** Draws the player between Forge's RenderPlayerEvent.Pre (cancelling it skips the drawing) and Post. */
    @Override
    public void func_76986_a(AbstractClientPlayer p0, double p1, double p2, double p3, float p4, float p5) {
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(p0, this, p5, p1, p2, p3))) {
            return;
        }
        super.func_76986_a(p0, p1, p2, p3, p4, p5);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(p0, this, p5, p1, p2, p3));
    }

    @Override
    protected ResourceLocation func_110775_a(AbstractClientPlayer p0) {
        return p0.func_110306_p();
    }

    /** Draws the right arm alone, as seen in first person. */
    public void func_177138_b(AbstractClientPlayer p0) {
        renderArm(p0, func_177087_b().field_178723_h);
    }

    /** Draws the left arm alone, as seen in first person. */
    public void func_177139_c(AbstractClientPlayer p0) {
        renderArm(p0, func_177087_b().field_178724_i);
    }

    private void renderArm(AbstractClientPlayer player, ModelRenderer arm) {
        final float scale = 0.0625F;
        ModelPlayer model = func_177087_b();
        GlStateManager.func_179124_c(1.0F, 1.0F, 1.0F);
        func_110776_a(player.func_110306_p());
        model.swingProgress = 0.0F;
        model.func_78087_a(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, scale, player);
        arm.field_78795_f = 0.0F;
        arm.render(scale);
    }
}
