package org.syriro.modulus.common.vector;

/**
 * <p>
 * Class used to write 4f vectors
 * </p>
 *
 */
public interface WritableVector4f extends WritableVector3f {
	/**
	 * Set the W component
	 *
	 * @param w float
	 */
	void setW(float w);

	/**
	 * Set the X, Y, Z and W component
	 *
	 * @param x float
     * @param y float
     * @param z float
     * @param w float
	 */
	void set(float x, float y, float z, float w);
}
