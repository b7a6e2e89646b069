package errors;

/**
 * A recording that cannot be kept; filePath names the file to delete.
 */
public final class RecordingException extends Exception {
    public final String filePath;

    public RecordingException(String filePath, String message) {
        super(message);
        this.filePath = filePath;
    }
}
