/*
 * A client-only base for tick handlers: it captures the Minecraft instance in mc once, at
 * construction, and leaves onTick for subclasses to implement.
 */
package org.syriro.modulus.client.handler;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.syriro.modulus.utility.ForgeEvent;

@SideOnly(Side.CLIENT)
public abstract class VehicleClientTickHandlerBase extends ForgeEvent {

    protected final Minecraft mc;

    public VehicleClientTickHandlerBase() {
        this.mc = Minecraft.func_71410_x();
    }

    protected abstract void onTick();

}
