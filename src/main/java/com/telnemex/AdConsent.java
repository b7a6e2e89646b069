package com.telnemex;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.telnemex.listener.ConsentPayClickListener;
import com.telnemex.listener.ConsentPremiumListener;
import com.telnemex.listener.OnConsentDialogListener;

/**
 * Root class for work with google's consent sdk
 */
public class AdConsent {

    /**
     * Written once under the class lock in initAndGet; volatile makes the finished instance
     * visible to threads that skip the lock.
     */
    private static volatile AdConsent INSTANCE;

    private final ConsentController consentController;
    private final ConsentPayClickListener payListener;
    private final ConsentPremiumListener premiumListener;

    /**
     * Creating the controller starts a consent info request right away, so the dialog can be ready
     * by the time it is needed.
     */
    public AdConsent(Context context, ConsentStorage storage,
                     ConsentPremiumListener premiumListener, ConsentPayClickListener payListener, String privacyUrl) {
        this.consentController = new ConsentController(context, storage, privacyUrl);
        this.premiumListener = premiumListener;
        this.payListener = payListener;
    }

    public static AdConsent get() {
        // get() never creates the instance; it only works after initAndGet has run at least once.
        if (INSTANCE == null) throw new RuntimeException("You must call 'init(..)' method");
        return INSTANCE;
    }

    public static AdConsent initAndGet(Context context, ConsentStorage storage,
                                       ConsentPremiumListener premiumListener, ConsentPayClickListener payListener,
                                       String privacyUrl) {
        // Double-checked locking: only the first call builds the instance, and later calls return
        // it with their arguments ignored.
        if (INSTANCE == null) {
            synchronized (AdConsent.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AdConsent(context, storage, premiumListener, payListener, privacyUrl);
                }
            }
        }
        return INSTANCE;
    }

    public void goToProvidersDialog(FragmentManager fm) {
        consentController.goToProvidersDialog(fm);
    }

    /**
     * @return does the user is EEA ro unknown
     */
    public boolean isEeaUser() {
        return consentController.isEeaUser();
    }

    /**
     * @return does user should see consent dialog
     */
    public boolean needShowConsent() {
        return consentController.needShowConsent();
    }

    /**
     * Shows consent dialog if need
     *
     * @param activity                on which we show dialog
     * @param isShowMessage           does need to show toast when consent info is still loading
     * @param onConsentDialogListener notified when the dialog is closed
     * @return does dialog started
     */
    public boolean showConsent(FragmentActivity activity, boolean isShowMessage, OnConsentDialogListener onConsentDialogListener) {
        // A premium user gets a null pay listener, which hides the pay button in the dialog.
        return consentController.showConsent(
                activity,
                premiumListener.isConsentPremium() ? null : payListener,
                isShowMessage,
                onConsentDialogListener);
    }
}
