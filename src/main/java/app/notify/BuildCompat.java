package app.notify;

/**
 * Holds only a static no-op hook run before channel creation.
 */
public abstract class BuildCompat {
    // Intentionally empty; called before a notification channel is created.
    public static void ensureChannelSupport() {}
}
