package org.syriro.modulus.client;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.opengl.GL11;
import org.syriro.modulus.client.anim.AnimStateMachine;
import org.syriro.modulus.client.model.objects.CustomItemRenderType;
import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.proxy.ClientProxy;
import org.syriro.modulus.utility.ForgeEvent;

/**
 * Client render hooks: the animation state machine of each player's gun, whether the local player
 * is aiming, the gun drawn in the first-person view in place of the plain item, and the hit marker
 * drawn over the crosshair after a hit.
 */
public class ClientRenderHooks extends ForgeEvent {
    /**
     * Ticks a hit marker stays on screen.
     */
    private static final int HIT_MARKER_TIME = 20;

    /**
     * One gun animation state machine per player, by the player's UUID.
     */
    public static final HashMap<UUID, AnimStateMachine> weaponAnimations = new HashMap<>();
    /**
     * Set while the local player is fully aimed down the sights of a gun without a scope.
     */
    public static boolean isAiming;
    /**
     * Set while the local player is fully aimed through a scope.
     */
    public static boolean isAimingScope;

    private static int hitMarkerTime;
    private static boolean hitMarkerHeadshot;

    /**
     * The player's gun animation state machine, made on first use.
     */
    public static AnimStateMachine getAnimMachine(EntityPlayer player) {
        return weaponAnimations.computeIfAbsent(player.func_110124_au(), uuid -> new AnimStateMachine());
    }

    /**
     * Shows the hit marker; a headshot shows it in red.
     */
    public static void addHitMarker(boolean headshot) {
        hitMarkerTime = HIT_MARKER_TIME;
        hitMarkerHeadshot = headshot;
    }

    /**
     * Draws a w x h image of the whole texture at (x, y), in screen units.
     */
    public static void drawImage(ResourceLocation texture, int x, int y, int width, int height) {
        drawImage(texture, x, y, width, height, false);
    }

    /**
     * Draws a w x h image of the whole texture at (x, y), in screen units. With blend set the
     * image is drawn see-through where the texture is, and blending is switched off again after;
     * otherwise the blend state is left as the caller set it.
     */
    public static void drawImage(ResourceLocation texture, int x, int y, int width, int height, boolean blend) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
        if (blend) {
            GlStateManager.func_179147_l();
            GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        }
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        buffer.func_181662_b(x, y + height, 0.0D).func_187315_a(0.0D, 1.0D).func_181675_d();
        buffer.func_181662_b(x + width, y + height, 0.0D).func_187315_a(1.0D, 1.0D).func_181675_d();
        buffer.func_181662_b(x + width, y, 0.0D).func_187315_a(1.0D, 0.0D).func_181675_d();
        buffer.func_181662_b(x, y, 0.0D).func_187315_a(0.0D, 0.0D).func_181675_d();
        tessellator.func_78381_a();
        if (blend) {
            GlStateManager.func_179084_k();
        }
    }

    /**
     * Draws a held gun that has a model with the gun renderer, driven by the player's animation
     * state, instead of the plain item.
     */
    @SubscribeEvent
    public void onRenderHand(RenderSpecificHandEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        if (ClientProxy.gunRenderer == null || !(event.getItemStack().func_77973_b() instanceof ItemGun)) {
            return;
        }
        ItemGun gun = (ItemGun) event.getItemStack().func_77973_b();
        if (gun.type.hasModel() || gun.type.hasWavefront()) {
            event.setCanceled(true);
            ClientProxy.gunRenderer.renderItem(CustomItemRenderType.EQUIPPED_FIRST_PERSON, event.getHand(), event.getItemStack(), mc.field_71441_e, mc.field_71439_g);
        }
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END && hitMarkerTime > 0) {
            hitMarkerTime--;
        }
    }

    /**
     * Draws the hit marker once per frame, after the whole overlay: four short strokes around
     * the crosshair that fade out.
     */
    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL || hitMarkerTime <= 0) {
            return;
        }
        ScaledResolution resolution = new ScaledResolution(Minecraft.func_71410_x());
        int alpha = Math.round(255.0F * Math.min(1.0F, (hitMarkerTime - event.getPartialTicks() + 1) / HIT_MARKER_TIME));
        int colour = (Math.max(0, alpha) << 24) | (hitMarkerHeadshot ? 0xFF2020 : 0xFFFFFF);

        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(resolution.func_78326_a() / 2.0F, resolution.func_78328_b() / 2.0F, 0.0F);
        GlStateManager.func_179114_b(45.0F, 0.0F, 0.0F, 1.0F);
        Gui.func_73734_a(-7, -1, -3, 1, colour);
        Gui.func_73734_a(3, -1, 7, 1, colour);
        Gui.func_73734_a(-1, -7, 1, -3, colour);
        Gui.func_73734_a(-1, 3, 1, 7, colour);
        GlStateManager.func_179121_F();
    }
}
