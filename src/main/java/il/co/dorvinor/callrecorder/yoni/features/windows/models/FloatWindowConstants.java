/*
 * Intent extra keys and a destroy-time value for floating windows. The fields are static but not
 * final.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.models;

public class FloatWindowConstants {
    public static String EXTRA_ADS = "ads";
    public static String EXTRA_EFFECT = "effect";
    public static String EXTRA_PHONE = "number";
    public static int DESTROY_OUTGOING_WINDOW_TIME = 9;
}
