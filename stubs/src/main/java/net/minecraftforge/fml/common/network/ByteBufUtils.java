// Stand-in for the host's net.minecraftforge.fml.common.network.ByteBufUtils: strings as a var-int length and
// UTF-8 bytes; item stacks as a flag byte and, for a non-empty stack, its NBT.
package net.minecraftforge.fml.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

/**
 * ByteBufUtils is written from scratch here rather than taken from Forge, so the data it writes to
 * a buffer does not match Forge's own.
 */
public class ByteBufUtils {
    /** The stack written by {@link #writeItemStack}; the empty stack for an empty (or null) one. */
    public static ItemStack readItemStack(ByteBuf p0) {
        if (p0.readByte() == 0) return ItemStack.field_190927_a;
        try {
            return new ItemStack(CompressedStreamTools.func_74794_a(new ByteBufInputStream(p0)));
        } catch (IOException e) {
            throw new IllegalStateException("Could not read an item stack", e);
        }
    }

    public static String readUTF8String(ByteBuf p0) {
        int length = readVarInt(p0);
        String text = p0.toString(p0.readerIndex(), length, StandardCharsets.UTF_8);
        p0.skipBytes(length);
        return text;
    }

    /**
     * Writes a flag byte and the stack's NBT. Forge writes PacketBuffer's form instead: a short
     * item id (-1 when empty), then the count, the damage and the tag.
     */
    public static void writeItemStack(ByteBuf p0, ItemStack p1) {
        if (p1 == null || p1.func_190926_b()) {
            p0.writeByte(0);
            return;
        }
        p0.writeByte(1);
        try {
            CompressedStreamTools.func_74800_a(p1.func_77955_b(new NBTTagCompound()), new ByteBufOutputStream(p0));
        } catch (IOException e) {
            throw new IllegalStateException("Could not write an item stack", e);
        }
    }

    /**
     * Forge rejects a string whose length needs more than two var-int bytes; this stub accepts any
     * length.
     */
    public static void writeUTF8String(ByteBuf p0, String p1) {
        byte[] bytes = p1.getBytes(StandardCharsets.UTF_8);
        writeVarInt(p0, bytes.length);
        p0.writeBytes(bytes);
    }

    private static void writeVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    private static int readVarInt(ByteBuf buf) {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
            if (shift >= 28) throw new IllegalStateException("Var-int too long");
        }
    }
}
