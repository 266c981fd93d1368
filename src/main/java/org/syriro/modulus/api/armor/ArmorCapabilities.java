package org.syriro.modulus.api.armor;

import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

/**
 * The armor capabilities, filled in once they are registered, and their NBT storages.
 */
public class ArmorCapabilities {
    /**
     * The player's extra armor slots.
     */
    @CapabilityInject(IArmorItemHandler.class)
    public static Capability<IArmorItemHandler> CAPABILITY_ARMOR = null;

    /**
     * The armor capability of a stack worn in an extra armor slot.
     */
    @CapabilityInject(IArmor.class)
    public static Capability<IArmor> CAPABILITY_ITEM_ARMOR = null;

    /**
     * Saves the non-empty slots as an "Items" list (each stack with its "Slot") and reads them
     * back, emptying the slots the list does not name.
     */
    public static class CapabilityBaubles<T extends IArmorItemHandler> implements Capability.IStorage<IArmorItemHandler> {

        @Override
        public NBTBase writeNBT(Capability<IArmorItemHandler> capability, IArmorItemHandler instance, EnumFacing side) {
            NonNullList<ItemStack> stacks = NonNullList.func_191197_a(instance.getSlots(), ItemStack.field_190927_a);
            for (int i = 0; i < instance.getSlots(); i++) {
                stacks.set(i, instance.getStackInSlot(i));
            }
            return ItemStackHelper.func_191282_a(new NBTTagCompound(), stacks);
        }

        @Override
        public void readNBT(Capability<IArmorItemHandler> capability, IArmorItemHandler instance, EnumFacing side, NBTBase nbt) {
            if (!(nbt instanceof NBTTagCompound)) {
                return;
            }
            NonNullList<ItemStack> stacks = NonNullList.func_191197_a(instance.getSlots(), ItemStack.field_190927_a);
            ItemStackHelper.func_191283_b((NBTTagCompound) nbt, stacks);

            for (int i = 0; i < stacks.size(); i++) {
                instance.setStackInSlot(i, stacks.get(i));
            }
        }
    }

    /**
     * A player's extra armor slots, saved and read through the registered storage.
     */
    public static class ArmorProvider implements ICapabilitySerializable<NBTBase> {
        private final IArmorItemHandler slots = CAPABILITY_ARMOR.getDefaultInstance();

        @Override
        public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
            return capability == CAPABILITY_ARMOR;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
            return capability == CAPABILITY_ARMOR ? (T) slots : null;
        }

        @Override
        public NBTBase serializeNBT() {
            return CAPABILITY_ARMOR.writeNBT(slots, null);
        }

        @Override
        public void deserializeNBT(NBTBase nbt) {
            CAPABILITY_ARMOR.readNBT(slots, null, nbt);
        }
    }

    /**
     * The armor capability of a stack keeps no state of its own (its kind comes from its item),
     * so nothing is saved.
     */
    public static class CapabilityItemBaubleStorage implements Capability.IStorage<IArmor> {

        @Override
        public NBTBase writeNBT(Capability<IArmor> capability, IArmor instance, EnumFacing side) {
            return null;
        }

        @Override
        public void readNBT(Capability<IArmor> capability, IArmor instance, EnumFacing side, NBTBase nbt) {
        }
    }
}
