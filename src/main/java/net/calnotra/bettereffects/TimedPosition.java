/*
 * A position paired with a countdown of ticks; its owner calls tick once per tick and drops the
 * entry when tick reports expiry.
 */
package net.calnotra.bettereffects;

import net.minecraft.class_243;

public class TimedPosition {
    private final class_243 position;
    private int ticksRemaining;

    public TimedPosition(class_243 position, int duration) {
        this.position = position;
        this.ticksRemaining = duration;
    }

    public class_243 getPosition() {
        return position;
    }

    /**
     * The decrement comes before the test, so a duration of 1 expires on the first call, and so
     * does a duration of 0 or below.
     */
    public boolean tick() {
        ticksRemaining--;
        return ticksRemaining <= 0;
    }
}
