package org.syriro.modulus.common.vehicles;

/**
 * Plain data for one seat's offsets and flags, with no behaviour.
 */
public class SeatInfo {
	
	public double xOffset;
	public double yOffset;
	public double zOffset;
	public boolean driver;
	public boolean rotateWithTurret;
	
	@Deprecated
	public String gunName;
}
