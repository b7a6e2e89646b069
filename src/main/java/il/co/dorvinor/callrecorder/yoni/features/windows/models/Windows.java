/*
 * String tags that identify the end-call, start-call and block windows.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.models;

public class Windows {
    public static final String END_CALL = "end_call";
    public static final String START_CALL = "start_call";
    public static final String BLOCK = "block";
}
