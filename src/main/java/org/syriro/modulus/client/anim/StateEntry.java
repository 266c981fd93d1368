package org.syriro.modulus.client.anim;

/**
 * One timed animation state. Each client tick its value moves from the start value to the end
 * value by an equal step; lastValue keeps the value of the tick before, so a frame can draw
 * between the two.
 */
public class StateEntry {
    /**
     * How far the current frame is between the last tick and the next, scaled to 60 frames a
     * second. Written each frame by ClientTickHandler.
     */
    public static float smoothing;

    public final StateType stateType;
    /**
     * How long the state lasts, in ticks; at least one.
     */
    public final float stateTime;
    public final float startingValue;
    public final float endValue;
    public float currentValue;
    public float lastValue;
    private int ticks;

    public StateEntry(StateType stateType, float stateTime, float startingValue, float endValue) {
        this.stateType = stateType;
        this.stateTime = Math.max(1.0F, stateTime);
        this.startingValue = startingValue;
        this.endValue = endValue;
        this.currentValue = startingValue;
        this.lastValue = startingValue;
    }

    /**
     * Advances the state by one tick. Returns true once the state has reached its end value.
     */
    public boolean onTick() {
        lastValue = currentValue;
        ticks++;
        float progress = Math.min(1.0F, ticks / stateTime);
        currentValue = startingValue + (endValue - startingValue) * progress;
        return ticks >= stateTime;
    }

    /**
     * The value drawn this frame, between the last tick's value and this tick's.
     */
    public float getSmoothedValue() {
        return lastValue + (currentValue - lastValue) * smoothing;
    }
}
