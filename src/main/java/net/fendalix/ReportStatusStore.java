package net.fendalix;

import app.records.Preferences;

/**
 * Simple preferences-backed store for tracking status of report
 * submissions.
 */
public class ReportStatusStore {

    /**
     * Renaming this key makes earlier stored flags unreadable, so every report would count as not
     * yet sent.
     */
    private static final String PREF_REPORT_SENT = "report_sent";

    private final Preferences prefs;

    public ReportStatusStore(Preferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Returns {@code true} if a report has been marked as sent.
     */
    public boolean isReportSent() {
        // Returns false when the key has never been written.
        return this.prefs.getBooleanOr(PREF_REPORT_SENT, false);
    }

    /**
     * Marks that a report has been sent.
     */
    public void markReportSent() {
        // Nothing in this class clears the flag again.
        this.prefs.putBoolean2(PREF_REPORT_SENT, true);
    }
}
