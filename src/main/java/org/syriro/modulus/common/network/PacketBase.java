package org.syriro.modulus.common.network;

/**
 * The older packets' base: the same thing as {@link org.syriro.modulus.network.PacketBase}, so that one
 * {@link NetworkHandler} carries both families.
 */
public abstract class PacketBase extends org.syriro.modulus.network.PacketBase {
}
