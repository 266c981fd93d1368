/*
 * Draws every ground vehicle in the world from one world-last render event handler, so the normal
 * per-entity render call is left empty. renderWorld sets up lighting and blending once and offsets
 * everything by the interpolated camera position. For each vehicle in view it then picks the
 * vehicle's lightmap and passes the interpolated position to one of two paths: renderWavefront for
 * types with a Wavefront model, or the legacy render otherwise. renderWavefront orients the hull
 * and draws the base mesh. It then draws each named sub-part about its own origin, with wheel,
 * turret and barrel rotation. The static timing fields are reset or overwritten each frame, so
 * they only describe the latest pass.
 */
package org.syriro.modulus.client.model;

import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.IRenderFactory;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;
import org.syriro.modulus.ModConfig;
import org.syriro.modulus.api.anim.AnimationUtils;
import org.syriro.modulus.api.client.model.IModelCustom;
import org.syriro.modulus.api.client.model.ModelTransform;
import org.syriro.modulus.api.client.model.TransformType;
import org.syriro.modulus.common.vehicles.EntityGroundVehicle;
import org.syriro.modulus.common.vehicles.EntityTank;
import org.syriro.modulus.common.vehicles.TankType;
import org.syriro.modulus.common.vehicles.VehicleType;

public class RenderVehicle extends Render<EntityGroundVehicle> {
    /**
     * Texture used for any vehicle whose isDisabled() is true, in place of its chosen skin.
     */
    public static final ResourceLocation DISABLED = new ResourceLocation("exw", "skins/disabledvehicle.png");
    /**
     * Milliseconds spent in the most recent legacy render call; each call overwrites it rather
     * than adding to it.
     */
    public static long tmtRenderTime;
    /**
     * Total milliseconds spent in renderWavefront during the current renderWorld pass; it is reset
     * to 0 when that pass starts.
     */
    public static long objRenderTime;
    /**
     * Reset to 0 together with objRenderTime at the start of each renderWorld pass.
     */
    public static long metaRenderTime;

