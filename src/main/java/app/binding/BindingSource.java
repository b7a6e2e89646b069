/*
 * Declares one method that supplies a Binding to its callers.
 */
package app.binding;

import app.diff.Binding;

public interface BindingSource {

	Binding binding();
}
