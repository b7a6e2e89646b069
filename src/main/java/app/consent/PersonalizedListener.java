/*
 * Consent-dialog button handler that records a personalized choice on its controller, then runs
 * the callback if one was given.
 */
package app.consent;

import com.telnemex.ui.ConsentDialogFragment;
import listeners.ConsentCallback;

public final class PersonalizedListener implements ConsentDialogFragment.OnButtonClickListener {

	public final ConsentController controller;
	private final ConsentCallback callback;

	@Override
	public final void onClick() {
		ConsentController.personalize(this.controller, this.callback);
	}

	public PersonalizedListener(ConsentController controller, ConsentCallback callback) {
		this.controller = controller;
		this.callback = callback;
	}

}
