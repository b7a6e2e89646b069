/*
 * Builds and posts the app's three notifications: the ongoing recording timer, the notice that a
 * call has been recorded, and the prompt that permissions are needed. Strings and the accent
 * colour are loaded from resources once, in the constructor. Each builder first creates its
 * channel on Android O and later, then picks the small icon by API level. Taps go through
 * PendingIntents that start AudioRecordService with an action string. The post-record and
 * permission notices use fixed ids, so posting again replaces the one already shown; the recording
 * notice takes its id from the caller.
 */
package com.jalvolin.record.data;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.jalvolin.record.models.RecordTime;
import com.crashlytics.android.Crashlytics;

import il.co.dorvinor.callrecorder.yoni.ImagesUtils;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.activities.MainActivity;
import il.co.dorvinor.callrecorder.yoni.libraries.Contacts;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class Notificator {

    /**
     * Public so callers can post the recording notification under this id; clearTimerNotifications
     * cancels exactly this id.
     */
    public static final int NOTIFY_RECORDING_ID = 100;
    private static final int NOTIFY_POST_RECORD_ID = 105;
    private static final int NEED_PERMISSIONS_ID = 106;

    /**
     * Channel ids must stay stable, because Android keeps a created channel's settings; changing
     * an id makes a new channel instead of altering the old one.
     */
    private final static String CHANNEL_ID_RECORDING = "il.co.dorvinor.callrecorder.yoni.recorder.recording_channel";
    private final static String CHANNEL_NAME_RECORDING = "Call Recording";
    private final static String CHANNEL_ID_POST_RECORD = "il.co.dorvinor.callrecorder.yoni.recorder.post_record_channel";
    private final static String CHANNEL_NAME_RECORDED = "After Call Recorded";

    private final Context context;
    private final NotificationManager notificationManager;
    private final Contacts contacts;
    /**
     * Text loaded once from resources in the constructor and reused by every builder.
     */
    private String resumeRecording;
    private String recording;
    private String recordingTicker;
    private String pauseRecording;
    private String stopRecording;
    private String postRecordMessage;
    private String timeFormat;
    private String needPermessionsToRecording;
    private int iconColor;

    @Inject
    public Notificator(Context context) {
        this.context = context;
        this.contacts = new Contacts(context);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Must run after context is assigned, because it reads resources through it.
        initializeResources();
    }

    private void initializeResources() {
        Resources resources = context.getResources();
        recording = resources.getString(R.string.recording);
        recordingTicker = resources.getString(R.string.call_recording_started);
        resumeRecording = resources.getString(R.string.resume_recording);
        pauseRecording = resources.getString(R.string.pause_recording);
        stopRecording = resources.getString(R.string.stop_recording);
        timeFormat = resources.getString(R.string.record_time_format);
        postRecordMessage = resources.getString(R.string.call_been_recorded);
        needPermessionsToRecording = resources.getString(R.string.need_permissions_for_rec);
        // The colour comes from another module's R class, not this app's.
        iconColor = resources.getColor(tap.lib.rateus.R.color.colorPrimary);
    }

    /**
     * Posting again with the same notifyId updates the existing entry in place, and
     * setOnlyAlertOnce keeps the once-a-second timer updates from alerting again.
     */
    public void makeRecordingNotification(int notifyId, RecordTime mRecordTime, boolean started) {
        notificationManager.notify(notifyId, getRecordingNotification(mRecordTime, started));
    }

    public void makePostRecordNotification(String phoneNumber) {
        notificationManager.notify(NOTIFY_POST_RECORD_ID, getPostRecordNotification(phoneNumber));
    }

    public void makeNeedPermissionsNotification() {
        notificationManager.notify(NEED_PERMISSIONS_ID, getNeedPermissionsNotification());
    }

    /**
     * Returns the notification without posting it. The content text is the elapsed time, the
     * single action stops recording, and setOngoing stops the user from swiping it away.
     */
    public Notification getRecordingNotification(RecordTime mRecordTime, boolean cancelAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists leaves it unchanged, so calling this on every
            // rebuild has no effect after the first time.
            createChannel(CHANNEL_ID_RECORDING);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID_RECORDING)
                .setTicker(recordingTicker)
                .setContentTitle(recording)
                .setOnlyAlertOnce(true)
                .setContentText(getTime(mRecordTime))
                .setSound(null)
                .setVibrate(null)
                .addAction(R.drawable.ic_stop_white_24dp, stopRecording, getActionIntent("il.co.dorvinor.callrecorder.yoni.recorder.STOP"))
                .setOngoing(true);
        // From M on, the mic icon is tinted with the accent colour; older versions use a separate
        // prebuilt icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setSmallIcon(R.drawable.ic_mic).setColor(iconColor);
        } else {
            builder.setSmallIcon(R.drawable.notification_icon);
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Tapping the body sends the open-app action to AudioRecordService instead of opening an
        // activity directly.
        builder.setContentIntent(getActionIntent("il.co.dorvinor.callrecorder.recorder.yoni.OPEN_APP"));
        return builder.build();
    }

    /**
     * Fills the resource format with hours, minutes and seconds in that order, so the format
     * string must take three numeric arguments.
     */
    private String getTime(RecordTime mRecordTime) {
        return String.format(Locale.getDefault(), timeFormat, mRecordTime.hours, mRecordTime.minutes,
                mRecordTime.seconds);
    }

    /**
     * Both actions use request code 100 and flags 0. Android tells the two PendingIntents apart by
     * their intent action, so each keeps its own action.
     */
    private PendingIntent getActionIntent(String action) {
        Intent intent = new Intent(this.context, AudioRecordService.class);
        intent.setAction(action);
        return PendingIntent.getService(this.context, 100, intent, 0);
    }

    /**
     * Auto-cancels when tapped. When the number is usable, the contact's photo, cropped to a
     * circle, becomes the large icon.
     */
    private Notification getPostRecordNotification(String phoneNumber) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(CHANNEL_ID_POST_RECORD);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID_POST_RECORD)
                .setTicker(postRecordMessage)
                .setContentTitle(postRecordMessage)
                .setVibrate(null)
                .setSound(null)
                .setAutoCancel(true);
        // Skips the contact lookup when the number is empty or equals the literal "Private number"
        // text.
        if (!(TextUtils.isEmpty(phoneNumber) || phoneNumber.equals("Private number"))) {
            try {
                Contacts.Contact contact = contacts.byPhoneNumber(phoneNumber);
                Bitmap bitmap = contact != null ? contact.getProfilePicture() : null;
                // A missing contact or photo leaves the large icon null, so the notification is
                // shown without one.
                builder.setLargeIcon(bitmap != null ? ImagesUtils.getCircularBitmap(bitmap) : null);
            } catch (Exception e) {
                Crashlytics.logException(e);
                Timber.e(e);
            }

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setSmallIcon(R.drawable.ic_mic).setColor(iconColor);
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        builder.setContentIntent(getActionIntent("il.co.dorvinor.callrecorder.recorder.yoni.OPEN_APP"));
        return builder.build();
    }

    /**
     * Removes only the recording notification; the post-record and permission notices stay.
     */
    public void clearTimerNotifications() {
        notificationManager.cancel(NOTIFY_RECORDING_ID);
    }


    /**
     * Uses the recording channel, so it shares that channel's importance and silent settings.
     */
    private Notification getNeedPermissionsNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(CHANNEL_ID_RECORDING);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID_RECORDING)
                .setTicker(needPermessionsToRecording)
                .setContentTitle(needPermessionsToRecording)
                .setSound(null)
                .setVibrate(null)
                .setAutoCancel(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setSmallIcon(R.drawable.ic_mic).setColor(iconColor);
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        builder.setContentIntent(getActionIntent("il.co.dorvinor.callrecorder.recorder.yoni.OPEN_APP"));
        return builder.build();
    }

    /**
     * Sets up the channel for the given id. The recording channel gets default importance and no
     * lights. The post-record channel gets maximum importance with lights. Any other id gets the
     * recording channel's name and settings. Sound and vibration are off for every channel.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel(String channelId) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            String name;
            int importance;
            boolean enableLights;
            switch (channelId) {
                case CHANNEL_ID_RECORDING:
                    name = CHANNEL_NAME_RECORDING;
                    importance = NotificationManager.IMPORTANCE_DEFAULT;
                    enableLights = false;
                    break;
                case CHANNEL_ID_POST_RECORD:
                    name = CHANNEL_NAME_RECORDED;
                    importance = NotificationManager.IMPORTANCE_MAX;
                    enableLights = true;
                    break;
                default:
                    name = CHANNEL_NAME_RECORDING;
                    importance = NotificationManager.IMPORTANCE_DEFAULT;
                    enableLights = false;
            }
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.enableLights(enableLights);
            mChannel.setSound(null, null);
            mChannel.enableVibration(false);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }
}
