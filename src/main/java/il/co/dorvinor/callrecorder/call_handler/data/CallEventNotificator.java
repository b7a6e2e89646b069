/*
 * Shows one notification telling the user that recording needs permissions; tapping it opens the
 * app. The constructor gets the notification manager and loads the channel name, message text and
 * accent colour from resources. showNeedRecordPermissionsNotification then registers a
 * high-importance, silent channel on Android O and later, and builds the notification with an icon
 * that depends on the Android version. It attaches a PendingIntent for OpenAppService that carries
 * SplashActivity as an extra and posts the notification under a fixed id.
 */
package il.co.dorvinor.callrecorder.call_handler.data;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.jalvolin.record.core.data.service.OpenAppService;

import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.activities.SplashActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CallEventNotificator {
    /**
     * Request code for the service PendingIntent; with the same intent and flags, each call
     * returns the same pending intent.
     */
    public static final int OPEN_APP_REQUEST = 99;
    /**
     * Fixed notification id, so posting again replaces the shown notification instead of adding a
     * second one.
     */
    public static final int NEED_PERMISSIONS_ID = 100;
    public static final String CHANNEL_PERMISSIONS_ID = "il.co.dorvinor.callrecorder.yoni.permissions";
    private final Context context;
    private final NotificationManager notificationManager;
    private int iconColor;

    /**
     * Fallback channel name; initializeResources replaces it with the localized string before any
     * channel is created.
     */
    private String PERMISSIONS_NAME = "Permissions info";


    private String needPermessionsToRecording;

    @Inject
    public CallEventNotificator(Context context) {
        this.context = context;
        this.notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Has to run after context is assigned, because it reads every string and colour from it.
        initializeResources();
    }

    private void createNeedPermissionsChannel() {
        // Registering an id that already exists keeps the existing channel and its user settings,
        // so this can run on every show call.
        NotificationChannel mChannelSuccess = new NotificationChannel(CHANNEL_PERMISSIONS_ID, PERMISSIONS_NAME, NotificationManager.IMPORTANCE_HIGH);
        mChannelSuccess.enableLights(true);
        mChannelSuccess.setSound(null, null);
        mChannelSuccess.enableVibration(false);
        notificationManager.createNotificationChannel(mChannelSuccess);
    }

    private PendingIntent getOpenAppIntent() {
        Intent intent = new Intent(context, OpenAppService.class);
        intent.putExtra("open_activity", SplashActivity.class);
        intent.setAction("recorder.OPEN_APP");
        return PendingIntent.getService(context, OPEN_APP_REQUEST, intent, 0);
    }

    private void initializeResources() {
        Resources res = context.getResources();
        PERMISSIONS_NAME = res.getString(R.string.permissions_info);
        needPermessionsToRecording = res.getString(R.string.need_permissions_for_rec);
        iconColor = res.getColor(com.onegravity.contactpicker.R.color.colorPrimary);
    }

    public void showNeedRecordPermissionsNotification() {
        // Channels exist only from Android O on; older versions ignore the channel id given to the
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createNeedPermissionsChannel();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_PERMISSIONS_ID)
                .setTicker(needPermessionsToRecording)
                .setContentTitle(needPermessionsToRecording)
                .setSound(null)
                .setAutoCancel(true);

        // The mic icon and accent colour are used from Android M on; older versions fall back to
        // the launcher icon with no colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            builder
                    .setSmallIcon(R.drawable.ic_mic)
                    .setColor(iconColor);
        else
            builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentIntent(getOpenAppIntent());
        notificationManager.notify(NEED_PERMISSIONS_ID, builder.build());
    }
}
