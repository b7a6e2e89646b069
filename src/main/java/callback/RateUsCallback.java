package callback;

/**
 * Choices made in the rate-us dialog.
 */
public interface RateUsCallback {
    /** A star was picked; rating is 0..4. */
    void onRatingSelected(int rating);

    /** The user went to the store to rate the app. */
    void onRateClicked();

    /** The dialog closed after the feedback step; feedback is null when none was written. */
    void onFeedback(String feedback);

    /** The user closed the dialog. */
    void onCancelled();
}
