/*
 * Looks up the required report check box in the window's view and then throws a
 * NullPointerException instead of returning. As a result, no instance of this binding is ever
 * completed.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.presentation;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import il.co.dorvinor.callrecorder.yoni.R;

public class BlockDialogWindow_ViewBinding implements Unbinder {
  @UiThread
  public BlockDialogWindow_ViewBinding(BlockDialogWindow target, View source) {
    CheckBox reportCheck = Utils.findRequiredViewAsType(source, R.id.report, "field 'reportCheck'", CheckBox.class);
    // Binding always fails after the required view lookup
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on every call, using the same message the other bindings use after a repeated unbind.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
