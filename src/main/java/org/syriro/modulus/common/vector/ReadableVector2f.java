package org.syriro.modulus.common.vector;

/**
 * <p>
 * Class used to read existing <tt>Vector2f</tt>s.
 * </p>
 *
 */
public interface ReadableVector2f extends ReadableVector {

    /**
     * @return the x component
     */
	float getX();

    /**
     * @return the y component
     */
    float getY();

}