    public RenderVehicle(RenderManager renderManager) {
        super(renderManager);
        this.field_76989_e = 0.0F;
        // Registering on the Forge event bus is what makes renderWorld run each frame, and every
        // instance registers itself, which is why Factory hands out a single shared instance.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Requires type.modelObject and type.modelConfig to be loaded, otherwise it throws
     * NullPointerException with the messages below. Parts named in modelConfig.customOrigins are
     * left out of the base pass and drawn one by one afterwards.
     */
    public void renderWavefront(EntityGroundVehicle vehicle, double posX, double posY, double posZ, float partialTicks) {
        // Selects this vehicle's skin, or the disabled texture, as chosen in func_110775_a, before
        // any geometry is drawn.
        func_180548_c(vehicle);

        VehicleType type = vehicle.type;
        IModelCustom model = vehicle.type.modelObject;
        Objects.requireNonNull(model, "Vehicle model is missing or could not be loaded");
        Objects.requireNonNull(type.modelConfig, "Model definitions file is missing or could not be loaded");

        // One array of part names both excludes those parts from the base draw and drives the
        // per-part loop, so no named part is drawn in both passes.
        String[] names = type.modelConfig.customOrigins.keySet().toArray(new String[0]);
        float modelScale = type.modelConfig.modelScale;

        float dYaw, dPitch, dRoll;
        float vehicleYaw, driverYaw, barrelAngle;
        // The delta is wrapped into (-180, 180] so interpolation takes the short way round. For
        // example, a previous value of 350 and a current value of 10 give -340, which wraps to 20.
        dYaw = vehicle.field_70177_z - vehicle.field_70126_B;

        while (dYaw > 180) dYaw -= 360;
        while (dYaw <= -180) dYaw += 360;

        dPitch = vehicle.field_70125_A - vehicle.field_70127_C;

        while (dPitch > 180) dPitch -= 360;
        while (dPitch <= -180) dPitch += 360;

        dRoll = vehicle.rotationRoll - vehicle.prevRotationRoll;

        while (dRoll > 180) dRoll -= 360;
        while (dRoll <= -180) dRoll += 360;

        // Hull yaw is interpolated by partialTicks in a 180-minus form. For example, a previous
        // yaw of 30, dYaw of 10 and partialTicks of 0.5 give 180 - 30 - 5 = 145.
        vehicleYaw = 180 - vehicle.field_70126_B - dYaw * partialTicks;

        // Every branch keeps the same 180-minus form, so driverYaw - vehicleYaw is the turret's
        // angle relative to the hull.
        if (vehicle.func_184179_bs() != null) {
            driverYaw = 180 - vehicle.func_184179_bs().field_70177_z;
        } else {
            //Turret turns as vehicle turns
            driverYaw = vehicleYaw;
            if (vehicle instanceof EntityTank) {
                driverYaw = 180 - ((EntityTank) vehicle).getTurretYaw();
            }
        }

        // Vehicles that are not tanks have no barrel pitch.
        barrelAngle = vehicle instanceof EntityTank ? ((EntityTank) vehicle).getBarrelAngle() : 0;

        // While the local player drives and left Control is held, the turret is locked to the hull
        // heading.
        if (Minecraft.func_71410_x().field_71439_g == vehicle.func_184179_bs() && Keyboard.isKeyDown(Keyboard.KEY_LCONTROL)) {
            driverYaw = vehicleYaw;
        }

        // The transform built from here is undone after the part loop, so the developer overlay
        // below works in plain camera-relative space.
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(posX, posY, posZ); //Vehicle position
        GlStateManager.func_179114_b(vehicleYaw, 0, 1, 0); //Vehicle turn
        GlStateManager.func_179114_b(vehicle.field_70127_C + dPitch * partialTicks, 0, 0, 1); //Vehicle incline
        GlStateManager.func_179114_b(vehicle.prevRotationRoll + dRoll * partialTicks, 1, 0, 0); //Vehicle roll angle

        GlStateManager.func_179114_b(180, 0, 1, 0);

        // Config transforms are applied in list order and before scaling, so their offsets are in
        // unscaled units; types other than TRANSLATE and ROTATE do nothing.
        for (ModelTransform transform : type.modelConfig.renderTransformations) {
            if (transform.type == TransformType.TRANSLATE)
                GlStateManager.func_179109_b(transform.vector.x, transform.vector.y, transform.vector.z);
            else if (transform.type == TransformType.ROTATE)
                GlStateManager.func_179114_b(transform.angle, transform.vector.x, transform.vector.y, transform.vector.z);
        }

        //Render base model without anything not defined in the config file (e.g. wheels, turret, barrel)
        GlStateManager.func_179152_a(modelScale, modelScale, modelScale);

        model.renderAllExcept(names);

        // Each part gets its own transform scope: move to its origin, rotate there, move back,
        // then draw. Names whose origin value is null are skipped, so they are drawn in neither
        // pass.
        for (String name : names) {
            Vector3f vec = type.modelConfig.customOrigins.get(name);

            if (vec != null) {
                GlStateManager.func_179094_E();
                GlStateManager.func_179109_b(vec.x, vec.y, vec.z);

                //Rotate wheels
                if (name.startsWith("Front")) {
                    if (type.rotateWheels)
                        GlStateManager.func_179114_b((-vehicle.wheelsYaw) * (float) Math.PI, 0, 1, 0);
                    GlStateManager.func_179114_b(vehicle.frontWheelsAngle * (180 / (float) Math.PI), 1, 0, 0);
                }

                if (name.startsWith("Rear")) {
                    GlStateManager.func_179114_b(vehicle.rearWheelsAngle * (180 / (float) Math.PI), 1, 0, 0);
                }

                // Turret parts turn by the driver yaw relative to the hull; for example, a
                // driverYaw of 100 and a vehicleYaw of 145 give -45 degrees.
                if (name.startsWith("Turret")) {
                    GlStateManager.func_179114_b(driverYaw - vehicleYaw, 0, 1, 0); //Rotate turret
                }

                // A barrel must swing with the turret about the turret's origin, not its own. The
                // steps undo the barrel offset, pivot at the Turret origin, return, and then pitch
                // the barrel about its own origin. This needs an entry named exactly Turret in
                // customOrigins.
                if (name.startsWith("Barrel")) {
                    Vector3f turret = type.modelConfig.customOrigins.get("Turret");
                    GlStateManager.func_179109_b(-vec.x, -vec.y, -vec.z);
                    GlStateManager.func_179109_b(turret.x, turret.y, turret.z);
                    GlStateManager.func_179114_b(driverYaw - vehicleYaw, 0, 1, 0); //Rotate turret
                    GlStateManager.func_179109_b(-turret.x, -turret.y, -turret.z);
                    GlStateManager.func_179109_b(vec.x, vec.y, vec.z);
                    GlStateManager.func_179114_b(barrelAngle, 1, 0, 0); //Rotate barrel
                }

                //For debugging.
                if (ModConfig.INSTANCE.rotationHelper) {
                    func_110776_a(new ResourceLocation("exw", "skins/rotatetool.png"));
                    AnimationUtils.ROTATE_TOOL.renderRotateTool(0.0625f);
                    func_180548_c(vehicle);
                }

                // Undoing the origin offset after rotating makes the rotation pivot at vec, while
                // the part's vertices keep their model coordinates.
                GlStateManager.func_179109_b(-vec.x, -vec.y, -vec.z);
                model.renderOnly(new String[]{name});
                GlStateManager.func_179121_F();
            }
        }

        GlStateManager.func_179121_F();

        // Developer overlay for tanks that are not disabled. It draws a line strip from the
        // vehicle position through the turret origin and the barrel origin to a point 150 units
        // along the barrel's aim, coloured green, yellow, cyan and red.
        if (ModConfig.INSTANCE.vehicleDevUI && type instanceof TankType && !vehicle.isDisabled()) {
            TankType tankType = (TankType) type;

            GlStateManager.func_179094_E();

            // Every setting changed here for plain coloured lines is set back after the draw,
            // including depth writes, line width and colour, so the next vehicle renders with the
            // usual state.
            GlStateManager.func_179132_a(false);
            GlStateManager.func_179090_x();
            GlStateManager.func_179140_f();
            GlStateManager.func_179129_p();
            GlStateManager.func_179084_k();

            GlStateManager.func_187441_d(10F);
            Tessellator tessellator = Tessellator.func_178181_a();
            BufferBuilder buffer = tessellator.func_178180_c();
            buffer.func_181668_a(GL11.GL_LINE_STRIP, DefaultVertexFormats.field_181706_f);

            // The turret offset is turned by the hull yaw only. The barrel offset is taken
            // relative to the turret origin and turned by the turret yaw, so it swings about the
            // turret.
            Vec3d turret = tankType.turretOrigin.toVec3d().func_178785_b((float) Math.toRadians(vehicleYaw));
            Vec3d barrel = tankType.barrelOrigin.toVec3d();
            barrel = barrel.func_178788_d(tankType.turretOrigin.toVec3d());
            barrel = barrel.func_178785_b((float) Math.toRadians(driverYaw));
            // Aim ray: unit Z is pitched by the barrel angle, turned by 180 plus the turret yaw,
            // and scaled to length 150.
            Vec3d proj = new Vec3d(0, 0, 1);
            proj = proj.func_178789_a((float) Math.toRadians(barrelAngle));
            proj = proj.func_178785_b((float) Math.toRadians(180 + driverYaw));
            proj = proj.func_186678_a(150);

            buffer.func_181662_b(posX, posY, posZ).func_181669_b(0, 255, 0, 255).func_181675_d();
            buffer.func_181662_b(posX + turret.field_72450_a, posY + turret.field_72448_b, posZ + turret.field_72449_c).func_181669_b(255, 255, 0, 255).func_181675_d();
            buffer.func_181662_b(posX + turret.field_72450_a + barrel.field_72450_a, posY + turret.field_72448_b + barrel.field_72448_b, posZ + turret.field_72449_c + barrel.field_72449_c).func_181669_b(0, 255, 255, 255).func_181675_d();
            // The aim end point is measured from the turret point, not from the barrel tip.
            buffer.func_181662_b(posX + turret.field_72450_a + proj.field_72450_a, posY + turret.field_72448_b + proj.field_72448_b, posZ + turret.field_72449_c + proj.field_72449_c).func_181669_b(255, 0, 0, 255).func_181675_d();

            tessellator.func_78381_a();

            GlStateManager.func_179098_w();
            GlStateManager.func_179145_e();
            GlStateManager.func_179089_o();
            GlStateManager.func_179147_l();
            GlStateManager.func_179141_d();
            GlStateManager.func_179132_a(true);
            GlStateManager.func_187441_d(1.0F);
            GlStateManager.func_179131_c(1, 1, 1, 1);

            GlStateManager.func_179121_F();
        }
    }

    @Override
    public void func_76986_a(@Nonnull EntityGroundVehicle entity, double x, double y, double z, float entityYaw, float partialTicks) {
        // Vehicles are drawn in renderWorld instead
    }

    @Override
    protected ResourceLocation func_110775_a(EntityGroundVehicle entity) {
        // The skin path is skins/<asset dir>/<skin>.png under the content pack's mod id.
        // getSkinId() must be a valid index into modelSkins, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        final String pathFormat = "skins/%s/%s.png";
        return entity.isDisabled() ? DISABLED
                : new ResourceLocation(entity.type.contentPackType.getModID(), String.format(pathFormat, entity.type.getAssetDir(), entity.type.modelSkins[entity.getSkinId()].getSkin()));
    }

    /**
     * Legacy path for types without a Wavefront model. type.model must be a ModelVehicle, or the
     * cast below throws ClassCastException. Yaw, pitch and roll use the same wrapped deltas as
     * renderWavefront.
     */
    @Deprecated
    public void render(EntityGroundVehicle vehicle, double posX, double posY, double posZ, float partialTicks) {
        final long start = System.currentTimeMillis();
        // Sets the resource for the texture
        func_180548_c(vehicle);
        VehicleType type = vehicle.type;

        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((float) posX, (float) posY, (float) posZ);

        float dYaw, dPitch, dRoll;
        dYaw = vehicle.field_70177_z - vehicle.field_70126_B;
        while (dYaw > 180) {
            dYaw -= 360;
        }
        while (dYaw <= -180) {
            dYaw += 360;
        }
        dPitch = vehicle.field_70125_A - vehicle.field_70127_C;
        while (dPitch > 180) {
            dPitch -= 360;
        }
        while (dPitch <= -180) {
            dPitch += 360;
        }
        dRoll = vehicle.rotationRoll - vehicle.prevRotationRoll;
        while (dRoll > 180) {
            dRoll -= 360;
        }
        while (dRoll <= -180) {
            dRoll += 360;
        }
        // Unlike renderWavefront, this path uses 90 minus yaw, a quarter turn away from the
        // 180-minus form there.
        GlStateManager.func_179114_b(90 - vehicle.field_70126_B - (dYaw * partialTicks), 0, 1, 0);
        GlStateManager.func_179114_b(vehicle.field_70127_C + (dPitch * partialTicks), 0, 0, 1);
        GlStateManager.func_179114_b(vehicle.prevRotationRoll + (dRoll * partialTicks), 1, 0, 0);

        GlStateManager.func_179114_b(180, 0, 1, 0);

        float modelScale = type.model.modelScale;
        GlStateManager.func_179094_E();

        GlStateManager.func_179152_a(modelScale, modelScale, modelScale);

        ModelVehicle vehicleModel = (ModelVehicle) type.model;
        vehicleModel.render(vehicle, partialTicks);

        GlStateManager.func_179094_E();
        GlStateManager.func_179121_F();

        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(vehicleModel.drillHeadOrigin.x, vehicleModel.drillHeadOrigin.y, vehicleModel.drillHeadOrigin.z);
        GlStateManager.func_179109_b(-vehicleModel.drillHeadOrigin.x, -vehicleModel.drillHeadOrigin.y, -vehicleModel.drillHeadOrigin.z);
        vehicleModel.renderDrillBit(vehicle, partialTicks);
        GlStateManager.func_179121_F();
        // Closes the scaled scope opened before scaling; the outer scope opened at the start is
        // closed after the debug block.
        GlStateManager.func_179121_F();

        if (ModConfig.INSTANCE.debugMode) {
            GlStateManager.func_179090_x();
            GlStateManager.func_179147_l();
            GlStateManager.func_179097_i();
            GlStateManager.func_179131_c(1F, 0F, 0F, 0.3F);
            GlStateManager.func_179152_a(1, 1, 1);

            GlStateManager.func_179098_w();
            GlStateManager.func_179126_j();
            GlStateManager.func_179084_k();
            GlStateManager.func_179131_c(1F, 1F, 1F, 1.0F);
        }

        GlStateManager.func_179121_F();
        // Measured across the whole call and overwriting any earlier value.
        tmtRenderTime = System.currentTimeMillis() - start;
    }

    /**
     * LOWEST priority runs this after other handlers of the same event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void renderWorld(RenderWorldLastEvent event) {
        World world = Minecraft.func_71410_x().field_71441_e;
        // Nothing can be drawn without a loaded world or a view entity.
        if (world == null)
            return;

        Entity camera = Minecraft.func_71410_x().func_175606_aa();
        if (camera == null)
            return;

        // The camera position is interpolated between its two stored positions by partialTicks.
        // The later translate by -x, -y, -z makes every vehicle's world position camera-relative.
        double x = (camera.field_70142_S + (camera.field_70165_t - camera.field_70142_S) * event.getPartialTicks());
        double y = (camera.field_70137_T + (camera.field_70163_u - camera.field_70137_T) * event.getPartialTicks());
        double z = (camera.field_70136_U + (camera.field_70161_v - camera.field_70136_U) * event.getPartialTicks());

        // The frustum is placed at the camera so vehicles out of view can be skipped.
        Frustum frustum = new Frustum();
        frustum.func_78547_a(x, y, z);

        objRenderTime = 0;
        metaRenderTime = 0;

        // State set here is shared by every vehicle drawn in the loop and is switched back off
        // after it.
        GlStateManager.func_179094_E();
        Minecraft.func_71410_x().field_71460_t.func_180436_i();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179145_e();
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179141_d();
        // The alpha test lets only fragments with alpha above 0.1 through.
        GlStateManager.func_179092_a(GL11.GL_GREATER, 0.1F);
        GlStateManager.func_179147_l();
        GlStateManager.func_179141_d();
        RenderHelper.func_74519_b();
        GlStateManager.func_179137_b(-x, -y, -z);
        for (Entity entity : world.field_72996_f) {
            // One game setting bypasses the frustum test; otherwise only vehicles whose bounding
            // box intersects the frustum are drawn.
            if (entity instanceof EntityGroundVehicle && (Minecraft.func_71410_x().field_71474_y.field_74347_j || frustum.func_78546_a(entity.func_184177_bl()))) {
                EntityGroundVehicle vehicle = (EntityGroundVehicle) entity;
                int brightness = vehicle.func_70070_b();

                if (vehicle.func_70027_ad()) {
                    brightness = 15728880; //full brightness while burning
                }

                // Packed brightness is split into two lightmap coordinates, the low 16 bits and
                // the rest. For example, 15728880 gives 240 and 240.
                int lightmapX = brightness % 65536;
                int lightmapY = brightness / 65536;
                OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lightmapX, lightmapY);
                GlStateManager.func_179138_g(OpenGlHelper.field_77478_a);
                GlStateManager.func_179131_c(1f, 1f, 1f, 1f);

                if (vehicle.type.hasWavefront()) {
                    long start = System.currentTimeMillis();
                    // Each axis is interpolated from the previous to the current position with the
                    // same partialTicks as the camera, so the vehicle and the camera offset stay
                    // in step.
                    renderWavefront(vehicle, vehicle.field_70169_q + ((vehicle.field_70165_t - vehicle.field_70169_q) * event.getPartialTicks()),
                            vehicle.field_70167_r + ((vehicle.field_70163_u - vehicle.field_70167_r) * event.getPartialTicks()),
                            vehicle.field_70166_s + ((vehicle.field_70161_v - vehicle.field_70166_s) * event.getPartialTicks()), event.getPartialTicks());
                    // Only the Wavefront path adds to objRenderTime; the legacy path records its
                    // time in tmtRenderTime instead.
                    objRenderTime += System.currentTimeMillis() - start;
                }
                else{
                    render(vehicle, vehicle.field_70169_q + ((vehicle.field_70165_t - vehicle.field_70169_q) * event.getPartialTicks()),
                            vehicle.field_70167_r + ((vehicle.field_70163_u - vehicle.field_70167_r) * event.getPartialTicks()),
                            vehicle.field_70166_s + ((vehicle.field_70161_v - vehicle.field_70166_s) * event.getPartialTicks()), event.getPartialTicks());
                }
            }
        }

        Minecraft.func_71410_x().field_71460_t.func_175072_h();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179140_f();
        GlStateManager.func_179121_F();
    }

    /**
     * Keeps one renderer and replaces it only when asked for a different RenderManager.
     */
    public static class Factory implements IRenderFactory<EntityGroundVehicle> {
        private RenderVehicle renderer;

        @Override
        public Render<EntityGroundVehicle> createRenderFor(RenderManager manager) {
            // Ground vehicles and tanks share this factory, so they share one renderer; each
            // renderer draws every vehicle, and a second one would draw them all twice.
            if (renderer == null || renderer.getRenderManager() != manager) {
                renderer = new RenderVehicle(manager);
            }
            return renderer;
        }
    }
}
