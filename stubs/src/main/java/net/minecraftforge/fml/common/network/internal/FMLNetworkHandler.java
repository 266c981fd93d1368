// Stand-in for the host's net.minecraftforge.fml.common.network.internal.FMLNetworkHandler.
package net.minecraftforge.fml.common.network.internal;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

/** What EntityPlayer.openGui calls: opens a mod's GUI through the IGuiHandler it registered. */
public class FMLNetworkHandler {
    /** Where the client side hands the screen it made (the client's screen slot); nothing happens if unset. */
    public static volatile Consumer<Object> clientScreenSink;
    /** How a container opened on the server is opened on the client too (FML sends a packet for it). */
    public static volatile BiConsumer<Object, int[]> clientOpener;

    private FMLNetworkHandler() {
    }

    /**
     * On the server (an EntityPlayerMP), the handler's server element, when it is a container, becomes the
     * player's open container. On the client (a remote world), the handler's client element (null too) goes to
     * {@link #clientScreenSink}. Nothing happens for a mod without a handler.
     */
    public static void openGui(EntityPlayer player, Object mod, int id, World world, int x, int y, int z) {
        NetworkRegistry registry = NetworkRegistry.INSTANCE;
        IGuiHandler handler = registry == null ? null : registry.getGuiHandler(mod);
        if (handler == null) return;
        if (player instanceof EntityPlayerMP) {
            Object element = handler.getServerGuiElement(id, player, world, x, y, z);
            if (element instanceof Container) {
                player.field_71070_bA = (Container) element;
                BiConsumer<Object, int[]> opener = clientOpener;
                if (opener != null) opener.accept(mod, new int[] {id, x, y, z});
            }
        } else if (world != null && world.field_72995_K) {
            Object screen = handler.getClientGuiElement(id, player, world, x, y, z);
            Consumer<Object> sink = clientScreenSink;
            if (sink != null) sink.accept(screen);
        }
    }
}
