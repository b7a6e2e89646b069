/*
 * Integer tag keys that ViewTags copies into its own constants when it loads.
 */
package app.view;

public abstract class ViewIds {
    public static int tagKeyId = 2131362373;
    public static int flagKeyId = 2131362209;
}
