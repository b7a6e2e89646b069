/*
 * Declares four callbacks that receive rating, feedback, store-button and cancel events.
 */
package tap.lib.rateus.listeners;

public interface DialogListener {
    void onRatingClicked(int rating);

    void onFeedback(String feedback);

    void onGooglePlayClicked();

    void onCancelled();

}
