/*
 * Decides whether an ads consent dialog is needed and records the user's choice. The constructor
 * seeds two relays from stored preferences, then asks the consent SDK for fresh info. On success
 * it marks info as loaded, refreshes the EEA flag and stores the status. On failure it retries
 * after five seconds. Dialog requests read the EEA relay and the loaded flag to decide whether to
 * show the consent dialog. Its buttons go through the listener classes into setPersonalized or
 * setNonPersonalized, which persist the status and notify the caller.
 */
package app.consent;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import adconsent.R;
import com.telnemex.ui.ConsentDialogFragment;
import dialogs.ProvidersDialog;
import com.jakewharton.rxrelay2.BehaviorRelay;
import listeners.ConsentCallback;
import listeners.PayListener;
import timber.log.Timber;

public class ConsentController {

    private final ConsentInformation consentInformation;
    private final ConsentPreferences preferences;
    private final BehaviorRelay<Boolean> eeaState;
    private final BehaviorRelay<ConsentStatus> personalizedState;
    private final String placement;
    private static final String[] publisherIds = new String[]{"pub-0000000000000000", "0000000"};
    /**
     * Set true only in the success callback and never cleared, so until the first successful
     * update no dialog can be shown.
     */
    private boolean consentInfoLoaded = false;

    public ConsentController(Context context, ConsentPreferences preferences, String privacyPolicyLink) {

        consentInformation = ConsentInformation.getInstance(context);
        this.preferences = preferences;

        // Relays start from cached values so isEea and the dialog check have an answer before the
        // network reply. With nothing stored this means not EEA and personalized, because
        // hasConsent defaults to true.
        eeaState             = BehaviorRelay.createDefault(preferences.isEea());
        personalizedState    = BehaviorRelay.createDefault(preferences.hasConsent() ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED);
        placement            = privacyPolicyLink;

        // Called last so both relays exist before a callback can write to them.
        requestConsentInfo();
    }

    /**
     * Static entry points for the button listener classes, since the setters they reach are
     * private.
     */
    public static void personalize(ConsentController controller, ConsentCallback listener) {
        controller.setPersonalized(listener);
    }

    public static void nonPersonalize(ConsentController controller, ConsentCallback listener) {
        controller.setNonPersonalized(listener);
    }

    private void showConsentDialog(FragmentManager fragmentManager,
                                   PayListener payListener, ConsentCallback listener) {

    	ConsentDialogFragment dialog = ConsentDialogFragment.newInstance()
                .setProvidersNumber(consentInformation.getAdProviders().size())
                .setNonPersonalizedButtonListener(new NonPersonalizedListener(this,listener))
                .setPersonalizedButtonListener(new PersonalizedListener(this,listener));
        // The pay button is wired only when a listener is given; AdConsent passes null for premium
        // users, so they get no pay option.
        if(payListener != null){
            dialog.setPayButtonListener(() -> payListener.onPayClicked());
        }

        // Committing with state loss allowed avoids an exception after the activity has saved its
        // state, though the dialog may then be dropped on restore.
        fragmentManager.beginTransaction()
                .add(dialog, "consent_dialog")
                .commitAllowingStateLoss();
    }

    private void setNonPersonalized(ConsentCallback listener) {
        Timber.i("NonPersonalized");
        updateConsentStatus(ConsentStatus.NON_PERSONALIZED);
        if(listener != null) listener.onConsentResult();
    }

    private void setPersonalized(ConsentCallback listener) {
        Timber.i("Personalized");
        updateConsentStatus(ConsentStatus.PERSONALIZED);
        if(listener != null) listener.onConsentResult();
    }

    private void requestConsentInfo() {

        consentInformation.requestConsentInfoUpdate(
                publisherIds, new ConsentInfoUpdateListener() {

                    @Override
                    public void onConsentInfoUpdated(ConsentStatus status) {
                        Timber.w("onConsentInfoUpdated/ %s", status);
                        consentInfoLoaded = true;
                        refreshLocationStatus();
                        updateConsentStatus(status);
                    }

                    @Override
                    public void onFailedToUpdateConsentInfo(String reason) {
                        Timber.e("onFailedToUpdateConsentInfo/ %s", reason);
                        // The Handler is bound to the calling thread's looper; each failure
                        // schedules a fresh full request after 5000 ms, with no cap on attempts.
                        new Handler().postDelayed(this::retry, 5000);
                    }

                    private void retry() {
                        requestConsentInfo();
                    }
                });
    }

    private void updateConsentStatus(ConsentStatus status) {
        Timber.i("onConsentStatusUpdated/ %s", status.toString());
        // UNKNOWN is neither persisted nor pushed to the SDK, but it is still published on the
        // relay.
        if (status != ConsentStatus.UNKNOWN) {
            preferences.setConsent(status == ConsentStatus.PERSONALIZED);
            consentInformation.setConsentStatus(status);
        }
        personalizedState.accept(status);
    }

    private void refreshLocationStatus() {
        // The SDK reports true for an unknown location too, so an unresolved location is treated
        // as EEA.
        boolean isEea = consentInformation.isRequestLocationInEeaOrUnknown();
        preferences.setEea(isEea);
        eeaState.accept(isEea);
        Timber.i("isRequestLocationInEeaOrUnknown/ %s", isEea);
    }

    public void showProvidersDialog(FragmentManager fragmentManager) {
        ProvidersDialog.newInstance()
                .setPrivacyLink(placement)
                .setAdProviders(consentInformation.getAdProviders())
                .setCloseListener(()-> onProvidersClosed())
                .show(fragmentManager, "providers_dialog");
    }

    // Nothing to do when the providers dialog closes.
    private static void onProvidersClosed() {
    }

    public boolean isEea() {
        // Unboxing cannot hit null because the relay was created with a default value.
        return eeaState.getValue();
    }

    public boolean needsConsent() {
        Timber.i("needShowConsent loaded %s, eea %s, personalized %s",
                consentInfoLoaded, eeaState.getValue(), consentInformation.getConsentStatus() != ConsentStatus.PERSONALIZED);
        // Example: loaded, EEA true and SDK status NON_PERSONALIZED gives true; an already
        // PERSONALIZED status or unloaded info gives false.
        return consentInfoLoaded && eeaState.getValue() && consentInformation.getConsentStatus() != ConsentStatus.PERSONALIZED;
    }

    public boolean showConsentDialogIfNeeded(FragmentActivity activity, PayListener payListener,
                                             boolean tagForUnderAge, ConsentCallback listener) {
        // Outside the EEA no dialog is needed, so true is returned at once; before the first
        // update this relies on the cached flag.
        if (!eeaState.getValue()) {
            return true;
        }
        if(consentInfoLoaded) {
            showConsentDialog(activity.getSupportFragmentManager(), payListener, listener);
            return true;
        } else {
            // The toast only tells the user that info is not loaded yet; false is returned either
            // way.
            if(tagForUnderAge) {
                Toast.makeText(activity, activity.getString(R.string.app_consent_consent_not_loaded), Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }
}
