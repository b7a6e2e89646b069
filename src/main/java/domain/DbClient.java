package domain;

import model.RecordingDetails;

/**
 * Saves a finished recording to the records database.
 */
public interface DbClient {

    void insert(RecordingDetails recording);
}
