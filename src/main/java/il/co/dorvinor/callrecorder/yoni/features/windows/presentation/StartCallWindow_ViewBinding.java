/*
 * Looks up the required rippleLayout view as a MaterialRippleLayout and then throws, so the
 * constructor never returns normally.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.presentation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import il.co.dorvinor.callrecorder.yoni.R;

public class StartCallWindow_ViewBinding implements Unbinder {
  @UiThread
  public StartCallWindow_ViewBinding(StartCallWindow target, View source) {
    // If the view exists but is not a MaterialRippleLayout, the type check inside this lookup
    // fails before the throw below is reached.
    MaterialRippleLayout rippleLayout = Utils.findRequiredViewAsType(source, R.id.rippleLayout, "field 'rippleLayout'",
        MaterialRippleLayout.class);
    // Binding always fails after the required view lookup
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on every call, since no binding was ever completed.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
