/*
 * Constructs a fresh WhitelistDatabase from the given Context on every call, keeping no state.
 */
package di.context;

import android.content.Context;

import app.notify.WhitelistDatabase;

public abstract class ContextModule {
    public static WhitelistDatabase provideContextHelper(Context context) {
        return new WhitelistDatabase(context);
    }
}
