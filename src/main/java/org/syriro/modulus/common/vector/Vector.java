package org.syriro.modulus.common.vector;

import java.nio.FloatBuffer;

/**
 * Base of the float vectors: the length comes from {@link #lengthSquared()}, and
 * {@link #normalise()} scales the vector to unit length in place.
 */
public abstract class Vector implements ReadableVector {

    protected Vector() {
    }

    @Override
    public final float length() {
        return (float) Math.sqrt(lengthSquared());
    }

    @Override
    public abstract float lengthSquared();

    @Override
    public abstract Vector store(FloatBuffer buf);

    /**
     * Multiplies every component by the factor, in place.
     *
     * @return this
     */
    public abstract Vector scale(float scale);

    /**
     * Scales this vector to length 1, in place. A zero vector gives NaN components.
     *
     * @return this
     */
    public Vector normalise() {
        return scale(1.0F / length());
    }
}
