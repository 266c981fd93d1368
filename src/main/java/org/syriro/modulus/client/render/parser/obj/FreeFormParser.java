package org.syriro.modulus.client.render.parser.obj;

import org.syriro.modulus.client.render.WavefrontObject;
import org.syriro.modulus.client.render.parser.LineParser;

/**
 * Used to get rid of unused lines in obj files
 */
public class FreeFormParser extends LineParser {
	/**
	 * Free-form lines are skipped: neither method keeps any data.
	 */
	@Override
	public void parse() { }

	@Override
	public void incorporateResults(WavefrontObject object) { }
}
