package org.syriro.modulus.common.vector;

/**
 * <p>
 * Class used to read existing <tt>Vector4f</tt>s.
 * </p>
 *
 */
public interface ReadableVector4f extends ReadableVector3f {

    /**
     * @return the w component
     */
	float getW();

}
