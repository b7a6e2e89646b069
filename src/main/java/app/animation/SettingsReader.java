package app.animation;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * Reads the global animator duration scale, defaulting to 1.
 */
public class SettingsReader {
    public float getAnimatorDurationScale(final ContentResolver resolver) {

        // Returns 1 when the setting is absent.
        return Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.f);
    }

}
