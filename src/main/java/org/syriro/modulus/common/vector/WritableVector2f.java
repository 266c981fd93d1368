package org.syriro.modulus.common.vector;

/**
 * <p>
 * Class used to write 2f vectors
 * </p>
 *
 */
public interface WritableVector2f {
	/**
	 * Set the X component
     *
	 * @param x float
	 */
	void setX(float x);

	/**
	 * Set the Y component
	 *
	 * @param y float
	 */
	void setY(float y);

	/**
	 * Set the X and Y component
	 *
     * @param x the x component
     * @param y the y component
	 */
	void set(float x, float y);
}
