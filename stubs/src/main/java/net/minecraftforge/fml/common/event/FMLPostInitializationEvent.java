// Stand-in for the host's net.minecraftforge.fml.common.event.FMLPostInitializationEvent.
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent {
}
