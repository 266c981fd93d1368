// Stand-in for the host's net.minecraft.network.NetworkManager.
package net.minecraft.network;

public class NetworkManager {
}
