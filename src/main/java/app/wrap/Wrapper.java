/*
 * Stores a Source given at construction in a private final field.
 */
package app.wrap;

import app.source.Source;

public class Wrapper {

	private final Source source;

	public Wrapper(Source source) {

		this.source = source;
	}

}
