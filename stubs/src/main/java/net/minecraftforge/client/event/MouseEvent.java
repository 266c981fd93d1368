// Stand-in for the host's net.minecraftforge.client.event.MouseEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * One mouse event in game (no screen open): the button that changed (-1 for none) and its new
 * state, the movement and the wheel turn. Cancelling it keeps it from the key bindings.
 */
@Cancelable
public class MouseEvent extends Event {
    private final int x;
    private final int y;
    private final int dx;
    private final int dy;
    private final int dwheel;
    private final int button;
    private final boolean buttonstate;

    public MouseEvent(int x, int y, int dx, int dy, int button, boolean buttonstate, int dwheel) {
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.dy = dy;
        this.button = button;
        this.buttonstate = buttonstate;
        this.dwheel = dwheel;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getDx() {
        return dx;
    }

    public int getDy() {
        return dy;
    }

    public int getButton() {
        return button;
    }

    public int getDwheel() {
        return dwheel;
    }

    public boolean isButtonstate() {
        return buttonstate;
    }
}
