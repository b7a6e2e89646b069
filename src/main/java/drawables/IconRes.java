package drawables;

import il.co.dorvinor.callrecorder.yoni.R;

/**
 * Notification icons.
 */
public final class IconRes {
    public static final int notificationIcon = R.drawable.ic_mic;

    private IconRes() {
    }
}
