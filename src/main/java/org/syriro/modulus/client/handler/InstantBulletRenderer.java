/*
 * Keeps static lists of instant shot trails and debug tracers, draws all of them for a render
 * pass, and ages them once per update call, which ClientTickHandler makes at each client tick end.
 * An entry is dropped when its update returns true.
 */
package org.syriro.modulus.client.handler;

import java.util.ArrayList;

import net.minecraft.client.renderer.texture.TextureManager;

public class InstantBulletRenderer {

    public static TextureManager textureManager;

    private static final ArrayList<InstantShotTrail> trails = new ArrayList<>();
    private static final ArrayList<TankShotDebugTracer> tankDebugTracers = new ArrayList<>();

    public static void addTrail(InstantShotTrail trail) {
        trails.add(trail);
    }

    public static void addDebugTracer(TankShotDebugTracer tracer) {
        tankDebugTracers.add(tracer);
    }

    public static void renderAllTrails(float partialTicks) {
        for (InstantShotTrail trail : trails) {
            trail.render(partialTicks);
        }

        for (TankShotDebugTracer tracer : tankDebugTracers) {
            tracer.render(partialTicks);
        }
    }

    public static void updateAllTrails() {
        // Iterates backward so removing an index never shifts entries not yet visited.
        for (int i = trails.size() - 1; i >= 0; i--) {
            if (trails.get(i).update()) {
                trails.remove(i);
            }
        }

        for (int i = tankDebugTracers.size() - 1; i >= 0; i--) {
            if (tankDebugTracers.get(i).update()) {
                tankDebugTracers.remove(i);
            }
        }
    }
}
