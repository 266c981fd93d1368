// Stand-in for the host's net.minecraft.client.renderer.entity.layers.LayerArmorBase.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;

/** An armor layer: two models, one for the leggings slot and one for the others, made by initArmor. */
public abstract class LayerArmorBase<T extends ModelBase> implements LayerRenderer<EntityLivingBase> {
    /** The renderer this layer belongs to. */
    protected final RenderLivingBase<?> livingRenderer;

    public LayerArmorBase(RenderLivingBase<?> p0) {
        this.livingRenderer = p0;
        func_177177_a();
    }

    public T field_177186_d;

    public T field_177189_c;

    protected void func_177177_a() {
    }

    protected void func_188359_a(T p0, EntityEquipmentSlot p1) {
    }

    public T func_188360_a(EntityEquipmentSlot p0) {
        return p0 == EntityEquipmentSlot.LEGS ? field_177189_c : field_177186_d;
    }

    @Override
    public void func_177141_a(EntityLivingBase p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7) {
    }

    @Override
    public boolean func_177142_b() {
        return false;
    }
}
