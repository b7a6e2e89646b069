package app.callerid;

/**
 * Decides whether a caller-ID lookup may go to the server; with limiting off (the default) every
 * lookup may.
 */
public final class CallerIdPolicy {
    private final CallerIdConfigHolder configHolder;

    public CallerIdPolicy(CallerIdConfigHolder configHolder) {
        this.configHolder = configHolder;
    }

    public boolean shouldProcess(LookupMode mode) {
        return !configHolder.isLimitEnabled();
    }
}
