/*
 * Three recording modes; RecordingSettings returns Off when none is set.
 */
package app.recording2;

public enum RecordMode {
    On,
    Off,
    Auto
}
