/*
 * Builds and posts the call recording notifications: a static preparing notification that works
 * before any instance exists, a recording notification showing elapsed time, and a post-record
 * notification with the caller's photo. The constructor loads localized strings and the icon color
 * once, and the instance builders depend on it having run; it also replaces the static channel
 * names. On Android O and later each builder first creates its channel with sound and vibration
 * off. The stop and open-app actions are PendingIntents to AudioRecordService and OpenAppService,
 * and the latter carries the activity class from the config.
 */
package com.jalvolin.record.core.data;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.jalvolin.record.R;
import com.jalvolin.record.core.data.api.PhotoProvider;
import com.jalvolin.record.core.data.service.AudioRecordService;
import com.jalvolin.record.core.data.service.OpenAppService;
import com.jalvolin.record.core.models.PhotoContainer;
import com.jalvolin.record.core.models.configs.RecordNotificationsConfig;
import com.jalvolin.record.core.models.rec.RecordTime;
import com.jalvolin.record.core.util.CallRecCrashlytics;
import com.jalvolin.record.di.CallRec;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Manages service notifications
 */

@CallRec
public final class CallRecNotificator {

    /**
     * Default channel names; initializeResources overwrites both statics with localized strings,
     * so a channel created by getPrepareNotification before any instance is built gets these
     * values.
     */
    private static String CHANNEL_NAME_RECORDING = "Call Recording";

    private static String CHANNEL_NAME_RECORDED = "After Call Recorded";


    /**
     * clearTimerNotifications cancels the recording notification by this id, and every post-record
     * notification reuses NOTIFY_POST_RECORD_ID, so a new one replaces the previous one.
     */
    public static final int NOTIFY_RECORDING_ID = 1001;

    public static final int NOTIFY_POST_RECORD_ID = 1002;


    /**
     * Request codes for the open-app and stop PendingIntents.
     */
    public static final int OPEN_APP_REQUEST = 98;

    public static final int STOP_REQUEST = 99;


    /**
     * createChannel switches on these ids; any other id takes the recording branch.
     */
    public static final String CHANNEL_ID_RECORDING = "call_recorder.recording_channel";

    public static final String CHANNEL_ID_POST_RECORD = "call_recorder.post_record_channel";


    /**
     * Localized texts cached by initializeResources; they stay null until the constructor has run
     * it.
     */
    private String recording;


    private String recordingTicker;

    private String resumeRecording;

    private String pauseRecording;

    private String stopRecording;

    private String timeFormat;

    private String postRecordMessage;

    /**
     * Holds the resolved color value, not the resource id from the config.
     */
    private int iconColor;

    @NonNull
    private final Context context;

    @NonNull
    private final NotificationManager notificationManager;

    @NonNull
    private final PhotoProvider photoProvider;

    @NonNull
    private final RecordNotificationsConfig config;


