/*
 * Lookup kinds that CallerIdPolicy checks; each holds an integer code.
 */
package app.callerid;

public enum  LookupMode {
    COMMON(0), SEARCH(1);

    private final int code;

    LookupMode(int code) {
        this.code = code;
    }
}
