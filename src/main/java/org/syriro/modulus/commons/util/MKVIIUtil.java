/*
 * Static helpers for bounded random draws, truncating floats to a number of decimal places, and
 * comparing entity fields; none share state, and isEntityMoving alone needs an instance.
 */
package org.syriro.modulus.commons.util;

import java.util.Random;

import net.minecraft.entity.Entity;

public class MKVIIUtil {
    public static int getRandomNumberInRange(int min, int max) {
        // Equal bounds also throw, so a one-value range is rejected.
        if (min >= max) {
            throw new IllegalArgumentException("Max must be greater than min!");
        }

        Random r = new Random();

        // Adding 1 makes max inclusive: 0 and 99 give nextInt(100), so 0 to 99.
        return r.nextInt((max - min) + 1) + min;
    }

    public static boolean returnTrueWithChance(int percentageChance) {
        // The draw spans 0 to 99 (100 values), so 50 succeeds 50 times in 100, and 100 or more
        // always succeeds.
        if (getRandomNumberInRange(0, 99) < percentageChance) {
            return true;
        } else return false;
    }

    public static float returnRoundedNumber(float number, int places) {
        // The int cast truncates toward zero instead of rounding: 2.567 with 2 places gives 256,
        // then 2.56.
        int truncated = (int) (number * (Math.pow(10, places)));
        number = (float) (truncated / (Math.pow(10, places)));
        return number;
    }

    public boolean isEntityMoving(Entity entity) {
        // The field pairs are compared only when this flag is true; otherwise the result is false
        // even if they differ.
        if (entity.field_70170_p.field_72995_K) {
            return (entity.field_70165_t != entity.field_70169_q || entity.field_70163_u != entity.field_70167_r || entity.field_70161_v != entity.field_70166_s);
        }

        return false;
    }

    public static double getDistanceToEntityExcludeY(Entity entityFrom, Entity entityTo) {
        // Only field_70165_t and field_70161_v differences are used, field_70163_u is ignored:
        // differences 3 and 4 give 5.
        return Math.sqrt((entityTo.field_70165_t - entityFrom.field_70165_t) * (entityTo.field_70165_t - entityFrom.field_70165_t) + (entityTo.field_70161_v - entityFrom.field_70161_v) * (entityTo.field_70161_v - entityFrom.field_70161_v));
    }

    // Placeholder: always returns 1 regardless of the given coordinates.
    public static double isPositionWithinCircularArea(int x, int y) {
        return 1;
    }
}
