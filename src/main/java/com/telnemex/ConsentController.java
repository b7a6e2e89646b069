/*
 * Tracks the user's ad consent and EEA location through Google's consent SDK, mirroring both into
 * ConsentStorage and into two BehaviorRelays. The constructor seeds the relays from stored values
 * and then starts loadConsent, which retries every five seconds on failure. Only a successful
 * update sets consentLoaded, refreshes the location and records the status. showConsent and
 * needShowConsent both depend on that flag and on the EEA relay, and goToConsentDialog builds the
 * dialog whose buttons write the chosen status back through updateConsentStatus.
 */
package com.telnemex;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ads.R;
import com.telnemex.listener.ConsentPayClickListener;
import com.telnemex.listener.OnConsentDialogListener;
import com.telnemex.ui.ConsentDialogFragment;
import com.telnemex.ui.ProvidersDialogFragment;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import timber.log.Timber;

public class ConsentController {

    private final ConsentInformation consentInformation;

    /**
     * Passed unchanged to requestConsentInfoUpdate on every attempt, including retries.
     */
    private static final String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX", "XXXXXXX"};
    /**
     * Created with a default value, so getValue never returns null; before the first successful
     * load it holds the stored flag, which is false on a fresh install.
     */
    private final BehaviorRelay<Boolean> eeaLocation;
    private final String privacyUrl;

    private final BehaviorRelay<ConsentStatus> consentRelay;
    private final ConsentStorage consentStorage;

    /**
     * Set only by a successful consent info update and never reset; while it is false, showConsent
     * opens no dialog and needShowConsent returns false.
     */
    private boolean consentLoaded = false;


    public ConsentController(Context context, ConsentStorage consentStorage, String privacyUrl) {
        this.consentInformation = ConsentInformation.getInstance(context);
        this.consentStorage = consentStorage;
        this.eeaLocation = BehaviorRelay.createDefault(consentStorage.getEeaOrUnknown());
        // A stored true seeds PERSONALIZED and a stored false seeds NON_PERSONALIZED; a fresh
        // install reads true, so early subscribers first see PERSONALIZED.
        this.consentRelay = BehaviorRelay.createDefault(
                consentStorage.getConsent() ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED
        );
        this.privacyUrl = privacyUrl;
        // Runs last so that every field an SDK callback touches is already assigned.
        loadConsent();
    }

    private void goToConsentDialog(FragmentManager fm, ConsentPayClickListener payClickListener, OnConsentDialogListener onConsentDialogListener) {
        boolean wasFirstShowedPositive = consentStorage.isPositiveAnswerWasFirst();
        boolean lastConsent = consentStorage.getConsent();
        ConsentDialogFragment consentDialog = ConsentDialogFragment.newInstance()
                .setProvidersNumber(consentInformation.getAdProviders().size())
                .setNonPersonalizedButtonListener(() -> {
                    // The dialog dismisses itself after this runs, so the status is saved before
                    // the caller's dialogClosed fires.
                    Timber.tag("Rennetec").i("NonPersonalized");
                    updateConsentStatus(ConsentStatus.NON_PERSONALIZED);
                    if(onConsentDialogListener != null) onConsentDialogListener.dialogClosed();
                })
                .setPersonalizedButtonListener(() -> {
                    Timber.tag("Rennetec").i("Personalized");
                    updateConsentStatus(ConsentStatus.PERSONALIZED);
                    if(onConsentDialogListener != null) onConsentDialogListener.dialogClosed();
                });

        // Alternates the first button while the user keeps declining. Fresh storage (consent true,
        // flag false) shows personalized first and sets the flag. After a decline (consent false,
        // flag true) it shows non-personalized first and clears the flag, and the next call flips
        // back. While consent stays true, personalized always comes first.
        if (!lastConsent && wasFirstShowedPositive) {
            consentDialog.setOrder(ConsentDialogFragment.NON_PERSONALIZED, ConsentDialogFragment.PERSONALIZED, ConsentDialogFragment.PAY);
            consentStorage.setPositiveAnswerWasFirst(false);
        } else {
            consentDialog.setOrder(ConsentDialogFragment.PERSONALIZED, ConsentDialogFragment.NON_PERSONALIZED, ConsentDialogFragment.PAY);
            consentStorage.setPositiveAnswerWasFirst(true);
        }
        // With no pay listener the PAY slot gets no listener, and the dialog hides that button.
        if (payClickListener != null) {
            consentDialog.setPayButtonListener(() -> payClickListener.onConsentPayClick());
        }
        // commitAllowingStateLoss adds the dialog even after the activity has saved its state,
        // instead of throwing.
        fm.beginTransaction()
                .add(consentDialog, "consent_dialog")
                .commitAllowingStateLoss();
    }

