package api;

import domain.Recorder;

/**
 * What the record component offers the app: the recorder.
 */
public interface RecorderApi {
    Recorder getComponent();
}
