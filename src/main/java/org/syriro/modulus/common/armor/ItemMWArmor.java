package org.syriro.modulus.common.armor;

import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

import org.syriro.modulus.api.armor.MArmorType;
import org.syriro.modulus.common.TagKeys;
import org.syriro.modulus.init.ContentManager;

/**
 * One armor piece of an {@link ArmorType} for a vanilla equipment slot.
 */
public class ItemMWArmor extends ItemArmor {
    public ArmorType type;
    /**
     * The type's internalName followed by the piece's suffix; also the registry path and the
     * translation key.
     */
    public String internalName;

    public ItemMWArmor(ArmorType type, MArmorType armorType) {
        super(ItemArmor.ArmorMaterial.IRON, 0, armorType.getEquipmentSlot());
        this.type = type;
        ArmorType.ArmorInfo armorInfo = type.armorTypes.get(armorType);
        this.internalName = armorInfo.suffix != null ? type.internalName + armorInfo.suffix : type.internalName;
        setRegistryName(type.contentPackType.getModID(), internalName);
        func_77655_b(internalName);
        this.func_77637_a(ContentManager.CREATIVE_TABS_MAP.containsKey(type.contentPackID) ? ContentManager.CREATIVE_TABS_MAP.get(type.contentPackID) : ContentManager.MOD_TAB);
    }

    /**
     * The item model of the stack's skin: the registry path for skin 0, the path plus "_<skinId>"
     * for the type's other skins.
     */
    public String getInventoryTexture(ItemStack stack) {
        int skinId = stack.func_77942_o() ? stack.func_77978_p().func_74762_e(TagKeys.SKIN_ID) : 0;
        String path = getRegistryName().func_110623_a();
        return skinId > 0 && skinId < type.modelSkins.length ? path + "_" + skinId : path;
    }
}
