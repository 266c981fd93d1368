/*
 * Renders helicopters from a world-last event handler instead of the usual per-entity call. The
 * constructor subscribes the instance to the Forge event bus. For each helicopter the handler sets
 * up camera-relative coordinates, lighting and optional frustum culling. render then applies the
 * interpolated body angles, the configured transforms and scale, and draws the static parts, then
 * draws each part that has a custom origin spinning about that origin. setCommonRenderParam and
 * restoreCommonRenderParam bracket that drawing and share the saved blend factors through two
 * fields; elapsed time goes to RenderVehicle counters chosen by model type.
 */
package org.syriro.modulus.client.model;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.util.EntitySelectors;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.IRenderFactory;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;
import org.syriro.modulus.ModConfig;
import org.syriro.modulus.api.anim.AnimationUtils;
import org.syriro.modulus.api.client.model.IModelCustom;
import org.syriro.modulus.api.client.model.ModelTransform;
import org.syriro.modulus.api.client.model.TransformType;
import org.syriro.modulus.common.type.ModelType;
import org.syriro.modulus.common.vehicles.EntityHelicopter;
import org.syriro.modulus.common.vehicles.VehicleType;

public class RenderHelicopter extends Render<EntityHelicopter> {
    /**
     * Blend factors captured by setCommonRenderParam so restoreCommonRenderParam can put them
     * back; they are meaningful only between those two calls.
     */
    private int srcBlend;
    private int dstBlend;

