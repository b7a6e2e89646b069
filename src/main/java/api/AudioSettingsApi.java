package api;

import audio.AudioSource;

/**
 * The recorder state the record library reads.
 */
public interface AudioSettingsApi {
    AudioSource getAudioSource();
}
