package org.syriro.modulus.api.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Posted on the Forge event bus when a player crafts a weapon at the gun workbench, on the
 * server. {@link Pre} comes before the required items are taken and may be cancelled, which
 * stops the craft; {@link Post} comes after the result was given. Creative crafts cost nothing
 * and post only {@link Post}.
 */
public class WeaponCraftEvent extends Event {
    private final EntityPlayer player;
    private final ItemStack result;

    public WeaponCraftEvent(EntityPlayer player, ItemStack result) {
        this.player = player;
        this.result = result;
    }

    /**
     * The player who crafts.
     */
    public EntityPlayer getEntityPlayer() {
        return player;
    }

    /**
     * The crafted stack.
     */
    public ItemStack getItemStack() {
        return result;
    }

    @Cancelable
    public static class Pre extends WeaponCraftEvent {
        public Pre(EntityPlayer player, ItemStack result) {
            super(player, result);
        }
    }

    public static class Post extends WeaponCraftEvent {
        public Post(EntityPlayer player, ItemStack result) {
            super(player, result);
        }
    }
}
