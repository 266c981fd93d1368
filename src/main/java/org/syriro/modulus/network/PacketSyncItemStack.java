/*
 * Sends one ItemStack for one player and slot to clients, where it is stored in
 * ClientTickHandler.THIRD_PERSON_RENDERS keyed by that player's UUID. The UUID goes as a UTF-8
 * string, then the slot int, then the stack, and decodeInto reads them back in that order. The
 * server handler does nothing.
 */
package org.syriro.modulus.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.ByteBufUtils;

import org.syriro.modulus.client.handler.ClientTickHandler;

public class PacketSyncItemStack extends PacketBase {
    private UUID playerID;
    private int slotIndex;
    private ItemStack itemStack;

    public PacketSyncItemStack() {}

    public PacketSyncItemStack(UUID playerID, int slotIndex, ItemStack itemStack) {
        this.playerID = playerID;
        this.slotIndex = slotIndex;
        this.itemStack = itemStack;
    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        ByteBufUtils.writeUTF8String(data, this.playerID.toString());
        data.writeInt(this.slotIndex);
        ByteBufUtils.writeItemStack(data, this.itemStack);
        
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        this.playerID = UUID.fromString(ByteBufUtils.readUTF8String(data));
        this.slotIndex = data.readInt();
        this.itemStack = ByteBufUtils.readItemStack(data);
    }

    @Override
    public void handleServerSide(EntityPlayerMP playerEntity) {
    }

    @Override
	public void handleClientSide(EntityPlayer clientPlayer) {
        // Returns early if the client player or its world is null, and then if func_152378_a finds
        // no player for playerID, so entries are stored only for UUIDs that this lookup resolves.
        if (clientPlayer == null || clientPlayer.field_70170_p == null)
        	return;
        
        EntityPlayer player = clientPlayer.field_70170_p.func_152378_a(playerID);
        if (player == null)
        	return;
        
		// A missing entry gets a new two-slot array, so for a new array slotIndex must be 0 or 1
		// or the write throws ArrayIndexOutOfBoundsException; put stores the array back, which
		// matters only when it was newly made.
		ItemStack[] stackArray = ClientTickHandler.THIRD_PERSON_RENDERS.getOrDefault(playerID, new ItemStack[2]);
		stackArray[slotIndex] = itemStack;
		ClientTickHandler.THIRD_PERSON_RENDERS.put(playerID, stackArray);
	}
}
