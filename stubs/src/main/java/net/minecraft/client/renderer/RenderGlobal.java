// Stand-in for the host's net.minecraft.client.renderer.RenderGlobal.
package net.minecraft.client.renderer;

/** Draws no world; it only keeps the flag asking for the entity display lists to be rebuilt. */
public class RenderGlobal {
    private boolean displayListEntitiesDirty;

    public void func_174979_m() {
        displayListEntitiesDirty = true;
    }

    /** Whether the entity lists were marked dirty; reading the flag clears it, as a rebuild would. */
    public boolean takeDisplayListEntitiesDirty() {
        boolean dirty = displayListEntitiesDirty;
        displayListEntitiesDirty = false;
        return dirty;
    }
}
