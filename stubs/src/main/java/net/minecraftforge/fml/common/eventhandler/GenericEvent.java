// Stand-in for the host's net.minecraftforge.fml.common.eventhandler.GenericEvent: an event for one type
// argument; handlers declared for another type argument do not receive it.
package net.minecraftforge.fml.common.eventhandler;

public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) {
        this.type = type;
    }

    public Class<T> getGenericType() {
        return type;
    }
}
