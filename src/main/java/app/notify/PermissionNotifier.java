package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.di.ColorIds;
import app.di.TextIds;

import drawables.IconRes;

import channels.ChannelBuilder;

import il.co.dorvinor.callrecorder.yoni.activities.SplashActivity;

/**
 * Posts the notification shown when the permissions needed for call recording are missing.
 */

public class PermissionNotifier {

    /**
     * Fetched once in the constructor and reused for every channel creation and notify call.
     */
    private final NotificationManager notificationManager;
    private final Context context;
    private      String               contentText;
    private      int                  accentColor;
    /**
     * Overwritten from resources by loadResources during construction, so the literal is only a
     * placeholder until then.
     */
    private  String channelName = "Permissions info";

    /**
     * main constructor holding the system context used to acquire notification manager along with android resources loaded
     **/
    public PermissionNotifier(final Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Must run after context is assigned, since it reads resources through that context.
        loadResources();
    }

    /**
     * createChannel
     * creates the high-importance permissions channel, with lights and without sound or vibration.
     **/
    private void createChannel() {
        BuildCompat.ensureChannelSupport();
        // The channel id must match the one passed to the notification builder in
        // showNotification, or the notification is posted to a channel that does not exist.
        final NotificationChannel channel = ChannelBuilder.create("com.example.callrecorder.permissions", channelName, NotificationManager.IMPORTANCE_HIGH);

        channel.enableLights(true);// lets the device led pulse on notification events
        // Null sound together with disabled vibration keeps the high-importance channel silent.
        channel.setSound(null, null);
        channel.enableVibration(false);

        notificationManager.createNotificationChannel(channel);
    }

    /**
     * pending intent that opens the splash screen.
     **/
    private PendingIntent createContentIntent() {
        final Intent intent = new Intent(context, SplashActivity.class);
        // Request code 0 and FLAG_UPDATE_CURRENT mean repeated calls reuse one pending intent;
        // FLAG_IMMUTABLE is required for PendingIntent on newer Android versions.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * load the channel name, the notification text and the accent color from the android resources
     **/
    private void loadResources() {
        final Resources resources = context.getResources();
        this.channelName = resources.getString(TextIds.permissionsChannelName);
        this.contentText = resources.getString(TextIds.permissionsNotificationText);
        this.accentColor = resources.getColor(ColorIds.notificationColor);
    }

    /**
     * builds and posts the permissions notification.
     */

    public void showNotification() {
        if (Build.VERSION.SDK_INT >= 26) { // from sdk 26 notifications use channels - need to build them prior to building and showing the notification
            createChannel();
        }

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.example.callrecorder.permissions")
                .setTicker(contentText)
                .setContentTitle(contentText)
                .setSound(null)
                .setAutoCancel(true);
        builder.setSmallIcon(IconRes.notificationIcon)
                .setColor(accentColor);

        builder.setContentIntent(createContentIntent());

        // Fixed id 100, so showing again replaces the earlier permissions notification instead of
        // adding another.
        this.notificationManager.notify(100, builder.build());
    }
}
