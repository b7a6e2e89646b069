/*
 * Cicerone screens for the two sign-in flows, each identified by one of the string key constants
 * below. The Google screen also carries an Intent supplied by whoever creates it.
 */
package il.co.dorvinor.callrecorder.sync.cloud.navigation;

import android.content.Intent;

import ru.terrakok.cicerone.Screen;

public class Screens {

    public static final String GOOGLE_SIGN_IN = "google_sign_in";
    public static final String DROPBOX_SIGN_IN = "dropbox_sign_in";

    public static class ScreenDropboxIn extends Screen {
        @Override
        public String getScreenKey() {
            return DROPBOX_SIGN_IN;
        }

    }

    public static class ScreenGoogleIn extends Screen {

        /**
         * Stored as given, without a null check.
         */
        public final Intent intent;

        public ScreenGoogleIn(Intent intent) {
            this.intent = intent;
        }

        @Override
        public String getScreenKey() {
            return GOOGLE_SIGN_IN;
        }
    }

}
