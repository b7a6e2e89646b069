package app.timing;

/**
 * Grouping interface with multiple Firebase occurrences.
 */
public interface FirebaseSource extends ConsentSource, RemoteConfig, FirebaseFetcher {
}