    public RenderHelicopter(RenderManager renderManager) {
        super(renderManager);
        this.field_76989_e = 0F;
        // Each constructed instance gets its own subscription to renderWorld.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Runs at lowest priority after the world is drawn, and returns early when no world is loaded.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void renderWorld(RenderWorldLastEvent event) {
        World world = Minecraft.func_71410_x().field_71441_e;
        if (world == null)
            return;
        Entity camera = Minecraft.func_71410_x().func_175606_aa();

        // The camera position is interpolated by the partial tick; for example, previous x 10,
        // current x 12 and partial 0.25 give 10.5. The same values place the frustum and are
        // subtracted below, so that each helicopter is drawn relative to the camera.
        double x = camera.field_70142_S
                + (camera.field_70165_t - camera.field_70142_S) * event.getPartialTicks();
        double y = camera.field_70137_T
                + (camera.field_70163_u - camera.field_70137_T) * event.getPartialTicks();
        double z = camera.field_70136_U
                + (camera.field_70161_v - camera.field_70136_U) * event.getPartialTicks();

        Frustum frustum = new Frustum();
        frustum.func_78547_a(x, y, z);

        GlStateManager.func_179094_E();
        Minecraft.func_71410_x().field_71460_t.func_180436_i();

        GlStateManager.func_179131_c(1F, 1F, 1F, 1F);
        GlStateManager.func_179145_e();
        GlStateManager.func_179084_k();
        RenderHelper.func_74519_b();
        // Translating by the negated camera position lets render be called with world coordinates.
        GlStateManager.func_179137_b(-x, -y, -z);


        for (EntityHelicopter entity : world.func_175644_a(EntityHelicopter.class, EntitySelectors.field_94557_a)) {
            // Culling is skipped only when field_74347_j is set; otherwise helicopters whose
            // bounding box lies outside the frustum are passed over.
            if (!Minecraft.func_71410_x().field_71474_y.field_74347_j && !frustum.func_78546_a(entity.func_184177_bl())) {
                continue;
            }
            long start = System.currentTimeMillis();
            int brightness = entity.func_70070_b();
            if (entity.func_70027_ad()) {
                brightness = 15728880;
            }
            // The packed brightness holds one lightmap coordinate below 65536 and the other above
            // it; 15728880 splits into 240 and 240.
            int lightmapX = brightness % 65536;
            int lightmapY = brightness / 65536;
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lightmapX, lightmapY);
            GlStateManager.func_179131_c(1F, 1F, 1F, 1F);

            // Entity position is interpolated the same way as the camera. Yaw is passed as zero
            // because render works out its own angles from the entity.
            render(entity, entity.field_70169_q + (entity.field_70165_t - entity.field_70169_q) * event.getPartialTicks(), entity.field_70167_r + (entity.field_70163_u - entity.field_70167_r) * event.getPartialTicks(), entity.field_70166_s + (entity.field_70161_v - entity.field_70166_s) * event.getPartialTicks(), 0F, event.getPartialTicks());
            // Elapsed milliseconds go to the Wavefront counter, or to the other counter for any
            // other model type.
            if (entity.type.modelType == ModelType.WAVEFRONT) {
                RenderVehicle.objRenderTime += System.currentTimeMillis() - start;
            } else {
                RenderVehicle.metaRenderTime += System.currentTimeMillis() - start;
            }
        }
        Minecraft.func_71410_x().field_71460_t.func_175072_h();
        GlStateManager.func_179131_c(1F, 1F, 1F, 1F);
        GlStateManager.func_179140_f();
        GlStateManager.func_179121_F();
    }

    private void render(EntityHelicopter heli, double posX, double posY, double posZ, float entityYaw, float partialTicks) {
        func_180548_c(heli);

        VehicleType type = heli.type;
        IModelCustom model = type.modelObject;
        // Both checks throw NullPointerException with these messages before the matrix push, so a
        // failure leaves the matrix stack balanced.
        Objects.requireNonNull(model, "Vehicle model cannot be null!");
        Objects.requireNonNull(type.modelConfig, "Model definitions file is missing or could not be loaded.");
        // Parts named in customOrigins are left out of the static draw and drawn one by one below
        // with their own rotation.
        String[] names = type.modelConfig.customOrigins.keySet().toArray(new String[0]);


        // Convert body angles to [-180, 180] range
        float dYaw = heli.field_70126_B + (heli.field_70177_z - heli.field_70126_B) * partialTicks;
        // For example, an interpolated 350 becomes -10, and -180 becomes 180 because the lower
        // bound is exclusive.
        while (dYaw > 180F)
            dYaw -= 360F;
        while (dYaw <= -180F)
            dYaw += 360F;

        float dPitch = heli.field_70127_C + (heli.field_70125_A - heli.field_70127_C) * partialTicks;
        while (dPitch > 180F)
            dPitch -= 360F;
        while (dPitch <= -180F)
            dPitch += 360F;

        float dRoll = heli.prevRotationRoll + (heli.rotationRoll - heli.prevRotationRoll) * partialTicks;
        while (dRoll > 180F)
            dRoll -= 360F;
        while (dRoll <= -180F)
            dRoll += 360F;

        GlStateManager.func_179094_E();

        // Lighting is taken from func_70070_b directly, replacing the fixed brightness the event
        // handler may have set for this entity.
        setCommonRenderParam(heli.func_70070_b());

        // Yaw, pitch and roll are pushed in that order, so each vertex is rolled first in model
        // space, then pitched, then turned.
        GlStateManager.func_179137_b(posX, posY, posZ);
        GlStateManager.func_179114_b(dYaw, 0F, 1F, 0F);
        GlStateManager.func_179114_b(dPitch, 1F, 0F, 0F);
        GlStateManager.func_179114_b(dRoll, 0F, 0F, 1F);

        // Config transforms run in list order after the body rotation; entries of any other
        // transform type are ignored.
        for (ModelTransform transform : type.modelConfig.renderTransformations) {
            if (transform.type == TransformType.TRANSLATE) {
                GlStateManager.func_179109_b(transform.vector.x, transform.vector.y, transform.vector.z);
            } else if (transform.type == TransformType.ROTATE) {
                GlStateManager.func_179114_b(transform.angle, transform.vector.x, transform.vector.y, transform.vector.z);
            }
        }

        GlStateManager.func_179152_a(type.modelConfig.modelScale, type.modelConfig.modelScale, type.modelConfig.modelScale);

        model.renderAllExcept(names);

        // Each part is moved to its origin, rotated and moved back, so it spins about that point.
        // The angle is field_70173_aa times throttle times 50 degrees; for example, 10 and 0.5
        // give 250.
        for (String name : names) {
            Vector3f vec = type.modelConfig.customOrigins.get(name);
            if (vec != null) {
                GlStateManager.func_179094_E();
                GlStateManager.func_179109_b(vec.x, vec.y, vec.z);
                // Only the part named $blade1 turns about the X axis, and in the opposite sense;
                // every other custom part turns about Y.
                if (name.equals("$blade1")) {
                    GlStateManager.func_179114_b((float) -(heli.field_70173_aa * heli.getThrottle() * 50), 1F, 0F, 0F);
                } else {
                    GlStateManager.func_179114_b((float) (heli.field_70173_aa * heli.getThrottle() * 50), 0F, 1F, 0F);
                }
                // With rotationHelper on, a guide is drawn at the origin with its own texture. The
                // helicopter texture is then bound again so that the part keeps its skin.
                if (ModConfig.INSTANCE.rotationHelper) {
                    func_110776_a(new ResourceLocation("exw", "skins/rotatetool.png"));
                    AnimationUtils.ROTATE_TOOL.renderRotateTool(0.0625F);
                    func_180548_c(heli);
                }
                GlStateManager.func_179109_b(-vec.x, -vec.y, -vec.z);
                model.renderOnly(new String[]{name});
                GlStateManager.func_179121_F();
            }
        }

        // Must run after setCommonRenderParam in the same call, since it reads the blend factors
        // that method stored.
        restoreCommonRenderParam();

        GlStateManager.func_179121_F();
    }

    /**
     * Splits the packed light value the same way as renderWorld and tints to 0.75 grey before
     * changing the blend function.
     */
    public void setCommonRenderParam(int lighting) {
        GlStateManager.func_179092_a(GL11.GL_GREATER, 0.001F);
        GlStateManager.func_179089_o();
        GlStateManager.func_179141_d();
        int lightmapX = lighting % 65536;
        int lightmapY = lighting / 65536;
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lightmapX, lightmapY);
        GlStateManager.func_179131_c(0.75F, 0.75F, 0.75F, 1.0F);
        GlStateManager.func_179147_l();
        // The factors are read after blending is enabled but before the new blend function is set,
        // so they hold the previous setting.
        this.srcBlend = GlStateManager.func_187397_v(GL11.GL_BLEND_SRC);
        this.dstBlend = GlStateManager.func_187397_v(GL11.GL_BLEND_DST);
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
    }

    public void restoreCommonRenderParam() {
        GlStateManager.func_179112_b(this.srcBlend, this.dstBlend);
        GlStateManager.func_179084_k();
        // Leaves the shade model at GL_FLAT whatever was in effect before.
        GlStateManager.func_179103_j(GL11.GL_FLAT);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityHelicopter entity) {
        final String pathFormat = "skins/%s/%s.png";
        // Disabled helicopters use RenderVehicle.DISABLED. Otherwise the path is skins/<asset
        // dir>/<skin>.png under the content pack mod id, and the skin id indexes modelSkins with
        // no fallback.
        return entity.isDisabled() ? RenderVehicle.DISABLED : new ResourceLocation(entity.type.contentPackType.getModID(),
                String.format(pathFormat, entity.type.getAssetDir(), entity.type.modelSkins[entity.getSkinId()].getSkin()));
    }

    public static class Factory implements IRenderFactory<EntityHelicopter> {
        @Override
        public Render<EntityHelicopter> createRenderFor(RenderManager manager) {
            return new RenderHelicopter(manager);
        }
    }
}
