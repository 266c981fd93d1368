// Stand-in for the host's net.minecraft.item.ItemArmor.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/** An armor piece for one equipment slot: one per stack; a right click puts it on when that slot is empty. */
public class ItemArmor extends Item {
    /** The armor materials (their protection values are not modelled here). */
    public enum ArmorMaterial {
        IRON
    }

    private final EntityEquipmentSlot armorType;

    public ItemArmor(ArmorMaterial materialIn, int renderIndexIn, EntityEquipmentSlot equipmentSlotIn) {
        this.armorType = equipmentSlotIn;
        this.field_77777_bU = 1;
    }

    /** getEquipmentSlot */
    public EntityEquipmentSlot func_185083_B_() {
        return armorType;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (player.func_184582_a(armorType).func_190926_b()) {
            player.func_184201_a(armorType, stack.func_77946_l());
            stack.func_190920_e(0);
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }
        return new ActionResult<>(EnumActionResult.FAIL, stack);
    }
}
