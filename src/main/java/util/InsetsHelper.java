package util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

/**
 * Places paywall views against the system bars. Both calls are made from a posted runnable, after
 * layout, so the view's position is known.
 */
public final class InsetsHelper {
    private InsetsHelper() {
    }

    /**
     * Keeps a top view (the close button) clear of the status bar / cutout: it is moved down so that
     * it starts offsetPx below the top inset. Safe to repeat on every resume.
     */
    public static void applyInsets(View view, Window window, int offsetPx) {
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        int top = insets == null ? 0 : insets.getSystemWindowInsetTop();
        view.setTranslationY(top == 0 ? 0 : Math.max(0, top + offsetPx - view.getTop()));
    }

    /**
     * When the view lies within navigationOffset of the window's bottom edge, the navigation bar takes
     * the view's background colour so the two read as one surface.
     */
    public static void setupSystemNavigationColor(View view, Window window, int navigationOffset) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int gap = window.getDecorView().getHeight() - (location[1] + view.getHeight());
        Drawable background = view.getBackground();
        if (gap <= navigationOffset && background instanceof ColorDrawable) {
            window.setNavigationBarColor(((ColorDrawable) background).getColor());
        }
    }
}
