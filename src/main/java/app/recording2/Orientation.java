/*
 * Two layout directions; RecordingSettings falls back to HORIZONTAL when unset.
 */
package app.recording2;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
