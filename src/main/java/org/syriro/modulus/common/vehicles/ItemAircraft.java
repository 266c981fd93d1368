/*
 * Places an aircraft where the player looks: a ray of reach 5 is cast along the player's view, and
 * on a block hit an EntityAircraft of this item's AircraftType is spawned above that block and one
 * item may be taken from the held stack.
 */
package org.syriro.modulus.common.vehicles;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import org.syriro.modulus.common.item.BaseItem;
import org.syriro.modulus.common.type.BaseType;

public class ItemAircraft extends BaseItem {
    public AircraftType type;

    public ItemAircraft(AircraftType typeIn) {
        super(typeIn);
        type = typeIn;
        this.setNoRepair();
    }

    @Override
    public void setType(BaseType type) {
        // The cast throws ClassCastException for any BaseType that is not an AircraftType.
        this.type = (AircraftType) type;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        // 0.01745329 is π/180, turning degrees into radians; for yaw 0 and pitch 0, cosYaw = −1,
        // cosPitch = −1 and both sines are near 0, so the offset to targetPos is (0, 0, 5).
        float cosYaw = MathHelper.func_76134_b(-playerIn.field_70177_z * 0.01745329F - 3.141593F);
        float sinYaw = MathHelper.func_76126_a(-playerIn.field_70177_z * 0.01745329F - 3.141593F);
        float cosPitch = -MathHelper.func_76134_b(-playerIn.field_70125_A * 0.01745329F);
        float sinPitch = MathHelper.func_76126_a(-playerIn.field_70125_A * 0.01745329F);
        double reach = 5.0D;

        Vec3d eyePos = new Vec3d(playerIn.field_70165_t, playerIn.field_70163_u + 1.62D - playerIn.func_70033_W(), playerIn.field_70161_v);
        Vec3d targetPos = eyePos.func_72441_c(sinYaw * cosPitch * reach, sinPitch * reach, cosYaw * cosPitch * reach);
        RayTraceResult hit = worldIn.func_72901_a(eyePos, targetPos, false);

        // With no hit there is nothing to place on, so the stack is returned unchanged.
        if (hit == null) {
            return new ActionResult(EnumActionResult.PASS, playerIn.func_184586_b(handIn));
        }

        if (hit.field_72313_a == RayTraceResult.Type.BLOCK) {
            int x = hit.func_178782_a().func_177958_n();
            int y = hit.func_178782_a().func_177956_o();
            int z = hit.func_178782_a().func_177952_p();

            // Spawning and shrinking happen only when field_72995_K is false, yet SUCCESS is
            // returned either way.
            if (!worldIn.field_72995_K) {
                // The 0.5 offsets centre the vehicle over the hit block, and y is raised by 2.5.
                EntityAircraft vehicle = new EntityAircraft(x + 0.5, y + 2.5, z + 0.5, type, worldIn);
                worldIn.func_72838_d(vehicle);

                if (!playerIn.field_71075_bZ.field_75098_d) {
                    playerIn.func_184586_b(handIn).func_190918_g(1);
                }
            }
            return new ActionResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
        }
        return new ActionResult(EnumActionResult.PASS, playerIn.func_184586_b(handIn));
    }
}
