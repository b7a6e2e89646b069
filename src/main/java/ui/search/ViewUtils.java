/*
 * Static helpers for empty-text checks, for closing cursors and streams while ignoring failures,
 * and for reading display metrics.
 */
package ui.search;

import android.content.Context;
import android.database.Cursor;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.Closeable;
import java.io.IOException;

public abstract class ViewUtils {

    public static boolean isEmpty(CharSequence s) {
        // Null counts as empty, so callers need no separate null check.
        return s == null || s.length() == 0;
    }

    /** Convenience method for closing a {@link Cursor} quietly. */
    public static void closeCursor(Cursor c) {
        try {
            // Unlike closeStream, this has no null check. A null cursor throws
            // NullPointerException, which the catch of Exception then swallows.
            c.close();
        } catch (Exception ignore) {
            // swallow exception
        }
    }

    /** Convenience method for closing a {@link Closeable} quietly. */
    public static void closeStream(Closeable c) {
        // Only IOException is caught here, so a runtime exception from close still propagates.
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignore) {
                // swallow exception
            }
        }
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        final WindowManager wm = (WindowManager) context.
                getSystemService(Context.WINDOW_SERVICE);
        // Reads the default display from the window service of the given context.
        final Display display = wm.getDefaultDisplay();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics;
    }
}
