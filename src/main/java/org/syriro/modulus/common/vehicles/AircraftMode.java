package org.syriro.modulus.common.vehicles;

/**
 * Defines the 3 modes that the aircraft can have.
 *
 */
@Deprecated
public enum AircraftMode {
	/**
	 * Every aircraft starts in AIRPLANE mode; the enum is deprecated.
	 */
	AIRPLANE,
	VTOL,
	HELICOPTER
}
