package app.consent;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import listeners.ConsentCallback;
import listeners.PayListener;
import listeners.PremiumListener;

/**
 * This class for manage a consent screen show. After initialization call {@link #requestConsent(FragmentActivity, boolean, ConsentCallback)} to check
 * if need show consent screen.
 */
public final class AdConsent {

	/**
	 * Single shared accessor object; all instance lookup and creation goes through it.
	 */
	public static final Companion Companion = new Companion();
	private final PremiumListener premiumListener;
	private final PayListener payListener;
	private final ConsentController controller;
	/**
	 * Volatile so a thread that sees a non-null value also sees the fully constructed manager
	 * under the double-checked creation in getOrCreate.
	 */
	private static volatile AdConsent instance;

	/**
	 * Only the privacy link of the config reaches the controller; the debug part is not read here.
	 * Creating the controller starts a consent info request at once.
	 */
	private AdConsent(Context context, ConsentPreferences consentStorage, PremiumListener premiumListener,
					  PayListener payListener, AdConsentConfig debugConfig) {
		this.premiumListener = premiumListener;
		this.payListener = payListener;

		controller = new ConsentController(context, consentStorage, debugConfig.getPrivacyLink());
	}

	public static final AdConsent getInstance() {
		return instance;
	}

	/**
	 * Replaces the shared instance with no locking, so it can overwrite one built by getOrCreate.
	 */
	public static final void setInstance(AdConsent adConsent) {
		instance = adConsent;
	}

	/**
	 * Return an opened initialized instance of manager.
	 * @throws RuntimeException if never called {@link Companion#getOrCreate(Context, ConsentPreferences, PremiumListener, PayListener, AdConsentConfig)}
	 * */
	public static final AdConsent requireInstance() {
		return Companion.getOrThrow();
	}

	public final void showProvidersDialog(FragmentManager fragmentManager) {
		controller.showProvidersDialog(fragmentManager);
	}

	/**
	 * @return True if current country is EEA which required consent, otherwise - false.
	 */
	public final boolean isEea() {
		return controller.isEea();
	}

	/**
	 * Check if ads screen needs to require consent.
	 *
	 * @return True if consent is required.
	 */
	public final boolean shouldShowConsent() {
		return controller.needsConsent();
	}

	/**
	 * @param activity used to display consent dialog.
	 * @param tagForUnder whether to show a toast when consent info isn't loaded yet.
	 * @param callback called when user answer at consent dialog questions.
	 * @return True if consent isn't necessary or it is loaded, otherwise false.
	 */
	public final boolean requestConsent(FragmentActivity activity, boolean tagForUnder, ConsentCallback callback) {
		// Premium users get no pay button: a null listener makes the dialog skip it.
		PayListener adFreeListener = premiumListener.isPremium() ? null : payListener;
		return controller.showConsentDialogIfNeeded(activity, adFreeListener, tagForUnder, callback);
	}


	public static final class Companion {

		/**
		 * Fails fast instead of returning null when no manager has been created yet.
		 */
		public final AdConsent getOrThrow() {
			AdConsent instance = AdConsent.getInstance();
			if (instance == null) {
				throw new RuntimeException("You must call 'init(..)' method");
			}
			return instance;
		}

		/**
		 * @param premiumListener checks if user buy premium.
		 * @param payListener called when user clicks to pay button on consent screen.
		 * @return Opened initialized instance of manager.
		 */
		public final AdConsent getOrCreate(
				Context context,
				ConsentPreferences consentStorage,
				PremiumListener premiumListener,
				PayListener payListener,
				AdConsentConfig config
		) {
			// Double-checked locking: the unlocked read avoids taking the lock once created, the
			// second read inside the lock stops two threads from both creating an instance.
			AdConsent instance = AdConsent.getInstance();
			if (instance == null) {

				synchronized (AdConsent.class) {
					instance = AdConsent.getInstance();
					if (instance == null) {
						// Arguments of later calls are ignored once an instance exists; the first
						// caller's listeners and config stay in effect.
						instance = new AdConsent(context, consentStorage, premiumListener, payListener, config);
						AdConsent.setInstance(instance);
					}

				}
			}

			return instance;
		}

		private Companion() {
		}
	}

}
