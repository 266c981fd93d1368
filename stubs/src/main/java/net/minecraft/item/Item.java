// Stand-in for the host's net.minecraft.item.Item: registry of items, their name, tab and stack limits.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    public static final RegistryNamespaced<ResourceLocation, Item> field_150901_e = new RegistryNamespaced<>();

    protected int field_77777_bU = 64;
    protected boolean field_77787_bX;
    private CreativeTabs tab;
    private String unlocalizedName;
    private boolean canRepair = true;

    public Item() {
    }

    public static Item func_111206_d(String name) {
        Item item = field_150901_e.func_82594_a(new ResourceLocation(name));
        if (item == null) {
            try {
                return field_150901_e.func_148754_a(Integer.parseInt(name));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return item;
    }

    public static int func_150891_b(Item item) {
        return item == null ? 0 : field_150901_e.func_148757_b(item);
    }

    public static Item func_150899_d(int id) {
        return field_150901_e.func_148754_a(id);
    }

    public static Item func_150898_a(Block block) {
        // A block with no registered item gives null in this stub, unlike vanilla, which returns
        // the air item.
        return block == null ? null : ItemBlock.BLOCK_TO_ITEM.get(block);
    }

    public Item func_77637_a(CreativeTabs tab) {
        this.tab = tab;
        return this;
    }

    public CreativeTabs func_77640_w() {
        return tab;
    }

    public Item func_77625_d(int maxStackSize) {
        this.field_77777_bU = maxStackSize;
        return this;
    }

    public int func_77639_j() {
        return field_77777_bU;
    }

    public Item func_77627_a(boolean hasSubtypes) {
        this.field_77787_bX = hasSubtypes;
        return this;
    }

    public boolean func_77614_k() {
        return field_77787_bX;
    }

    public Item func_77655_b(String name) {
        this.unlocalizedName = "item." + name;
        return this;
    }

    public String func_77658_a() {
        return unlocalizedName;
    }

    public String func_77667_c(ItemStack stack) {
        return unlocalizedName;
    }

    public String func_77653_i(ItemStack stack) {
        // This stub returns the untranslated key ending in ".name", while vanilla translates that
        // key and trims the result.
        return func_77667_c(stack) + ".name";
    }

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt) {
        return null;
    }

    public Item setNoRepair() {
        canRepair = false;
        return this;
    }

    public boolean isRepairable() {
        // Forge also requires a damageable item here, but this stub checks only the no-repair
        // flag.
        return canRepair;
    }
}
