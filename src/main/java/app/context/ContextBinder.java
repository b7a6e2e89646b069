/*
 * Holds the latest Context and hands it to registered listeners. A listener added while a context
 * exists is called at once and then stored; attachContext stores the new context and calls every
 * stored listener; clearContext only drops the reference and notifies no one.
 */
package app.context;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import checks.Checks;

public final class ContextBinder {

    private final Set listeners = new CopyOnWriteArraySet();
    private volatile Context context;

    public final void addListener(ContextListener contextListener) {
        Checks.checkParameterNotNull(contextListener, "listener");
        // The volatile field is read once into ctx, so a concurrent clearContext cannot null it
        // between the check and the call.
        Context ctx = this.context;

        if (ctx != null) {
            contextListener.onContextAvailable(ctx);
        }

        this.listeners.add(contextListener);
    }

    public final void clearContext() {
        this.context = null;
    }

    public final void attachContext(Context context) {
        Checks.checkParameterNotNull(context, "context");
        this.context = context;

        // CopyOnWriteArraySet iterates a snapshot, so a listener added during this loop is not
        // called here but has already been called by addListener.
        for (ContextListener contextListener : (Set<ContextListener>) this.listeners) {
            contextListener.onContextAvailable(context);
        }

    }
}
