// Stand-in for the host's net.minecraftforge.common.capabilities.ICapabilitySerializable.
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.NBTBase;
import net.minecraftforge.common.util.INBTSerializable;

/** A capability provider whose capabilities are saved with the object it is attached to. */
public interface ICapabilitySerializable<T extends NBTBase> extends ICapabilityProvider, INBTSerializable<T> {
}
