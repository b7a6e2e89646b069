/*
 * Declares three static methods taking a ViewUtils receiver; throw null raises a
 * NullPointerException, so no call returns a value.
 */
package view;

import android.view.View;

// Placeholder bodies that always throw
public abstract class ViewUtils {
    public static final View getView(ViewUtils $this$view) {
        throw null;
    }

    public static final void render(ViewUtils $this$render) {
        throw null;
    }

    public static final void dispose(ViewUtils $this$dispose) {
        throw null;
    }
}
