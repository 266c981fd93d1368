// Stand-in for the host's net.minecraft.network.play.INetHandlerPlayServer.
package net.minecraft.network.play;

import net.minecraft.network.INetHandler;

public interface INetHandlerPlayServer extends INetHandler {
}
