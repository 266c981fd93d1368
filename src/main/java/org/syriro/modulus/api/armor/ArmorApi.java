package org.syriro.modulus.api.armor;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * Access to the players' extra armor slots. Each player gets one handler per side, made by the
 * registered {@link ArmorCapabilities#CAPABILITY_ARMOR} factory on first use and kept under the
 * player's UUID, so a new entity of the same player (after death or a rejoin) finds the same
 * slots.
 */
public class ArmorApi {
    private static final Map<UUID, IArmorItemHandler> SERVER_HANDLERS = new HashMap<>();
    private static final Map<UUID, IArmorItemHandler> CLIENT_HANDLERS = new HashMap<>();

    public static synchronized IArmorItemHandler getArmorHandler(EntityPlayer player) {
        Map<UUID, IArmorItemHandler> handlers = player.field_70170_p.field_72995_K ? CLIENT_HANDLERS : SERVER_HANDLERS;
        return handlers.computeIfAbsent(player.func_110124_au(), uuid -> ArmorCapabilities.CAPABILITY_ARMOR.getDefaultInstance());
    }

    /**
     * The stack in the player's extra armor slot, empty when the slot is.
     */
    public static ItemStack getArmorInSlot(EntityPlayer player, int slot) {
        return getArmorHandler(player).getStackInSlot(slot);
    }
}
