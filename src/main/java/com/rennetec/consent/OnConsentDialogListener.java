/*
 * Callback run after a consent choice button closes the dialog.
 */
package com.rennetec.consent;

public interface OnConsentDialogListener {
    void dialogClosed();
}
