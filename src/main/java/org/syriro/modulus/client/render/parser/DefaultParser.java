package org.syriro.modulus.client.render.parser;

import org.syriro.modulus.client.render.WavefrontObject;

/**
 * Used to get rid of unused lines in obj files
 */
public class DefaultParser extends LineParser {
	/**
	 * Unused lines are read and dropped, and nothing reaches the object.
	 */
	@Override
	public void parse() {}

	@Override
	public void incorporateResults(WavefrontObject object) {}
}
