/*
 * Rebuilds an object name from its tokens; the name stays in this parser only.
 */
package org.syriro.modulus.client.render.parser.obj;

import org.syriro.modulus.client.render.WavefrontObject;
import org.syriro.modulus.client.render.parser.LineParser;

/**
 * Parses object name lines
 */
public class ObjectNameParser extends LineParser {

	private String name = null;

	@Override
	public void parse() {
		// Tokens "my" and "cube" give the name "my cube".
		name = String.join(" ", this.token);
	}

	@Override
	public void incorporateResults(WavefrontObject object) { }
}
