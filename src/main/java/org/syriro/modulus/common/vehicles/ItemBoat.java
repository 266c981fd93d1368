/*
 * A deprecated item that spawns a boat where the player's line of sight meets a block within 5
 * units. It builds a look direction from the player's two angles, traces a ray from eye height,
 * and acts only when the trace reports a BLOCK hit. A miss or a non-block hit returns PASS. On a
 * block hit it returns SUCCESS on both world sides, but the boat is spawned and the stack charged
 * only when field_72995_K is false.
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

@Deprecated
public class ItemBoat extends ItemVehicle {

    /**
     * Hides ItemVehicle.type. The constructor passes the type to super, which stores it in the
     * inherited field, then stores it here as well.
     */
    public BoatType type;

    public ItemBoat(BoatType type) {
        super(type);
        this.type = type;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        // 0.01745329 is pi/180, so the angle in degrees becomes radians. Subtracting pi turns the
        // forward direction around, so a zero angle points along positive z after the sign flip
        // below.
        float yawCos = MathHelper.func_76134_b(-playerIn.field_70177_z * 0.01745329F - 3.141593F);
        float yawSin = MathHelper.func_76126_a(-playerIn.field_70177_z * 0.01745329F - 3.141593F);
        float pitchCos = -MathHelper.func_76134_b(-playerIn.field_70125_A * 0.01745329F);
        float pitchSin = MathHelper.func_76126_a(-playerIn.field_70125_A * 0.01745329F);
        double reach = 5.0D; // The maximum placement distance from the player.
        Vec3d eyePos = new Vec3d(playerIn.field_70165_t, playerIn.field_70163_u + 1.62D - playerIn.func_70033_W(), playerIn.field_70161_v);
        // The offset has length exactly reach, because yawSin² + yawCos² = 1 and pitchCos² +
        // pitchSin² = 1. The ray therefore ends 5 units from the eye.
        Vec3d targetPos = eyePos.func_72441_c(yawSin * pitchCos * reach, pitchSin * reach, yawCos * pitchCos * reach);
        RayTraceResult hit = worldIn.func_72901_a(eyePos, targetPos, false);
        if (hit == null)
            return new ActionResult(EnumActionResult.PASS, playerIn.func_184586_b(handIn));
        if (hit.field_72313_a == RayTraceResult.Type.BLOCK) {
            int x = hit.func_178782_a().func_177958_n();
            int y = hit.func_178782_a().func_177956_o();
            int z = hit.func_178782_a().func_177952_p();
            if (!worldIn.field_72995_K) {
                // The boat is centred on the hit block in x and z and placed 2.5 above its base,
                // higher than the 1.0 that ItemVehicle uses.
                EntityBoat entityBoat = new EntityBoat(x + 0.5D, y + 2.5D, z + 0.5D, type, worldIn);
                worldIn.func_72838_d(entityBoat);
                if (!playerIn.field_71075_bZ.field_75098_d)
                    playerIn.func_184586_b(handIn).func_190918_g(1);
            }
            return new ActionResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
        }
        return new ActionResult(EnumActionResult.PASS, playerIn.func_184586_b(handIn));
    }

}
