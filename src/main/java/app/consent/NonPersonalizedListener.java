/*
 * Consent-dialog button handler that records a non-personalized choice on its controller, then
 * runs the callback if one was given.
 */
package app.consent;

import com.telnemex.ui.ConsentDialogFragment;
import listeners.ConsentCallback;

public final class NonPersonalizedListener implements ConsentDialogFragment.OnButtonClickListener {

	public final ConsentController controller;
	private final ConsentCallback callback;


	@Override
	public final void onClick() {
		ConsentController.nonPersonalize(this.controller, this.callback);
	}

	public NonPersonalizedListener(ConsentController controller, ConsentCallback callback) {
		this.controller = controller;
		this.callback = callback;
	}
}
