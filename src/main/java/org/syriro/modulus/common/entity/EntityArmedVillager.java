/*
 * A villager entity that holds the gun registered as "w44.ppsh-41" plus four rounds of its ammo
 * from creation, and registers no AI tasks. Each update it resets the gun's NBT ammo state and
 * calls the gun's fire method in full-auto mode, so it fires continuously for as long as slot 0
 * holds an ItemGun.
 */
package org.syriro.modulus.common.entity;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.common.guns.WeaponFireMode;
import org.syriro.modulus.init.ContentManager;

public class EntityArmedVillager extends EntityVillager {

	public EntityArmedVillager(World worldIn) {
		super(worldIn);

		func_175551_co().func_70299_a(0, new ItemStack(
				ContentManager.GUN_TYPES.get("w44.ppsh-41"),
				1));
		// The ammo type is the second entry (index 1) of the gun type's acceptedAmmo array, so
		// that array needs at least two entries or construction throws.
		func_175551_co().func_70299_a(1, new ItemStack(
				ContentManager.AMMO_TYPES.get(ContentManager.GUN_TYPES.get("w44.ppsh-41").type.acceptedAmmo[1]),
				4));
	}

	@Override
	protected void func_184651_r() {
		// No AI tasks are registered.
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		// Sets field_70759_as to 45 whenever field_70758_at is not already 45.
		if (field_70758_at != 45) {
			field_70759_as = 45;
		}
		ItemStack stack = func_175551_co().func_70301_a(0);

		if (!(stack.func_77973_b() instanceof ItemGun))
			return;

		ItemGun gun = (ItemGun) stack.func_77973_b();

		// A stack without a tag compound gets a fresh one first, so the writes below have
		// somewhere to go.
		if (!stack.func_77942_o()) {
			stack.func_77982_d(new NBTTagCompound());
		}

		// Ammo and the chambered round are reset every tick, so firing never empties the gun.
		stack.func_77978_p().func_74768_a("ammoCount", 71);
		stack.func_77978_p().func_74757_a("chamberedRound", true);

		gun.onGunFire(this, field_70170_p, stack, gun, WeaponFireMode.FULL, true);
	}
}
