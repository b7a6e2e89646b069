/*
 * Holds a mutable static index and a one-element int array named attrs.
 */
package app.attrs;

public abstract class AttrIds {

	public static int s_attrIndex;

	public static int[] attrs = {
		16842948
	};
}
