/*
 * Declares one method, view, that supplies a CallEventListener.
 */
package app.binding;

import app.events.CallEventListener;

public interface ViewSource {

	CallEventListener view();
}
