// Stand-in for the host's net.minecraft.entity.item.EntityItem.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** An item stack lying (or falling) in the world, with a thrower's name and a pickup delay. */
public class EntityItem extends Entity {
    private ItemStack item = ItemStack.field_190927_a;
    private String thrower;
    private int pickupDelay;

    public EntityItem(World world) {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        this(world);
        func_70107_b(x, y, z);
        this.item = stack == null ? ItemStack.field_190927_a : stack;
    }

    /** getItem */
    public ItemStack func_92059_d() {
        return item;
    }

    /** setThrower */
    public void func_145797_a(String p0) {
        thrower = p0;
    }

    /** getThrower: the name of the player who threw it, or null. */
    public String func_145800_j() {
        return thrower;
    }

    /** setNoPickupDelay */
    public void func_174868_q() {
        pickupDelay = 0;
    }

    /** setPickupDelay (in ticks) */
    public void func_174867_a(int p0) {
        pickupDelay = p0;
    }

    /** cannotPickup: the pickup delay has not run out. */
    public boolean func_174874_s() {
        return pickupDelay > 0;
    }

    /** onUpdate: falls (0.04 a tick unless it has no gravity), moves, slows by 2%; the pickup delay runs down. */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (pickupDelay > 0) pickupDelay--;
        if (!func_189652_ae()) field_70181_x -= 0.04D;
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        field_70159_w *= 0.98D;
        field_70181_x *= 0.98D;
        field_70179_y *= 0.98D;
        if (item.func_190926_b()) func_70106_y();
    }

    @Override
    protected void func_70088_a() {
    }

    /** Item (the stack), Thrower, PickupDelay. */
    @Override
    protected void func_70014_b(NBTTagCompound p0) {
        if (!item.func_190926_b()) p0.func_74782_a("Item", item.func_77955_b(new NBTTagCompound()));
        if (thrower != null) p0.func_74778_a("Thrower", thrower);
        p0.func_74777_a("PickupDelay", (short) pickupDelay);
    }

    @Override
    protected void func_70037_a(NBTTagCompound p0) {
        item = p0.func_74764_b("Item") ? new ItemStack(p0.func_74775_l("Item")) : ItemStack.field_190927_a;
        thrower = p0.func_74764_b("Thrower") ? p0.func_74779_i("Thrower") : null;
        pickupDelay = p0.func_74765_d("PickupDelay");
    }
}
