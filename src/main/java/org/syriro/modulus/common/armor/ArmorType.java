package org.syriro.modulus.common.armor;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.api.armor.MArmorType;
import org.syriro.modulus.api.client.model.WavefrontObject;
import org.syriro.modulus.client.model.ModelArmor;
import org.syriro.modulus.client.model.objects.WavefrontBipedBase;
import org.syriro.modulus.common.type.BaseType;
import org.syriro.modulus.common.type.ModelType;

/**
 * An armor definition. One type can make several pieces, keyed by their kind: each vanilla kind
 * becomes its own {@link ItemMWArmor}, and the extra kinds make one {@link ItemSpecialArmor}.
 */
public class ArmorType extends BaseType {
    /**
     * The pieces of this armor, in the order given.
     */
    public Map<MArmorType, ArmorInfo> armorTypes;
    /**
     * Set for special armor that is a backpack.
     */
    @Nullable
    public BackpackType backpackType;

    /**
     * One armor piece: its item's name is the type's internalName followed by the suffix (when
     * set), shown as displayName.
     */
    public static class ArmorInfo {
        @Nullable
        public String suffix;
        public String displayName;
    }

    @Override
    public void loadExtraValues() {
        // Armor never stacks.
        maxStackSize = 1;
        if (armorTypes == null) {
            armorTypes = new LinkedHashMap<>();
        }
        for (ArmorInfo armorInfo : armorTypes.values()) {
            if (armorInfo.displayName == null) {
                armorInfo.displayName = displayName;
            }
        }
        loadBaseValues();
    }

    /**
     * The first extra (non-vanilla) kind of this armor, or null when it has none.
     */
    @Nullable
    public MArmorType getSpecialArmorType() {
        for (MArmorType armorType : armorTypes.keySet()) {
            if (!MArmorType.isVanilla(armorType)) {
                return armorType;
            }
        }
        return null;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void reloadModel() {
        // A toolbox model is a ModelArmor class; a Wavefront model is drawn through a biped of
        // its named groups.
        if (modelType == ModelType.TOOLBOX) {
            bipedModel = ExpansiveWeaponry.PROXY.loadModel(modelName, internalName, this, ModelArmor.class);
        } else if (modelType == ModelType.WAVEFRONT) {
            modelObject = ExpansiveWeaponry.PROXY.loadCustomModel(modelName, this);
            wavefrontBipedModel = modelObject instanceof WavefrontObject ? new WavefrontBipedBase((WavefrontObject) modelObject) : null;
        }
    }

    @Override
    public String getAssetDir() {
        return "armor";
    }
}
