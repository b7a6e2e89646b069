package api;

import domain.DbClient;

/**
 * Where the record library stores each finished recording.
 */
public interface DatabaseApi {
    DbClient getRecordingRepository();
}
