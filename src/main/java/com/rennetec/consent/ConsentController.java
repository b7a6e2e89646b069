/*
 * Decides when to show the consent dialog and tracks the user's ad consent and whether their
 * location is in the EEA or unknown. The constructor seeds two behavior relays from ConsentStorage
 * and then asks the consent SDK for fresh consent info. On success it stores and publishes the
 * location and the status; on failure it asks again five seconds later. The consent dialog's
 * buttons send the chosen status back through the same update path, so storage, the SDK and
 * observeStatus subscribers stay in step.
 */
package com.rennetec.consent;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.rennetec.RenneTec;
import com.rennetec.consent.ui.ConsentDialogFragment;
import com.rennetec.consent.ui.ProvidersDialogFragment;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import timber.log.Timber;

public class ConsentController {

    /**
     * Publisher IDs sent with every consent info request.
     */
    private static final String[] publisherIds = {"pub-0000000000000000", "0000000"};

    private final ConsentInformation consentInformation;

    private final ConsentStorage consentStorage;
    private final BehaviorRelay<ConsentStatus> consentRelay;
    private final BehaviorRelay<Boolean> eeaLocation;
    private boolean consentLoaded = false;
    private final String privacyUrl;

    /**
     * Returns true when the dialog was added, or when the stored location is outside the EEA and
     * nothing needs showing. Returns false only for an EEA-or-unknown user whose consent info has
     * not loaded yet, and then shows a toast if asked to. On a fresh install the stored location
     * defaults to false, so calls before the first successful update return true without a dialog.
     */
    public boolean showConsent(FragmentActivity activity, RenneTec.PayClickListener payClickListener, boolean showToast, OnConsentDialogListener onConsentDialogListener) {
        if (eeaLocation.getValue()) {
            if (consentLoaded) {
                goToConsentDialog(activity.getSupportFragmentManager(), payClickListener, onConsentDialogListener);
                return true;
            } else {
                if (showToast)
                    Toast.makeText(activity, activity.getString(com.rennetec.R.string.rennetec_consent_loading), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    public boolean isEeaUser() {
        return eeaLocation.getValue();
    }

    public ConsentController(Activity activity, ConsentStorage consentStorage, String privacyUrl) {
        this.consentInformation = ConsentInformation.getInstance(activity);
        this.consentStorage = consentStorage;
        // Both relays get a default value here, so getValue never needs a null check and new
        // subscribers receive the stored state at once.
        this.eeaLocation = BehaviorRelay.createDefault(consentStorage.getEeaOrUnknown());
        // A missing stored consent reads as true, so a first run starts as PERSONALIZED.
        this.consentRelay = BehaviorRelay.createDefault(consentStorage.getConsent() ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED);
        this.privacyUrl = privacyUrl;
        loadConsent();
    }

    // Start a request for consent update; retries after a delay on failure
    private void loadConsent() {
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                Timber.tag("Rennetec").w("onConsentInfoUpdated/ %s", consentStatus);
                consentLoaded = true;
                // The location is published before the status, so anything reacting to the status
                // emission already sees the new EEA value.
                updateLocationInfo();
                updateConsentStatus(consentStatus);
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                Timber.tag("Rennetec").e("onFailedToUpdateConsentInfo/ %s", errorDescription);
                // Handler() binds to the looper of the thread running this callback; the request
                // repeats every five seconds until a success callback arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadConsent();
                    }
                }, 5000);
            }
        });
    }

    /**
     * UNKNOWN is still emitted to the relay, where observeStatus turns it into false, but it is
     * neither saved nor passed to the SDK, so the last known choice is kept.
     */
    private void updateConsentStatus(ConsentStatus consentStatus) {
        Timber.tag("Rennetec").i("onConsentStatusUpdated/ %s", consentStatus.toString());
        if (consentStatus != ConsentStatus.UNKNOWN) {
            consentStorage.saveConsent(consentStatus == ConsentStatus.PERSONALIZED);
            consentInformation.setConsentStatus(consentStatus);
        }
        consentRelay.accept(consentStatus);
    }

    private void updateLocationInfo() {
        // Check whether a user is in a European Economic Area (EEA)
        boolean inEeaOrUnknown = consentInformation.isRequestLocationInEeaOrUnknown();
        consentStorage.saveEeaOrUnknown(inEeaOrUnknown);
        eeaLocation.accept(inEeaOrUnknown);

        Timber.tag("Rennetec").i("isRequestLocationInEeaOrUnknown/ %s", inEeaOrUnknown);
    }

    /**
     * Each consent button updates the status and then tells the optional listener that the dialog
     * closed.
     */
    private void goToConsentDialog(FragmentManager fragmentManager, RenneTec.PayClickListener payClickListener, OnConsentDialogListener onConsentDialogListener) {
        boolean isPositivePrevious = consentStorage.isPositiveAnswerWasFirst();
        boolean isPositive = consentStorage.getConsent();

        ConsentDialogFragment dialog = ConsentDialogFragment.newInstance()
                .setProvidersNumber(consentInformation.getAdProviders().size())
                .setNonPersonalizedButtonListener(() -> {
                    Timber.tag("Rennetec").i("NonPersonalized");
                    updateConsentStatus(ConsentStatus.NON_PERSONALIZED);
                    if (onConsentDialogListener != null) onConsentDialogListener.dialogClosed();
                })
                .setPersonalizedButtonListener(() -> {
                    Timber.tag("Rennetec").i("Personalized");
                    updateConsentStatus(ConsentStatus.PERSONALIZED);
                    if (onConsentDialogListener != null) onConsentDialogListener.dialogClosed();
                });

        // Alternates the button order while the user stays non-personalized. Example: the first
        // show has consent true, takes the else branch, puts personalized first and sets the flag
        // true. After the user picks non-personalized, consent false with flag true puts
        // non-personalized first and sets the flag false. The next show has both false and returns
        // to personalized first.
        if (!isPositive && isPositivePrevious) {
            dialog.setOrder(ConsentDialogFragment.NON_PERSONALIZED, ConsentDialogFragment.PERSONALIZED, ConsentDialogFragment.PAY);
            consentStorage.setPositiveAnswerWasFirst(false);
        } else {
            dialog.setOrder(ConsentDialogFragment.PERSONALIZED, ConsentDialogFragment.NON_PERSONALIZED, ConsentDialogFragment.PAY);
            consentStorage.setPositiveAnswerWasFirst(true);
        }

        // Without a pay listener the dialog hides its pay button.
        if (payClickListener != null) {
            dialog.setPayButtonListener(new ConsentDialogFragment.OnButtonClickListener() {
                @Override
                public void onClick() {
                    payClickListener.onClick();
                }
            });
        }
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, though that transaction may then not be restored.
        fragmentManager.beginTransaction().add(dialog, "consent_dialog").commitAllowingStateLoss();
    }

    /**
     * Maps every status to whether it is PERSONALIZED and drops repeats, so UNKNOWN and
     * NON_PERSONALIZED both read as false and switching between them emits nothing.
     */
    public Observable<Boolean> observeStatus() {
        return consentRelay.map(new Function<ConsentStatus, Boolean>() {
            @Override
            public Boolean apply(ConsentStatus status) {
                return status.equals(ConsentStatus.PERSONALIZED);
            }
        }).distinctUntilChanged();
    }

    public void goToProvidersDialog(FragmentManager fragmentManager) {
        ProvidersDialogFragment dialog = ProvidersDialogFragment.newInstance()
                .setPrivacyUrl(privacyUrl)
                .setProviders(consentInformation.getAdProviders())
                .setBackButtonListener(new ProvidersDialogFragment.OnBackButtonClickListener() {
                    @Override
                    public void onClick() {
                    }
                });
        dialog.show(fragmentManager, "providers_dialog");
    }

    public boolean needShowConsent() {
        Timber.tag("Rennetec").i("needShowConsent loaded %s, eea %s, personalized %s", consentLoaded, eeaLocation.getValue(),  consentInformation.getConsentStatus() != ConsentStatus.PERSONALIZED);
        // Reads the status from the SDK rather than the relay. The result is true only after
        // loading, for an EEA-or-unknown user who has not chosen personalized.
        return consentLoaded && eeaLocation.getValue() && (consentInformation.getConsentStatus() != ConsentStatus.PERSONALIZED);
    }

}
