/*
 * Spins until interrupted, adding 1 to ClientVariables.smoothSwing about 60 times a second.
 * Elapsed nanoseconds build up in delta, so time missed between passes is made up in bursts.
 */
package org.syriro.modulus.client;

@Deprecated
public class SmoothSwingTicker implements Runnable {

    private final double amountOfTicks = 60.0;
    private final double ns = 1000000000 / amountOfTicks;
    private long lastTime = System.nanoTime();
    private double delta = 0;

    @Override
    public void run() {
        while (!Thread.interrupted()) {
            long now = System.nanoTime();
            delta += (now - lastTime) / ns;
            lastTime = now;
            while (delta >= 1) {
                ClientVariables.smoothSwing += 1f;
                delta--;
            }
        }
    }
}
