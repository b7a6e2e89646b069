package com.jalvolin.record.core.data;

/**
 * Counts the activities currently visible.
 */
public final class CallRecActivityListener {

    /**
     * Number of visible activities
     */
    private static int activityVisible;

    /**
     * Called when an activity gets invisible
     */
    public static void activityPaused() {
        // Not synchronized and not clamped, so unpaired or cross-thread calls can leave the count
        // off or below zero.
        activityVisible--;
    }

    /**
     * Called when an activity gets visible
     */
    public static void activityResumed() {
        activityVisible++;
    }

    /**
     * @return true if an activity is visible to the user
     */
    public static boolean isActivityVisible() {
        // Stays true while any activity is resumed, for example 2 resumes and 1 pause give a count
        // of 1.
        return activityVisible > 0;
    }
}
