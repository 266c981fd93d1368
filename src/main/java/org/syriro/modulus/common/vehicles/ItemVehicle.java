/*
 * Turns a vehicle item's use into a spawned vehicle entity on the block the player is looking at
 * within 5 units, on the side where field_72995_K is false. The held VehicleType chooses the
 * entity class. The vehicle's facing is snapped to a quarter turn of the player's angle, and its
 * skin comes from the stack's "skinId" tag. The result is SUCCESS on a block hit and PASS
 * otherwise.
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

public class ItemVehicle extends BaseItem {

    public VehicleType type;

    public ItemVehicle(VehicleType type) {
        super(type);
        this.type = type;
        this.setNoRepair();
    }

    @Override
    public void setType(BaseType type) {
        // Throws ClassCastException for a BaseType that is not a VehicleType.
        this.type = (VehicleType) type;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        // When field_72995_K is set, the method returns PASS before tracing, so the check at the
        // spawn step below is always true when reached.
        if (worldIn.field_72995_K)
            return new ActionResult<>(EnumActionResult.PASS, playerIn.func_184586_b(handIn));
        ItemStack stack = playerIn.func_184586_b(handIn);
        float yawCos = MathHelper.func_76134_b((float) (-playerIn.field_70177_z * 0.01745329F - Math.PI));
        float yawSin = MathHelper.func_76126_a((float) (-playerIn.field_70177_z * 0.01745329F - Math.PI));
        float pitchCos = -MathHelper.func_76134_b(-playerIn.field_70125_A * 0.01745329F);
        float pitchSin = MathHelper.func_76126_a(-playerIn.field_70125_A * 0.01745329F);
        double reach = 5.0D; // The maximum placement distance of an entity from the player.
        Vec3d eyePos = new Vec3d(playerIn.field_70165_t, playerIn.field_70163_u + 1.62D - playerIn.func_70033_W(), playerIn.field_70161_v);
        // The direction vector has unit length, so the ray is exactly reach long. 0.01745329
        // converts degrees to radians.
        Vec3d targetPos = eyePos.func_72441_c(yawSin * pitchCos * reach, pitchSin * reach, yawCos * pitchCos * reach);
        RayTraceResult hit = worldIn.func_72901_a(eyePos, targetPos, false);
        if (hit == null)
            return new ActionResult<>(EnumActionResult.PASS, playerIn.func_184586_b(handIn));
        // Hits on entities or other non-block results fall through to PASS without spawning
        // anything.
        if (hit.field_72313_a == RayTraceResult.Type.BLOCK) {
            int x = hit.func_178782_a().func_177958_n();
            int y = hit.func_178782_a().func_177956_o();
            int z = hit.func_178782_a().func_177952_p();
            if (!worldIn.field_72995_K) {
                EntityVehicle vehicle;
                // Only the three subclasses listed here get a dedicated entity. Any other
                // VehicleType, including a plain VehicleType, becomes an EntityGroundVehicle.
                // Every variant is centred on the block and placed 1.0 above its base.
                if(this.type instanceof BoatType) {
                    vehicle = new EntityBoat(x + 0.5D, y + 1.0D, z + 0.5D, (BoatType) type, worldIn);
                } else if (this.type instanceof TankType) {
                    vehicle = new EntityTank(x + 0.5D, y + 1.0D, z + 0.5D, (TankType) type, worldIn);
                } else if (this.type instanceof HelicopterType) {
                    vehicle = new EntityHelicopter(x + 0.5D, y + 1.0D, z + 0.5D, (HelicopterType) type, worldIn);
                } else {
                    vehicle = new EntityGroundVehicle(x + 0.5D, y + 1.0D, z + 0.5D, type, worldIn);
                }

                float yaw = playerIn.field_70177_z;
                // The quarter index is masked with & 3, so it stays in 0 to 3 even for negative
                // angles. For example, an index of -1 becomes 3, giving 270, and the vehicle's yaw
                // is then 360.
                yaw = (MathHelper.func_76128_c(yaw * 4.0F / 360.0F + 0.5D) & 3) * 90;
                vehicle.setRotationYaw(yaw + 90.0F);
                // A stack without tag data gets skin 0.
                vehicle.setSkinId(stack.func_77942_o() ? stack.func_77978_p().func_74762_e("skinId") : 0);
                worldIn.func_72838_d(vehicle);
                if (!playerIn.field_71075_bZ.field_75098_d)
                    stack.func_190918_g(1);
            }
            return new ActionResult<>(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
        }
        return new ActionResult<>(EnumActionResult.PASS, playerIn.func_184586_b(handIn));
    }

}
