/*
 * Exposes a single public mutable static int, resourceId, readable and reassignable from anywhere.
 */
package app.resources2;

public abstract class AppResources {
    public static int resourceId = 2131362645;
}
