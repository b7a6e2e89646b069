/*
 * Builds the notifications for caller windows and for blocked calls. The constructor fetches the
 * NotificationManager and loads the localized strings and icon color once. Each public method then
 * makes sure its channel exists on Android O and later before building. createWindowNotification
 * only returns the notification, leaving posting to the caller. showCallBlocked posts its
 * notification itself.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.data;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import il.co.dorvinor.callrecorder.yoni.R;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WindowNotificator {

    public static final String CHANNEL_BLOCKED_ID = "blocked_channel";
    public static final String CHANNEL_WINDOWS_ID = "callerid_channel";

    /**
     * Default label; the constructor replaces it with the windows_name string resource.
     */
    private String CHANNEL_WINDOWS_NAME = "Caller ID";
    /**
     * Never reassigned, so the blocked channel always uses this literal name.
     */
    private String CHANNEL_BLOCKED_NAME = "Blocked";

    private final Context context;

    private NotificationManager notificationManager;

    private int iconColor;

    private String callBlockedNameTemplate;
    private String callBlockedNumberTemplate;

    private static final int CALL_BLOCKED_ID = 333;

    @Inject
    public WindowNotificator(Context context) {
        this.context = context;

        checkNotificationManager();

        initializeResources();
    }

    /**
     * Lazily fetches the manager and reports whether it is available; each use re-checks, so a
     * null service just skips the channel or notify step.
     */
    private boolean checkNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return notificationManager != null;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createBlockedChannel() {
        if (checkNotificationManager()) {
            // IMPORTANCE_LOW shows without sound; creating a channel that already exists does not
            // reset settings the user changed.
            NotificationChannel callChannel = new NotificationChannel(CHANNEL_BLOCKED_ID, CHANNEL_BLOCKED_NAME, NotificationManager.IMPORTANCE_LOW);
            callChannel.enableLights(true);
            // Sound and vibration are cleared on the channel too, because on O and later the
            // channel's settings override the builder's.
            callChannel.setSound(null, null);
            callChannel.enableVibration(false);

            notificationManager.createNotificationChannel(callChannel);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createWindowsChannel() {
        if (checkNotificationManager()) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_WINDOWS_ID, CHANNEL_WINDOWS_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);

            channel.setSound(null, null);
            channel.enableVibration(false);

            notificationManager.createNotificationChannel(channel);
        }
    }

    private void initializeResources() {
        Resources res = context.getResources();

        CHANNEL_WINDOWS_NAME = res.getString(R.string.windows_name);
        // Cached once and used as the small-icon accent on API 23 and later.
        iconColor = res.getColor(R.color.colorPrimary);

        callBlockedNameTemplate = res.getString(R.string.notif_call_blocked);
        callBlockedNumberTemplate = res.getString(R.string.notif_call_blocked_number);
    }


    /**
     * Channel creation runs on every call, so the channel is restored even if it was deleted in
     * between.
     */
    public Notification createWindowNotification(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createWindowsChannel();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_WINDOWS_ID)
                .setContentText(context.getString(R.string.view_caller_active))
                .setSound(null)
                .setOngoing(true)
                .setCategory(NotificationCompat.CATEGORY_SERVICE);

        // API 23 and later get the white call glyph tinted with the app color; older versions use
        // the launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setSmallIcon(R.drawable.ic_call_white)
                    .setColor(iconColor);
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }

        return builder.build();
    }

    public void showCallBlocked(String name, String phone) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createBlockedChannel();
        }

        // With a name, the title shows the name and the body shows the number; with a null name,
        // the number goes into the title and no body is set.
        final boolean hasName = !TextUtils.isEmpty(name);

        String finalName = hasName ? name : phone;
        // callBlockedNameTemplate needs a format specifier for the name; String.format uses the
        // default locale.
        String title = String.format(callBlockedNameTemplate, finalName);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_BLOCKED_ID)
               .setContentTitle(title)
               .setSound(null)
               .setAutoCancel(false);

        if (hasName) {
            builder.setTicker(title);
            builder.setContentText(String.format(callBlockedNumberTemplate, phone));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setSmallIcon(R.drawable.ic_call_white)
                    .setColor(iconColor);
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }

        if (checkNotificationManager()) {
            // The fixed id makes each blocked-call notification replace the previous one instead
            // of stacking.
            notificationManager.notify(CALL_BLOCKED_ID, builder.build());
        }
    }
}
