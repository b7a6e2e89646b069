/*
 * Requires a TextView with id name in the given view and then throws a NullPointerException, so
 * construction never completes. The found view is held only in a local variable.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.presentation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import il.co.dorvinor.callrecorder.yoni.R;

public class EndCallWindow_ViewBinding implements Unbinder {
  @UiThread
  public EndCallWindow_ViewBinding(EndCallWindow target, View source) {
    TextView nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    // Binding always fails after the required view lookup
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws IllegalStateException on every call, since this binding holds no state to clear.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
