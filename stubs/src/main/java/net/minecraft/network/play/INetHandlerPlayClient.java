// Stand-in for the host's net.minecraft.network.play.INetHandlerPlayClient.
package net.minecraft.network.play;

import net.minecraft.network.INetHandler;

public interface INetHandlerPlayClient extends INetHandler {
}
