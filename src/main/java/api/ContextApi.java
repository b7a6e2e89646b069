package api;

import android.content.Context;

/**
 * The application context the record library runs in.
 */
public interface ContextApi {
    Context getContext();
}
