/*
 * Throws a grenade of the item's type when used, unless the player's shared shoot cooldown is
 * still positive. A successful use sets that cooldown on the server and spawns the grenade on the
 * server only. It takes one item unless the player is in creative mode.
 */
package org.syriro.modulus.common.grenades;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

import org.syriro.modulus.common.handler.ServerTickHandler;
import org.syriro.modulus.common.item.BaseItem;

public class ItemGrenade extends BaseItem {

    public GrenadeType type;

    public ItemGrenade(GrenadeType type) {
        super(type);
        this.type = type;
        this.setNoRepair();
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);
        // Keyed by player UUID; a missing entry counts as no cooldown.
        Integer cooldown = ServerTickHandler.playerShootCooldown.get(playerIn.func_110124_au());
        if (cooldown == null || cooldown <= 0) {
            // With throwDelay 0 no cooldown is set, so every use can throw. The cooldown is the server's.
            if (type.throwDelay > 0 && !worldIn.field_72995_K)
                ServerTickHandler.playerShootCooldown.put(playerIn.func_110124_au(), type.throwDelay);
            EntityGrenade grenade = new EntityGrenade(playerIn, type);
            // The entity is built on both sides, but only the server adds it to the world.
            if (!worldIn.field_72995_K)
                worldIn.func_72838_d(grenade);
            if (!playerIn.field_71075_bZ.field_75098_d) {
                stack.func_190920_e(stack.func_190916_E() - 1);
            }

            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        } else {
            // A positive cooldown fails the use and leaves the stack unchanged.
            return new ActionResult<>(EnumActionResult.FAIL, stack);
        }
    }

}
