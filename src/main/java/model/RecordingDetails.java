package model;

/**
 * A finished recording as saved to the records database.
 */
public final class RecordingDetails {
    public final String number;
    public final String filePath;
    public final int type;
    public final long date;
    public final int duration;

    public RecordingDetails(String number, String filePath, int type, long date, int duration) {
        this.number = number;
        this.filePath = filePath;
        this.type = type;
        this.date = date;
        this.duration = duration;
    }
}
