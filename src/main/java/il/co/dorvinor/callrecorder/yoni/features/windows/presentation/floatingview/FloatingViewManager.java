package il.co.dorvinor.callrecorder.yoni.features.windows.presentation.floatingview;

import android.content.Context;

import floating.FloatingViewListener;

/**
 * Keeps the floating caller-ID views of one owner; while disabled they are neither shown nor
 * touchable.
 */
public class FloatingViewManager {
    private final Context context;
    private final FloatingViewListener listener;
    private boolean enabled = true;

    public FloatingViewManager(Context context) {
        this(context, null);
    }

    public FloatingViewManager(Context context, FloatingViewListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
