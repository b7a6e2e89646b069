package il.co.dorvinor.callrecorder.yoni.features.callerId;

/**
 * codes for report number as spam
 */
public class SpamResponse {

    /**
     * Distinct int result codes. Keep the values unchanged, since callers compare against these
     * constants.
     */
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    public static final int ALREADY_REPORTED = 2;
}
