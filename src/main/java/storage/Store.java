package storage;

/**
 * Preferences of the floating caller-ID window.
 */
public interface Store {
}
