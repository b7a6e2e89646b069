package constants;

/**
 * Log tags shared by several classes.
 */
public final class LogTags {
    public static final String ADS = "Ads";

    private LogTags() {
    }
}
