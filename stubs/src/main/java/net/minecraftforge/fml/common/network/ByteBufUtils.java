// Stand-in for the host's net.minecraftforge.fml.common.network.ByteBufUtils.
package net.minecraftforge.fml.common.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.item.ItemStack;

public class ByteBufUtils {
    public static ItemStack readItemStack(ByteBuf p0) {
        return null;
    }

    public static String readUTF8String(ByteBuf p0) {
        return null;
    }

    public static void writeItemStack(ByteBuf p0, ItemStack p1) {
    }

    public static void writeUTF8String(ByteBuf p0, String p1) {
    }
}