    /**
     * Post-record channels get maximum importance with lights; recording channels and unknown ids
     * get default importance without lights. Callers invoke it only on Android O and later, where
     * NotificationChannel exists, and it does nothing if the notification service is unavailable.
     */
    private static void createChannel(@NonNull Context context, String chanelId) {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            String chanelName;
            //Lights only for the post-record channel
            boolean needLight = true;
            int importance;

            switch (chanelId) {
                case CHANNEL_ID_POST_RECORD:
                    chanelName = CHANNEL_NAME_RECORDED;
                    importance = NotificationManager.IMPORTANCE_MAX;
                    break;

                default:
                case CHANNEL_ID_RECORDING:
                    chanelName = CHANNEL_NAME_RECORDING;
                    importance = NotificationManager.IMPORTANCE_DEFAULT;
                    needLight = false;
                    break;
            }

            final NotificationChannel channel = new NotificationChannel(chanelId, chanelName, importance);
            channel.enableLights(needLight);

            channel.setSound(null, null);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }
    }


    /**
     * Sets the action on the given intent, changing the caller's object, and wraps it as a
     * PendingIntent that starts a service.
     */
    private static PendingIntent getActionIntent(@NonNull final Context context, @NonNull Intent intent, String action, int intentCode) {
        intent.setAction(action);
        return PendingIntent.getService(context, intentCode, intent, 0);
    }


    /**
     * Stop action sent to AudioRecordService, shared by the preparing and recording notifications.
     */
    private static PendingIntent getStopRecIntent(@NonNull final Context context) {
        final Intent intent = new Intent(context, AudioRecordService.class);
        return getActionIntent(context, intent, ".recorder.STOP", STOP_REQUEST);
    }


    /**
     * Starts OpenAppService with config.openActivityClass under the open_activity extra as the
     * activity to open.
     */
    @NonNull
    private PendingIntent getOpenAppIntent() {
        final Intent openIntent = new Intent(context, OpenAppService.class);
        openIntent.putExtra("open_activity", config.openActivityClass);
        return getActionIntent(context, openIntent, "recorder.OPEN_APP", OPEN_APP_REQUEST);
    }


    /**
     * Static so it can be shown before an instance exists; its texts come straight from the
     * context rather than from the cached fields.
     */
    public static Notification getPrepareNotification(@NonNull final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, CHANNEL_ID_RECORDING);
        }
        final NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID_RECORDING)
                .setContentTitle(context.getString(R.string.callrec_recording))
                .setContentText(context.getString(R.string.callrec_preparing))
                .setAutoCancel(true)
                .setOngoing(true)
                .setOnlyAlertOnce(true)

                .setSound(null)
                .addAction(R.drawable.ic_stop_white_24dp, context.getString(R.string.callrec_stop_recording),
                        getStopRecIntent(context))
                .setVibrate(null);

        // Android M and later use ic_mic; older versions use notification_icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notification.setSmallIcon(R.drawable.ic_mic);
        } else {
            notification.setSmallIcon(R.drawable.notification_icon);
        }

        return notification.build();
    }


    /**
     * Fills the localized pattern with hours, minutes and seconds in that order; with a pattern of
     * %02d:%02d:%02d, 1 h 5 min 9 s reads 01:05:09.
     */
    private String getTime(@NonNull RecordTime time) {
        return String.format(Locale.getDefault(), timeFormat, time.hours, time.minutes, time.seconds);
    }

    @Inject
    public CallRecNotificator(@NonNull Context context, @NonNull PhotoProvider photoProvider, @NonNull RecordNotificationsConfig config) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.photoProvider = photoProvider;
        this.config = config;

        // Must come before any builder call, because the builders read the cached strings and
        // color.
        initializeResources();
    }


    private void initializeResources() {
        final Resources resources = context.getResources();
        CHANNEL_NAME_RECORDING = resources.getString(R.string.callrec_call_recording);
        CHANNEL_NAME_RECORDED = resources.getString(R.string.callrec_after_call_recorded);
        recording = resources.getString(R.string.callrec_recording);
        recordingTicker = resources.getString(R.string.callrec_call_recording_started);
        resumeRecording = resources.getString(R.string.callrec_resume_recording);
        pauseRecording = resources.getString(R.string.callrec_pause_recording);
        stopRecording = resources.getString(R.string.callrec_stop_recording);
        timeFormat = resources.getString(R.string.callrec_record_time_format);
        postRecordMessage = resources.getString(R.string.callrec_call_been_recorded);
        // config.primaryColor is a color resource id, resolved here once.
        iconColor = resources.getColor(config.primaryColor);
    }

    /**
     * Cancels only NOTIFY_RECORDING_ID; a recording notification that makeRecordingNotification
     * posted under another id stays.
     */
    public void clearTimerNotifications() {
        notificationManager.cancel(NOTIFY_RECORDING_ID);
    }

    /**
     * Returns the notification without posting it; a null time leaves out the content text.
     * Tapping it opens the app, and its action sends the stop intent to AudioRecordService.
     */
    public Notification getRecordingNotification(@Nullable RecordTime time) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, CHANNEL_ID_RECORDING);
        }
        final NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID_RECORDING)
                .setTicker(recordingTicker)
                .setContentTitle(recording)
                .setOnlyAlertOnce(true)
                .setSound(null)
                .setVibrate(null)
                .setColor(iconColor)
                .addAction(R.drawable.ic_stop_white_24dp, stopRecording, getStopRecIntent(context))
                .setOngoing(true)

                .setContentIntent(getOpenAppIntent());
        if (time != null) {
            notification.setContentText(getTime(time));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notification.setSmallIcon(R.drawable.ic_mic);
        } else {
            notification.setSmallIcon(R.drawable.notification_icon);
        }

        return notification.build();
    }

    @NonNull
    private PhotoContainer getPhoto(@NonNull String phoneNumber) {
        Bitmap photo = null;
        if (!TextUtils.isEmpty(phoneNumber)) {
            photo = photoProvider.getPhotoByNumber(phoneNumber);
        }

        return new PhotoContainer(photo);
    }


    /**
     * Posts asynchronously: the photo lookup runs on the io scheduler and the build runs on the
     * main thread, so the method returns before the notification appears. An error in either step
     * goes to CallRecCrashlytics.logException, and then nothing is posted.
     */
    public void makePostRecordNotification(@NonNull final String phoneNumber) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, CHANNEL_ID_POST_RECORD);
        }

        Single.fromCallable(() -> getPhoto(phoneNumber))
                //Load the photo on a background thread
                .subscribeOn(Schedulers.io())
                //Build the notification on the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photoContainer -> {

                    final NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID_POST_RECORD)
                            .setTicker(postRecordMessage)
                            .setContentTitle(postRecordMessage)
                            .setVibrate(null)
                            .setSound(null)
                            .setColor(iconColor)
                            .setAutoCancel(true)
                            .setContentIntent(getOpenAppIntent());


                    // The large icon is the caller's photo, or null when no number was given.
                    notification.setLargeIcon(photoContainer.photo);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        notification.setSmallIcon(R.drawable.ic_mic);
                    } else {
                        // Below M the small icon comes from config.appIcon, unlike in the other
                        // notifications.
                        notification.setSmallIcon(config.appIcon);
                    }

                    notificationManager.notify(NOTIFY_POST_RECORD_ID, notification.build());
                }, CallRecCrashlytics::logException);
    }

    /**
     * Builds and posts under the given id; posting again under the same id with a new time updates
     * the notification in place.
     */
    public void makeRecordingNotification(int notifyId, RecordTime time) {
        notificationManager.notify(notifyId, getRecordingNotification(time));
    }
}
