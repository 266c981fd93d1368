// Stand-in for the host's net.minecraft.client.model.ModelBiped.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumHandSide;

/** A humanoid: head (with an outer layer), body, two arms and two legs; sizes in model pixels. */
public class ModelBiped extends ModelBase {
    public ModelBiped() {
        this(0.0F);
    }

    public ModelBiped(float p0) {
        this(p0, 4);
    }

    /** armWidth: 4 px, or 3 px for slim arms. */
    protected ModelBiped(float inflate, int armWidth) {
        field_78116_c = part(-4.0F, -8.0F, -4.0F, 8, 8, 8, inflate, 0.0F, 0.0F);
        field_178720_f = part(-4.0F, -8.0F, -4.0F, 8, 8, 8, inflate + 0.5F, 0.0F, 0.0F);
        field_78115_e = part(-4.0F, 0.0F, -2.0F, 8, 12, 4, inflate, 0.0F, 0.0F);
        field_178723_h = part(-armWidth + 1.0F, -2.0F, -2.0F, armWidth, 12, 4, inflate, -5.0F, 2.0F);
        field_178724_i = part(-1.0F, -2.0F, -2.0F, armWidth, 12, 4, inflate, 5.0F, 2.0F);
        field_178721_j = part(-2.0F, 0.0F, -2.0F, 4, 12, 4, inflate, -1.9F, 12.0F);
        field_178722_k = part(-2.0F, 0.0F, -2.0F, 4, 12, 4, inflate, 1.9F, 12.0F);
    }

    private ModelRenderer part(float x, float y, float z, int w, int h, int d, float inflate, float pointX, float pointY) {
        ModelRenderer part = new ModelRenderer(this);
        part.func_78790_a(x, y, z, w, h, d, inflate);
        part.func_78793_a(pointX, pointY, 0.0F);
        return part;
    }

    public ModelRenderer field_178720_f;

    public ModelRenderer field_178721_j;

    public ModelRenderer field_178722_k;

    public ModelRenderer field_178723_h;

    public ModelRenderer field_178724_i;

    public ModelRenderer field_78115_e;

    public ModelRenderer field_78116_c;

    public void func_178719_a(boolean p0) {
        field_78116_c.field_78806_j = p0;
        field_178720_f.field_78806_j = p0;
        field_78115_e.field_78806_j = p0;
        field_178723_h.field_78806_j = p0;
        field_178724_i.field_78806_j = p0;
        field_178721_j.field_78806_j = p0;
        field_178722_k.field_78806_j = p0;
    }

    /** Moves the GL matrix to the given side's arm, e.g. to draw something held in that hand. */
    public void func_187073_a(float p0, EnumHandSide p1) {
        (p1 == EnumHandSide.LEFT ? field_178724_i : field_178723_h).func_78794_c(p0);
    }

    /**
     * Head follows the look angles (degrees); arms and legs swing opposite each other with the
     * walk (limbSwing, limbSwingAmount); the right arm also follows swingProgress.
     */
    @Override
    public void func_78087_a(float p0, float p1, float p2, float p3, float p4, float p5, Entity p6) {
        field_78116_c.field_78796_g = (float) Math.toRadians(p3);
        field_78116_c.field_78795_f = (float) Math.toRadians(p4);
        field_178720_f.field_78796_g = field_78116_c.field_78796_g;
        field_178720_f.field_78795_f = field_78116_c.field_78795_f;
        float swing = (float) Math.cos(p0 * 0.6662F) * p1;
        field_178723_h.field_78795_f = swing;
        field_178724_i.field_78795_f = -swing;
        field_178721_j.field_78795_f = -swing * 1.4F;
        field_178722_k.field_78795_f = swing * 1.4F;
        if (swingProgress > 0.0F) {
            field_178723_h.field_78795_f -= (float) Math.sin(swingProgress * Math.PI) * 1.2F;
        }
    }

    @Override
    public void func_78088_a(Entity p0, float p1, float p2, float p3, float p4, float p5, float p6) {
        func_78087_a(p1, p2, p3, p4, p5, p6, p0);
        field_78116_c.render(p6);
        field_78115_e.render(p6);
        field_178723_h.render(p6);
        field_178724_i.render(p6);
        field_178721_j.render(p6);
        field_178722_k.render(p6);
        field_178720_f.render(p6);
    }
}
