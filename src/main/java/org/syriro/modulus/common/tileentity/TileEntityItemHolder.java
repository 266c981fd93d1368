/*
 * Block entity holding a single item stack as a one-slot inventory, plus an optional BaseType.
 * Changes made through setStack, the split method or the remove-whole-stack method call
 * updateToClients. The stack and the type's internalName are written to one compound, which also
 * fills the update packet and the compound from func_189517_E_, so clients receive the same data
 * the save holds. Reading restores the stack and looks the type up again by internalName.
 */
package org.syriro.modulus.common.tileentity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.ITextComponent;

import org.syriro.modulus.common.type.BaseType;
import org.syriro.modulus.init.ContentManager;

public class TileEntityItemHolder extends TileEntity implements IInventory {

  public BaseType type;
  /**
   * Starts from ItemStack.field_190927_a, the same value the slot is reset to when emptied.
   */
  private ItemStack stack = ItemStack.field_190927_a.func_77946_l();

  /**
   * Leaves type null; reading NBT can fill it in from a saved name.
   */
  public TileEntityItemHolder() {
  }

  public TileEntityItemHolder(BaseType type) {
    this.type = type;
  }

  @Nonnull
  @Override
  public String func_70005_c_() {
    return "ItemHolder";
  }

  @Override
  public boolean func_145818_k_() {
    return false;
  }

  @Nullable
  @Override
  public ITextComponent func_145748_c_() {
    return null;
  }

  @Override
  public int func_70302_i_() {
    // Exactly one slot, and every method below that takes an index ignores it and uses the single
    // stack.
    return 1;
  }

  @Override
  @Nonnull
  public ItemStack func_70301_a(int index) {
    return getStack();
  }

  @Nonnull
  @Override
  public ItemStack func_70298_a(int index, int count) {
    // Splits count off in place, and at zero or below the slot becomes an empty stack. Clients are
    // updated even when nothing changed. The return value is what was taken from the slot.
    ItemStack removed = ItemStack.field_190927_a;
    if (getStack() != null && !getStack().func_190926_b()) {
      removed = getStack().func_77979_a(count);
      if (getStack().func_190916_E() <= 0) {
        setStack(ItemStack.field_190927_a.func_77946_l());
      }
    }
    updateToClients();
    return removed;
  }

  @Override
  public void func_70299_a(int index, @Nonnull ItemStack stack) {
    // Stores the given stack object itself and, through setStack, pushes the change to clients.
    setStack(stack);
  }

  @Override
  public int func_70297_j_() {
    return 64;
  }

  @Override
  public boolean func_70300_a(@Nonnull EntityPlayer player) {
    return true;
  }

  @Override
  public void func_174889_b(@Nonnull EntityPlayer player) {
  }

  @Override
  public void func_174886_c(@Nonnull EntityPlayer player) {
  }

  @Override
  public boolean func_94041_b(int index, @Nonnull ItemStack stack) {
    return true;
  }

  @Override
  public int func_174887_a_(int id) {
    return 0;
  }

  @Override
  public void func_174885_b(int id, int value) {
  }

  @Override
  public int func_174890_g() {
    return 0;
  }

  @Override
  public void func_174888_l() {
  }

  @Nonnull
  @Override
  public NBTTagCompound func_189515_b(@Nonnull NBTTagCompound compound) {
    super.func_189515_b(compound);
    NBTTagCompound stackNBT = new NBTTagCompound();
    getStack().func_77955_b(stackNBT);
    compound.func_74782_a("stack", stackNBT);
    // With no type, the "type" key is left out, and reading such a compound keeps whatever type
    // the entity already had.
    if (this.type != null)
      compound.func_74778_a("type", this.type.internalName);
    return compound;
  }

  @Override
  public void func_145839_a(@Nonnull NBTTagCompound compound) {
    super.func_145839_a(compound);
    // The stack is rebuilt from the "stack" sub-compound on each read; unlike setStack, this
    // assigns the field directly and sends no client update.
    stack = new ItemStack(compound.func_74775_l("stack"));
    // The type is looked up by the internalName written under "type"; without the key it stays.
    if (compound.func_74764_b("type")) {
      String internalName = compound.func_74779_i("type");
      // Example: a saved "type" of "foo" picks the first BASE_TYPES entry whose internalName is
      // "foo"; if none matches, the current type is kept, which is null for an entity made with
      // the no-argument constructor.
      type = ContentManager.BASE_TYPES.stream().filter(t -> internalName.equals(t.internalName)).findFirst().orElse(type);
    }
  }

  @Nullable
  @Override
  public SPacketUpdateTileEntity func_189518_D_() {
    // The packet carries the full saved compound, and onDataPacket feeds it to the same load
    // method, so the client gets both the stack and the type name.
    NBTTagCompound nbt = new NBTTagCompound();
    func_189515_b(nbt);
    return new SPacketUpdateTileEntity(func_174877_v(), func_145832_p(), nbt);
  }

  @Override
  public void onDataPacket(@Nonnull NetworkManager net, SPacketUpdateTileEntity packet) {
    func_145839_a(packet.func_148857_g());
  }

  @Nonnull
  @Override
  public NBTTagCompound func_189517_E_() {
    return func_189515_b(new NBTTagCompound());
  }

  public ItemStack getStack() {
    return stack;
  }

  public void setStack(ItemStack stack) {
    this.stack = stack;
    updateToClients();
  }

  @Override
  public boolean func_191420_l() {
    return stack == null || stack.func_190926_b();
  }

  @Nonnull
  @Override
  public ItemStack func_70304_b(int index) {
    // Hands back the current stack object and puts a new empty stack in the slot, whereas the
    // split method can leave part of the stack behind.
    ItemStack oldStack = stack;

    stack = ItemStack.field_190927_a.func_77946_l();

    updateToClients();

    return oldStack;
  }

  private void updateToClients() {
    // Runs on each stack change; every world call here targets this entity's own position, and the
    // block-state call passes the current state as both old and new with flag 3.
    field_145850_b.func_175704_b(field_174879_c, field_174879_c);
    field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c), field_145850_b.func_180495_p(field_174879_c), 3);
    field_145850_b.func_180497_b(field_174879_c, func_145838_q(), 0, 0);
    func_70296_d();
  }

  @Override
  @Nonnull
  public AxisAlignedBB getRenderBoundingBox() {
    // Infinite render box, so the renderer does not clip this entity by its bounds.
    return INFINITE_EXTENT_AABB;
  }
}
