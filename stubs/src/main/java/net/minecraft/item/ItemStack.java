// Stand-in for the host's net.minecraft.item.ItemStack: an item, a count, metadata and an NBT tag.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int count;
    private int damage;
    private NBTTagCompound tag;
    private ICapabilityProvider capabilities;

    public ItemStack(Block block) {
        this(Item.func_150898_a(block));
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this(item, count, 0);
    }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.count = count;
        this.damage = Math.max(0, meta);
    }

    /** Reads a stack written by {@link #func_77955_b}: id, Count, Damage and tag. */
    public ItemStack(NBTTagCompound nbt) {
        this(Item.func_111206_d(nbt.func_74779_i("id")), nbt.func_74771_c("Count"), nbt.func_74765_d("Damage"));
        if (nbt.func_150297_b("tag", 10)) tag = nbt.func_74775_l("tag").func_74737_b();
    }

    public boolean func_190926_b() {
        return this == field_190927_a || item == null || count <= 0;
    }

    public Item func_77973_b() {
        // An empty stack gives null in this stub, where the real ItemStack returns the air item.
        return func_190926_b() ? null : item;
    }

    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    public void func_190920_e(int count) {
        if (this != field_190927_a) this.count = count;
    }

    public void func_190917_f(int amount) {
        func_190920_e(count + amount);
    }

    public void func_190918_g(int amount) {
        func_190917_f(-amount);
    }

    public int func_77960_j() {
        return damage;
    }

    public void func_77964_b(int meta) {
        damage = Math.max(0, meta);
    }

    public int func_77976_d() {
        return func_190926_b() ? 0 : item.func_77639_j();
    }

    public boolean func_77942_o() {
        return !func_190926_b() && tag != null;
    }

    public NBTTagCompound func_77978_p() {
        return tag;
    }

    public void func_77982_d(NBTTagCompound tag) {
        this.tag = tag;
    }

    public ItemStack func_77946_l() {
        if (func_190926_b()) return field_190927_a;
        ItemStack copy = new ItemStack(item, count, damage);
        if (tag != null) copy.tag = tag.func_74737_b();
        return copy;
    }

    /** splitStack: a copy of up to the amount, which this stack loses. */
    public ItemStack func_77979_a(int amount) {
        int taken = Math.min(amount, func_190916_E());
        ItemStack split = func_77946_l();
        split.func_190920_e(taken);
        func_190918_g(taken);
        return split;
    }

    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        ResourceLocation name = Item.field_150901_e.func_177774_c(item);
        nbt.func_74778_a("id", name == null ? "minecraft:air" : name.toString());
        nbt.func_74774_a("Count", (byte) count);
        nbt.func_74777_a("Damage", (short) damage);
        if (tag != null) nbt.func_74782_a("tag", tag.func_74737_b());
        return nbt;
    }

    public boolean func_77969_a(ItemStack other) {
        return !other.func_190926_b() && item == other.item && damage == other.damage;
    }

    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        if (a.func_190926_b() || b.func_190926_b()) return false;
        // Forge also requires compatible capabilities for equal tags, but this stub compares only
        // the tags.
        return a.tag == null ? b.tag == null : a.tag.equals(b.tag);
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        if (a.func_190926_b() || b.func_190926_b()) return false;
        return a.count == b.count && a.func_77969_a(b) && func_77970_a(a, b);
    }

    public String func_77977_a() {
        return item == null ? "tile.air" : item.func_77667_c(this);
    }

    public String func_82833_r() {
        if (tag != null && tag.func_150297_b("display", 10) && tag.func_74775_l("display").func_150297_b("Name", 8)) {
            // Vanilla also falls back to a translated "LocName" under "display", but this stub
            // reads only "Name".
            return tag.func_74775_l("display").func_74779_i("Name");
        }
        return item == null ? "Air" : item.func_77653_i(this);
    }

    private ICapabilityProvider capabilities() {
        // Forge builds capabilities in the constructor from saved "ForgeCaps" data and fires an
        // attach event, but this stub builds them on first use from the stack's own tag.
        if (capabilities == null && !func_190926_b()) capabilities = item.initCapabilities(this, tag);
        return capabilities;
    }

    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return capabilities() != null && capabilities.hasCapability(capability, facing);
    }

    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        return hasCapability(capability, facing) ? capabilities.getCapability(capability, facing) : null;
    }

    @Override
    public String toString() {
        return count + "x" + func_77977_a() + "@" + damage;
    }
}
