/*
 * Supplies consent preferences by constructing a new ConsentPreferences on each call.
 */
package app.di3;

import android.content.Context;

import app.consent.ConsentPreferences;

public abstract class StoreModule {

    public static ConsentPreferences provideStore(Context context) {
        return new ConsentPreferences(context);
    }

}