    private void loadConsent() {
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {

            @Override
            public void onConsentInfoUpdated(ConsentStatus status) {
                Timber.tag("Rennetec").w("onConsentInfoUpdated/ %s", status);
                consentLoaded = true;
                // Location is refreshed before the status is applied, so isEeaUser is already
                // current when consentRelay emits.
                updateLocationInfo();
                updateConsentStatus(status);
            }

            @Override
            public void onFailedToUpdateConsentInfo(String s) {
                Timber.tag("Rennetec").e("onFailedToUpdateConsentInfo/ %s", s);
                // Retries indefinitely every 5000 ms; new Handler() binds to the looper of the
                // thread that runs this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadConsent();
                    }
                }, 5000);
            }
        });
    }

    private void updateConsentStatus(ConsentStatus status) {
        Timber.tag("Rennetec").i("onConsentStatusUpdated/ %s", status.toString());
        // UNKNOWN is neither persisted nor pushed to the SDK, so the last stored answer survives.
        // It is still emitted on the relay, where observeStatus maps it to false.
        if (status != ConsentStatus.UNKNOWN) {
            consentStorage.saveConsent(status == ConsentStatus.PERSONALIZED);
            consentInformation.setConsentStatus(status);
        }
        consentRelay.accept(status);
    }

    private void updateLocationInfo() {
        boolean isEea = consentInformation.isRequestLocationInEeaOrUnknown();
        // Persisted so the next launch seeds eeaLocation with this value before its own load
        // finishes.
        consentStorage.saveEeaOrUnknown(isEea);
        eeaLocation.accept(isEea);
        Timber.tag("Rennetec").i("isRequestLocationInEeaOrUnknown/ %s", isEea);
    }

    /* EXTERNAL */


    public void goToProvidersDialog(FragmentManager fm) {
        ProvidersDialogFragment providersDialog = ProvidersDialogFragment.newInstance()
                .setPrivacyUrl(privacyUrl)
                .setProviders(consentInformation.getAdProviders())
                .setBackButtonListener(() -> {

                });
        providersDialog.show(fm, "providers_dialog");
    }

    public boolean isEeaUser() {
        return eeaLocation.getValue();
    }

    public boolean needShowConsent() {
        Timber.tag("Rennetec").i("needShowConsent loaded %s, eea %s, personalized %s", consentLoaded, eeaLocation.getValue(), consentInformation.getConsentStatus() != ConsentStatus.PERSONALIZED);
        // NON_PERSONALIZED also counts as needing the dialog, so an EEA user who declined is asked
        // again on every check; only a PERSONALIZED SDK status suppresses it.
        return (consentLoaded && eeaLocation.getValue() && consentInformation.getConsentStatus() != ConsentStatus.PERSONALIZED);
    }

    public Observable<Boolean> observeStatus() {
        // BehaviorRelay replays the latest status to each new subscriber, and distinctUntilChanged
        // drops repeats. For example, UNKNOWN arriving after NON_PERSONALIZED emits nothing, since
        // both map to false.
        return consentRelay.map(new Function<ConsentStatus, Boolean>() {
            @Override
            public Boolean apply(ConsentStatus consentStatus) {
                return consentStatus.equals(ConsentStatus.PERSONALIZED);
            }
        }).distinctUntilChanged();
    }

    public boolean showConsent(FragmentActivity fragmentActivity, ConsentPayClickListener payClickListener,
                               boolean showLoadingMessage, OnConsentDialogListener onConsentDialogListener) {
        // Users outside the EEA get true with no dialog, so callers can treat the consent step as
        // done; false always means consent info has not loaded yet.
        if(!eeaLocation.getValue()) {
            return true;
        }
        if (consentLoaded) {
            goToConsentDialog(fragmentActivity.getSupportFragmentManager(), payClickListener, onConsentDialogListener);
            return true;
        } else {
            if(showLoadingMessage) {
                Toast.makeText(fragmentActivity, fragmentActivity.getString(R.string.rennetec_consent_loading), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    }
}
