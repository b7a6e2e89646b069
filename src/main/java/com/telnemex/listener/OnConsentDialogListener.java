package com.telnemex.listener;

/**
 * Called once after the user picks Personalized or Non-personalized in the dialog.
 */
public interface OnConsentDialogListener {

    /**
     * Perform when consent dialog closed or finished
     */
    void dialogClosed();
}
