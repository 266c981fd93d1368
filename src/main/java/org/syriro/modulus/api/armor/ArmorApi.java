package org.syriro.modulus.api.armor;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.syriro.modulus.ExpansiveWeaponry;

/**
 * Access to the players' extra armor slots: the {@link ArmorCapabilities#CAPABILITY_ARMOR}
 * capability attached to each player, saved with the player's data and copied to the new entity
 * of the same player after death or on return from the End.
 */
public class ArmorApi {
    public static synchronized IArmorItemHandler getArmorHandler(EntityPlayer player) {
        return player.getCapability(ArmorCapabilities.CAPABILITY_ARMOR, null);
    }

    @SubscribeEvent
    public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof EntityPlayer) {
            event.addCapability(new ResourceLocation(ExpansiveWeaponry.MODID, "armor"), new ArmorCapabilities.ArmorProvider());
        }
    }

    @SubscribeEvent
    public static void clonePlayer(PlayerEvent.Clone event) {
        Capability<IArmorItemHandler> cap = ArmorCapabilities.CAPABILITY_ARMOR;
        cap.readNBT(getArmorHandler(event.getEntityPlayer()), null, cap.writeNBT(getArmorHandler(event.getOriginal()), null));
    }

    /**
     * The stack in the player's extra armor slot, empty when the slot is.
     */
    public static ItemStack getArmorInSlot(EntityPlayer player, int slot) {
        return getArmorHandler(player).getStackInSlot(slot);
    }
}
