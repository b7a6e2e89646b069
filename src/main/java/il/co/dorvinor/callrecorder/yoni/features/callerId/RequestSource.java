package il.co.dorvinor.callrecorder.yoni.features.callerId;

/**
 * source  for getting person by number
 */
public enum RequestSource {
    /**
     * Each constant carries a fixed integer: COMMON is 0, SEARCH is 1.
     */
    COMMON(0),
    SEARCH(1);
    private final int type;

    RequestSource(int type) {
        this.type = type;
    }
}
