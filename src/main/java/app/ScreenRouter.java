package app;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the paywall's short user messages (errors and notices) as toasts.
 */
public class ScreenRouter {
    private final Context context;

    public ScreenRouter(Context context) {
        this.context = context;
    }

    public void showError(int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
    }
}
