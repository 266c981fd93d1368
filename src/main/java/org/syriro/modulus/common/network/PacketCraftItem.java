/*
 * Carries a crafting request from client to server as two indices: one into
 * ContentManager.CRAFTING_TYPES and one into that type's crafting list. The server handler
 * bounds-checks both indices before it reads the result stack. When the player's field_75098_d
 * flag is false and the option lists required items, it checks every required stack with
 * ContainerGunWorkbench.hasStack, posts a cancellable WeaponCraftEvent.Pre and then consumes the
 * items. A WeaponCraftEvent.Post follows, and the result goes into the inventory or is dropped at
 * the player.
 */
package org.syriro.modulus.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.annotation.Nonnull;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

import org.syriro.modulus.api.event.WeaponCraftEvent;
import org.syriro.modulus.common.container.ContainerGunWorkbench;
import org.syriro.modulus.common.type.CraftingType;
import org.syriro.modulus.common.type.JsonItemStack;
import org.syriro.modulus.init.ContentManager;

public class PacketCraftItem extends PacketBase {
    /**
     * Index into ContentManager.CRAFTING_TYPES; it is checked only on the server, so any int can
     * arrive here.
     */
    private int typeIndex;
    private int itemIndex;

    /**
     * The no-argument constructor leaves both indices at zero until decodeInto fills them from the
     * buffer.
     */
    public PacketCraftItem() {
    }

    public PacketCraftItem(int typeIndex, int itemIndex) {
        this.typeIndex = typeIndex;
        this.itemIndex = itemIndex;
    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        // The encode order must match decodeInto: the type index first, then the item index, each
        // as a four-byte int.
        data.writeInt(typeIndex);
        data.writeInt(itemIndex);
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        this.typeIndex = data.readInt();
        this.itemIndex = data.readInt();
    }

    @Override
    public void handleServerSide(@Nonnull EntityPlayerMP playerEntity) {
        // An out-of-range index ends the handler silently, so a bad or stale request does nothing
        // instead of throwing.
        if (typeIndex < 0 || typeIndex >= ContentManager.CRAFTING_TYPES.size()) return;
        CraftingType craftingType = ContentManager.CRAFTING_TYPES.get(typeIndex);
        if (itemIndex < 0 || itemIndex >= craftingType.crafting.size()) return;
        CraftingType.CraftOption craftOption = craftingType.crafting.get(itemIndex);
        ItemStack resultStack = craftOption.craftingResult.toItemStack();

        // Avoid null-pointer
        if (!playerEntity.field_71075_bZ.field_75098_d && craftOption.requiredItems != null) {
            // Check if the player has all of the required materials...
            for (JsonItemStack jsonStack : craftOption.requiredItems) {
                ItemStack stack = jsonStack.toItemStack();
                // Every required stack must pass before anything is removed, and the first missing
                // one returns, so a failed check never leaves the inventory partly consumed.
                if (!ContainerGunWorkbench.hasStack(stack, playerEntity)) {
                    return;
                }
            }

            WeaponCraftEvent.Pre weaponCraftEvent = new WeaponCraftEvent.Pre(playerEntity, resultStack);
            MinecraftForge.EVENT_BUS.post(weaponCraftEvent);
            // A listener that cancels the Pre event stops the craft here, after the material check
            // but before any item is taken.
            if (weaponCraftEvent.isCanceled()) return;

            // ...then remove them
            for (JsonItemStack jsonStack : craftOption.requiredItems) {
                ItemStack remStack = jsonStack.toItemStack();
                int amount = remStack.func_190916_E();
                // Walks the main inventory list and shrinks each stack that passes the
                // func_77969_a test and has the same func_77960_j value, one step at a time while
                // both its func_190916_E value and the remaining amount stay above zero; for
                // example, needing 5 against stacks of 3 and 4 takes 3 from the first and 2 from
                // the second, then breaks.
                for (ItemStack invStack : playerEntity.field_71071_by.field_70462_a) {
                    if (invStack.func_77969_a(remStack) && invStack.func_77960_j() == remStack.func_77960_j()) {
                        while (invStack.func_190916_E() > 0 && amount > 0) {
                            invStack.func_190918_g(1);
                            amount--;
                        }
                    }
                    if (amount == 0) break;
                }
            }
        }

        // Items without required materials can only be crafted in creative mode.
        if (!playerEntity.field_71075_bZ.field_75098_d && craftOption.requiredItems == null) return;

        // Reaching this line means either the field_75098_d flag was set or the materials were
        // found and removed; the Post event's cancel state is never read, so it cannot block the
        // craft.
        WeaponCraftEvent.Post weaponCraftEvent = new WeaponCraftEvent.Post(playerEntity, resultStack);
        MinecraftForge.EVENT_BUS.post(weaponCraftEvent);

        // If func_70441_a returns false, the stack is passed to func_71019_a, and any entity that
        // comes back gets func_174868_q and the player's func_70005_c_ value.
        if (!playerEntity.field_71071_by.func_70441_a(resultStack)) {
            EntityItem entityItem = playerEntity.func_71019_a(resultStack, false);
            if (entityItem != null) {
                entityItem.func_174868_q();
                entityItem.func_145797_a(playerEntity.func_70005_c_());
            }
        }
    }

    /**
     * The client side does nothing, because this packet is only handled on the server.
     */
    @Override
    public void handleClientSide(@Nonnull EntityPlayer clientPlayer) {
    }

}
