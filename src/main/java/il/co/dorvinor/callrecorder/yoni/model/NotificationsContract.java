/*
 * Notification ids and channel ids kept as constants; START_CALL_ID and END_CALL_ID are the two
 * that other classes can read.
 */
package il.co.dorvinor.callrecorder.yoni.model;

public class NotificationsContract {

    private static final int[] LIB_NOTIF_IDs = {1001, 1002, 100};

    private static final String[] LIB_CHANNEL_IDS = {
            "call_recorder.recording_channel",
            "call_recorder.post_record_channel",
            "il.co.dorvinor.callrecorder.yoni.permissions"
    };

    public static final int START_CALL_ID = 190;
    public static final int END_CALL_ID = 191;
}
