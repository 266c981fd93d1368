// Stand-in for the host's net.minecraftforge.client.event.ModelRegistryEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

/** Posted once on the client when item models are to be named (ModelLoader). */
public class ModelRegistryEvent extends Event {
}
