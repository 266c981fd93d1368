package org.syriro.modulus.common.armor;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.api.armor.ArmorCapabilities;
import org.syriro.modulus.api.armor.IArmor;
import org.syriro.modulus.api.armor.MArmorType;
import org.syriro.modulus.api.armor.SpecialArmorItem;
import org.syriro.modulus.common.item.BaseItem;
import org.syriro.modulus.common.type.BaseType;
import org.syriro.modulus.init.GUI_ID;

/**
 * Armor worn in the player's extra armor slots, of the first extra kind its type names. Those with
 * a backpack type are backpacks: a right click with one in the main hand opens it.
 */
public class ItemSpecialArmor extends BaseItem {
    public ArmorType type;
    public MArmorType armorType;
    @Nullable
    public BackpackType backpackType;

    public ItemSpecialArmor(ArmorType type) {
        super(type);
        this.setType(type);
    }

    @Override
    public void setType(BaseType type) {
        this.type = (ArmorType) type;
        MArmorType specialArmorType = this.type.getSpecialArmorType();
        this.armorType = specialArmorType != null ? specialArmorType : MArmorType.ANY;
        this.backpackType = this.type.backpackType;
    }

    /**
     * Each stack carries the armor capability of this item's kind.
     */
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable NBTTagCompound nbt) {
        IArmor armor = new SpecialArmorItem(armorType);
        return new ICapabilityProvider() {
            @Override
            public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
                return capability == ArmorCapabilities.CAPABILITY_ITEM_ARMOR;
            }

            @Override
            @SuppressWarnings("unchecked")
            @Nullable
            public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
                return capability == ArmorCapabilities.CAPABILITY_ITEM_ARMOR ? (T) armor : null;
            }
        };
    }

    /**
     * A backpack in the main hand opens its screen (the server opens the container, which reads
     * the selected hotbar slot). Anything else passes.
     */
    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);
        if (backpackType == null || handIn != EnumHand.MAIN_HAND) {
            return new ActionResult<>(EnumActionResult.PASS, stack);
        }
        if (!worldIn.field_72995_K) {
            playerIn.openGui(ExpansiveWeaponry.INSTANCE, GUI_ID.BACKPACK.ordinal(), worldIn, 0, 0, 0);
        }
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }
}
