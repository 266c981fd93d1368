package org.syriro.modulus.common.vector;

/**
 * <p>
 * Class used to write 3f vectors
 * </p>
 *
 */
public interface WritableVector3f extends WritableVector2f {
	/**
	 * Set the Z component
	 *
     * @param z the z component
	 */
	void setZ(float z);

	/**
	 * Set the X, Y and Z component
	 *
    * @param x the x component
    * @param y the y component
    * @param z the z component
	 */
	void set(float x, float y, float z);
}
