package org.syriro.modulus.common.handler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.syriro.modulus.utility.ForgeEvent;

/**
 * Counts the players' shoot and throw cooldowns down, one per server tick. It registers itself on
 * the event bus when built.
 */
public class ServerTickHandler extends ForgeEvent {
    /**
     * Ticks left until each player (by UUID) may shoot or throw again. Entries are dropped once
     * they reach 0.
     */
    public static Map<UUID, Integer> playerShootCooldown = new HashMap<>();

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Iterator<Map.Entry<UUID, Integer>> it = playerShootCooldown.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Integer> entry = it.next();
            if (entry.getValue() <= 1) {
                it.remove();
            } else {
                entry.setValue(entry.getValue() - 1);
            }
        }
    }
}
