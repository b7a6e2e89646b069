package events;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.compat.TypeRange;

import audio.AudioSource;

/**
 * The recorder's notifications: the ongoing one while a call is recorded (it keeps the recording
 * service in the foreground) and the one after a recording is saved. Both open the app.
 */
public final class RecordRegistry {
    public static final int NOTIFY_RECORDING_ID = 1001;
    public static final int NOTIFY_POST_RECORD_ID = 1002;
    private static final String CHANNEL_ID_RECORDING = "call_recorder.recording_channel";
    private static final String CHANNEL_ID_POST_RECORD = "call_recorder.post_record_channel";

    private final Context context;
    private final AudioSource audioSource;
    private final TypeRange notificationInfo;
    private final NotificationManager notificationManager;

    /**
     * notificationInfo holds the screen to open (type), the small icon (start) and the colour
     * resource (end).
     */
    public RecordRegistry(Context context, AudioSource audioSource, TypeRange notificationInfo) {
        this.context = context;
        this.audioSource = audioSource;
        this.notificationInfo = notificationInfo;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID_RECORDING, "Recording", NotificationManager.IMPORTANCE_LOW));
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID_POST_RECORD, "Recorded calls", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public Notification getRecordingNotification() {
        return builder(CHANNEL_ID_RECORDING)
                .setContentText("Recording call")
                .setOngoing(true)
                .build();
    }

    public void makePostRecordNotification(String phoneNumber) {
        notificationManager.notify(NOTIFY_POST_RECORD_ID, builder(CHANNEL_ID_POST_RECORD)
                .setContentText("Call recorded: " + phoneNumber)
                .setAutoCancel(true)
                .build());
    }

    private NotificationCompat.Builder builder(String channelId) {
        Intent open = new Intent(context, notificationInfo.type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notificationInfo.start)
                .setColor(ContextCompat.getColor(context, notificationInfo.end))
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentIntent(contentIntent);
    }
}
