/*
 * Persists the EEA flag and the consent choice as two booleans in a private shared-preferences
 * file, which ConsentController reads at startup to seed its state.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

import adconsent.ConsentStorage;

public class ConsentPreferences implements ConsentStorage {
	private final SharedPreferences preferences;

	public ConsentPreferences(Context context) {
		preferences = context.getSharedPreferences("renneTecContent", Context.MODE_PRIVATE);
	}

	@Override
	public boolean isEea() {
		return preferences.getBoolean("rennetec_eea", false);
	}

	@Override
	public boolean hasConsent() {
		// Defaults to true, so a fresh install counts as personalized until a choice or update is
		// stored.
		return preferences.getBoolean("rennetec_consent", true);
	}

	public void setConsent(boolean consent) {
		// apply writes asynchronously, so a failed write goes unreported.
		preferences.edit().putBoolean("rennetec_consent", consent).apply();
	}

	public void setEea(boolean eea) {
		preferences.edit().putBoolean("rennetec_eea", eea).apply();
	}
}
