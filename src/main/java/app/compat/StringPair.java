/*
 * Holds two strings that are set once; only first is publicly readable.
 */
package app.compat;

public final class StringPair {

	public final String first;

	private final String second;

	public StringPair(final String first, final String second) {

		this.first = first;
		this.second = second;
	}

}
