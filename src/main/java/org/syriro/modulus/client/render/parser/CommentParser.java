package org.syriro.modulus.client.render.parser;

import org.syriro.modulus.client.render.WavefrontObject;

/**
 * Parse comment lines in obj (ignores)
 */
public class CommentParser extends LineParser {
	/**
	 * Comment lines carry nothing to keep, so parsing does nothing.
	 */
	@Override
	public void parse() { }

	@Override
	public void incorporateResults(WavefrontObject object) { }
}
