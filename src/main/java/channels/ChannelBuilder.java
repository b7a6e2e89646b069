package channels;

import android.app.NotificationChannel;

/**
 * Creates notification channels (API 26+).
 */
public final class ChannelBuilder {

    private ChannelBuilder() {
    }

    public static NotificationChannel create(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
