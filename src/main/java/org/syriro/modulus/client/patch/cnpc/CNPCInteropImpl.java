/*
 * Adds four armor render layers to the Custom NPCs entity renderer and records that it has done
 * so. isModLoaded asks the Forge loader whether the customnpcs mod is present. addLayers fetches
 * the renderer registered for EntityCustomNpc. When that renderer is a RenderCustomNpc, addLayers
 * attaches the body, arm, head and leg layers, then sets the per-instance flag that isFixApplied
 * and setFixed read and write.
 */
package org.syriro.modulus.client.patch.cnpc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraftforge.fml.common.Loader;

import noppes.npcs.client.renderer.RenderCustomNpc;
import noppes.npcs.entity.EntityCustomNpc;

import org.syriro.modulus.client.patch.cnpc.layers.CNPCLayerArm;
import org.syriro.modulus.client.patch.cnpc.layers.CNPCLayerBody;
import org.syriro.modulus.client.patch.cnpc.layers.CNPCLayerHead;
import org.syriro.modulus.client.patch.cnpc.layers.CNPCLayerLeg;

public class CNPCInteropImpl implements CNPCCompatInterop {
    /**
     * Starts false and is only ever set to true, so one instance attaches layers at most once; a
     * new instance starts over.
     */
    private boolean fixed = false;

    @Override
    public boolean isModLoaded() {
        return Loader.isModLoaded("customnpcs");
    }

    @Override
    public boolean isFixApplied() {
        return fixed;
    }

    @Override
    public void setFixed() {
        fixed = true;
    }

    @Override
    public void addLayers() {
        if (isFixApplied())
            return;
        RenderManager renderManager = Minecraft.func_71410_x().func_175598_ae();
        Render<EntityCustomNpc> renderer = renderManager.func_78715_a(EntityCustomNpc.class);
        // Fails for null or for a renderer of any other class, and then nothing is attached.
        if (renderer instanceof RenderCustomNpc) {
            RenderCustomNpc<EntityCustomNpc> renderNpc = (RenderCustomNpc<EntityCustomNpc>) renderer;
            renderNpc.func_177094_a(new CNPCLayerBody(renderNpc));
            renderNpc.func_177094_a(new CNPCLayerArm(renderNpc));
            renderNpc.func_177094_a(new CNPCLayerHead(renderNpc));
            renderNpc.func_177094_a(new CNPCLayerLeg(renderNpc));
        }
        // Runs even when no layers were added, so the flag records an attempt rather than success.
        // Later calls (one per player skin renderer) return early, so the four layers are added once.
        setFixed();
    }
}
