/*
 * Pairs a Class with start and end ints, all set once.
 */
package app.compat;

public final class TypeRange {

	public final Class type;

	public final int start;

	public final int end;

	public TypeRange(final Class type, final int start, final int end) {

		this.type = type;
		this.start = start;
		this.end = end;
	}

}
