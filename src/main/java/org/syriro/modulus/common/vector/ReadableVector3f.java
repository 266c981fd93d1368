package org.syriro.modulus.common.vector;

/**
 * <p>
 * Class used to read existing <tt>Vector3f</tt>s.
 * </p>
 *
 */
public interface ReadableVector3f extends ReadableVector2f {

    /**
     * @return the z component
     */
	float getZ();

}
