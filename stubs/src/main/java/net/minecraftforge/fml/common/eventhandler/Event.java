// Stand-in for the host's net.minecraftforge.fml.common.eventhandler.Event.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
    private boolean canceled;

    /** True if this event's class or one of its superclasses is annotated {@link Cancelable}. */
    public boolean isCancelable() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(Cancelable.class)) return true;
        }
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean p0) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Attempted to call setCanceled on a non-cancelable event of type " + getClass().getName());
        }
        canceled = p0;
    }
}
