/*
 * Draws a Wavefront model at a tile entity's position in three separately transformed passes. Two
 * named groups spin in opposite directions about their own pivot points around the Z axis, and
 * every other group is then drawn without rotation. The model is loaded once in the constructor,
 * and the spin angle is kept in a field that grows on each call, so the spin carries over from
 * frame to frame.
 */
package org.syriro.modulus.client.model;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.api.client.model.ModelFormatException;
import org.syriro.modulus.api.client.model.WavefrontObject;
import org.syriro.modulus.common.tileentity.TileEntityItemHolder;

public class RenderOBJTest extends TileEntitySpecialRenderer<TileEntityItemHolder> {

    private WavefrontObject object;
    private float currentRot;

    public RenderOBJTest() {
        ResourceLocation modelLocation = new ResourceLocation("exw", "models/macerator.obj");
        try {
            // If loading throws, the error is only logged and the field keeps its default of null.
            object = new WavefrontObject(modelLocation, null);
        } catch (ModelFormatException e) {
            ExpansiveWeaponry.LOGGER.error(e);
        }
    }

    @Override
    public void func_192841_a(TileEntityItemHolder te, double posX, double posY, double posZ, float partialTicks, int destroyStage, float alpha) {
        ResourceLocation texture = new ResourceLocation("exw", "textures/blocks/macerator_texture.png");
        EnumFacing facing = EnumFacing.func_82600_a(te.func_145832_p());

        // The angle grows by 10 times partialTicks on each call and is never wrapped; for example,
        // a partialTicks of 0.5 adds 5 degrees.
        currentRot += 10 * partialTicks;

        float rotation = 0, rX = 0, rY = 0, rZ = 0;
        // Only SOUTH, EAST and WEST set the Y axis; NORTH and any vertical facing leave both the
        // angle and the axis at zero.
        switch (facing) {
            case NORTH:
                rotation = 0;
                break;
            case SOUTH:
                rotation = 180;
                rY = 1;
                break;
            case EAST:
                rotation = 90;
                rY = 1;
                break;
            case WEST:
                rotation = 270;
                rY = 1;
                break;
            default:
                break;
        }

        float scale = 1F;

        this.func_147499_a(texture);
        // Each push/pop pair keeps one pass's transforms from carrying into the next pass.
        GL11.glPushMatrix();
        GL11.glTranslated(posX, posY, posZ);

        // Pivot point of the first grinder
        float oX = 0.33689F,
                oY = 3.0305F,
                oZ = 0.011992F;

        // Translating to the pivot, rotating, then translating back turns the group about (oX, oY,
        // oZ) rather than about the block origin.
        GL11.glTranslatef(oX, oY, oZ);
        GL11.glRotatef(currentRot, 0, 0, 1);
        GL11.glTranslatef(-oX, -oY, -oZ);
        GL11.glScalef(scale, scale, scale);
        object.renderOnly("grinder2_Cylinder.005");
        GL11.glPopMatrix();

        GL11.glPushMatrix();
        GL11.glTranslated(posX, posY, posZ);
        float oX1 = -0.31761F,
                oY1 = 3.0305F,
                oZ1 = -0.081034F;
        GL11.glTranslatef(oX1, oY1, oZ1);
        // The negated angle makes this group turn opposite to the first one at the same rate.
        GL11.glRotatef(-currentRot, 0, 0, 1);
        GL11.glTranslatef(-oX1, -oY1, -oZ1);
        GL11.glScalef(scale, scale, scale);
        object.renderOnly("grinder1_Cylinder.006");
        GL11.glPopMatrix();

        // Render the base
        GL11.glPushMatrix();
        GL11.glTranslated(posX, posY, posZ);
        GL11.glScalef(scale, scale, scale);
        // Excluding the two spun groups keeps them from being drawn a second time without
        // rotation.
        object.renderAllExcept("grinder1_Cylinder.006", "grinder2_Cylinder.005");
        GL11.glPopMatrix();
    }
}
