package org.syriro.modulus.api.armor;

import javax.annotation.Nullable;

import net.minecraft.inventory.EntityEquipmentSlot;

/**
 * The kinds of armor pieces: the four vanilla equipment slots, the kinds worn in the player's
 * extra armor slots (each bound to one slot index of the {@link IArmorItemHandler}), and ANY,
 * which fits every extra slot.
 */
public enum MArmorType {
    HEAD(EntityEquipmentSlot.HEAD),
    CHEST(EntityEquipmentSlot.CHEST),
    LEGS(EntityEquipmentSlot.LEGS),
    FEET(EntityEquipmentSlot.FEET),

    HEADGEAR(0),
    UNIFORM(1),
    VEST(2),
    HOOD(3),
    MASK(4),
    BELT(5),
    BACKPACK(6),

    ANY(0, 1, 2, 3, 4, 5, 6);

    /**
     * Number of extra armor slots a player has.
     */
    public static final int EXTRA_SLOTS = 7;

    @Nullable
    private final EntityEquipmentSlot equipmentSlot;
    private final int[] validSlots;

    MArmorType(EntityEquipmentSlot equipmentSlot) {
        this.equipmentSlot = equipmentSlot;
        this.validSlots = new int[0];
    }

    MArmorType(int... validSlots) {
        this.equipmentSlot = null;
        this.validSlots = validSlots;
    }

    /**
     * The vanilla equipment slot of this kind, or null for the extra kinds and ANY.
     */
    @Nullable
    public EntityEquipmentSlot getEquipmentSlot() {
        return equipmentSlot;
    }

    /**
     * The extra armor slot indices this kind may be worn in (none for the vanilla kinds).
     */
    public int[] getValidSlots() {
        return validSlots.clone();
    }

    public boolean hasSlot(int slot) {
        for (int validSlot : validSlots) {
            if (validSlot == slot) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for the four kinds worn in vanilla equipment slots.
     */
    public static boolean isVanilla(MArmorType type) {
        return type.equipmentSlot != null;
    }
}
