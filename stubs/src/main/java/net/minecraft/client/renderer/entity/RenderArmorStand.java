// Stand-in for the host's net.minecraft.client.renderer.entity.RenderArmorStand.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.util.ResourceLocation;

public class RenderArmorStand extends RenderLivingBase<EntityArmorStand> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/armorstand/wood.png");

    public RenderArmorStand(RenderManager manager) {
        // Plain biped model and no layers, unlike the real renderer.
        super(manager, new ModelBiped(), 0.0F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityArmorStand p0) {
        return TEXTURE;
    }
}
