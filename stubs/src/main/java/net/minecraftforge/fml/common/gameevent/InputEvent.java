// Stand-in for the host's net.minecraftforge.fml.common.gameevent.InputEvent.
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

/** Posted on the client after LWJGL's keyboard or mouse gave an event in game. */
public class InputEvent extends Event {

    /** After a keyboard event, once the key bindings took it. */
    public static class KeyInputEvent extends InputEvent {
    }

    /** After a mouse event, once the key bindings took it. */
    public static class MouseInputEvent extends InputEvent {
    }
}
