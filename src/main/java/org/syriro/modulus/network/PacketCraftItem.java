/*
 * Asks the server to craft a requested item, which is sent as JSON. The server gathers every craft
 * option, across all crafting types, whose result equals the request. It then tries them in order:
 * for non-creative players it checks and removes the required items, and delivers the result to
 * the inventory or drops it at the player's feet. Cancelable Pre events and Post events bracket
 * each craft. The first option that delivers ends the handler.
 */
package org.syriro.modulus.network;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.network.ByteBufUtils;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.api.event.WeaponCraftEvent;
import org.syriro.modulus.common.container.ContainerGunWorkbench;
import org.syriro.modulus.common.type.CraftingType;
import org.syriro.modulus.common.type.JsonItemStack;
import org.syriro.modulus.init.ContentManager;

public class PacketCraftItem extends PacketBase {
    private final Gson gson = new Gson();
    /**
     * Set by the constructor on the sending side and by decodeInto on the receiving side. It stays
     * null when the JSON fails to parse.
     */
    private JsonItemStack itemResult;

    public PacketCraftItem() {

    }

    public PacketCraftItem(JsonItemStack itemResult) {
        this.itemResult = itemResult;
    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        ByteBufUtils.writeUTF8String(data, gson.toJson(this.itemResult));
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        try {
            // A syntax error is logged and leaves itemResult null, which handleServerSide then
            // rejects.
            this.itemResult = gson.fromJson(ByteBufUtils.readUTF8String(data), JsonItemStack.class);
        } catch (JsonSyntaxException ex) {
            itemResult = null;
            ExpansiveWeaponry.LOGGER.error("Could not read JSON for crafting item", ex);
        }
    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP playerEntity) {
        if (itemResult == null || itemResult.isInvalid()) {
            ExpansiveWeaponry.LOGGER.error("Item \"{}\" was not found for crafting", itemResult);
            return;
        }

        // Collects matches from every crafting type, so the same result can have several recipes
        // to try.
        List<CraftingType.CraftOption> found = new LinkedList<>();

        for (CraftingType type : ContentManager.CRAFTING_TYPES) {
            for (CraftingType.CraftOption opt : type.crafting) {
                if (opt.craftingResult.equals(itemResult)) {
                    found.add(opt);
                }
            }
        }

        // Built once and reused for the Pre event and for delivery.
        ItemStack resultStack = itemResult.toItemStack();

        for (CraftingType.CraftOption craftOption : found) {
            // Non-creative players must have and spend the required items
            if (!playerEntity.field_71075_bZ.field_75098_d && craftOption.requiredItems != null) {
                boolean mismatchedItems = false;

                for (JsonItemStack jsonStack : craftOption.requiredItems) {
                    if (jsonStack.isInvalid()) {
                        ExpansiveWeaponry.LOGGER.error("Item \"{}\" was not found for crafting", jsonStack);
                        mismatchedItems = true;
                        break;
                    }

                    ItemStack stack = jsonStack.toItemStack();

                    // One missing stack is enough to reject this option, and the loop moves on to
                    // the next option.
                    if (!ContainerGunWorkbench.hasStack(stack, playerEntity)) {
                        mismatchedItems = true;
                        break;
                    }
                }

                if (mismatchedItems)
                    continue;

                // Posted after the checks pass but before anything is removed. Canceling it
                // returns from the whole handler, so later options are not tried either.
                final WeaponCraftEvent.Pre weaponCraftEvent = new WeaponCraftEvent.Pre(playerEntity, resultStack);
                MinecraftForge.EVENT_BUS.post(weaponCraftEvent);
                if (weaponCraftEvent.isCanceled())
                    return;

                for (JsonItemStack jsonStack : craftOption.requiredItems) {
                    ItemStack remStack = jsonStack.toItemStack();
                    // Removes items one at a time across matching inventory stacks, where item and
                    // damage both match. For example, to remove 5 when the first match holds 3,
                    // that stack drops to 0 and 2 remain to take from later stacks.
                    int amount = remStack.func_190916_E();

                    for (ItemStack invStack : playerEntity.field_71071_by.field_70462_a) {
                        if (invStack.func_77969_a(remStack) && invStack.func_77960_j() == remStack.func_77960_j()) {
                            while (invStack.func_190916_E() > 0 && amount > 0) {
                                invStack.func_190918_g(1);
                                amount--;
                            }
                        }

                        if (amount == 0) {
                            break;
                        }
                    }
                }
            }

            // A non-creative player whose option has null requiredItems gets nothing here, and the
            // loop goes on to the next option.
            if (playerEntity.field_71075_bZ.field_75098_d || craftOption.requiredItems != null) {
                // When the inventory cannot take the whole result, the remainder is dropped as an
                // entity with no pickup delay, owned by the player's name.
                if (!playerEntity.field_71071_by.func_70441_a(resultStack)) {
                    EntityItem entityItem = playerEntity.func_71019_a(resultStack, false);
                    if (entityItem != null) {
                        entityItem.func_174868_q();
                        entityItem.func_145797_a(playerEntity.func_70005_c_());
                    }
                }

                // Post fires after delivery for both creative and non-creative crafts. Delivery
                // empties resultStack, so the event gets a fresh copy of the result.
                final WeaponCraftEvent.Post weaponCraftEvent = new WeaponCraftEvent.Post(playerEntity, itemResult.toItemStack());
                MinecraftForge.EVENT_BUS.post(weaponCraftEvent);
                return;
            }
        }
    }

    @Override
    public void handleClientSide(@Nonnull EntityPlayer clientPlayer) {

    }
}
