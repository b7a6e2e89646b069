package il.co.dorvinor.callrecorder.yoni.fragments;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import il.co.dorvinor.callrecorder.yoni.R;

/**
 * Finds the three required radio buttons of CloudStorageDialogFragment, casts each to RadioButton
 * and stores it in the fragment. Clicks on all three go to onButtonClicked through debouncing
 * listeners. The raw views are kept here as well, so unbind can detach the listeners after
 * clearing the fragment's fields; the stored target lets unbind succeed only once.
 */
public class CloudStorageDialogFragment_ViewBinding implements Unbinder {
  private CloudStorageDialogFragment target;

  private View btnNoneView;

  private View btnGoogleView;

  private View btnDropboxView;

  @UiThread
  public CloudStorageDialogFragment_ViewBinding(final CloudStorageDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent and castView fails when the view is not a
    // RadioButton, so a mismatched layout surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.btn_none, "field 'btnNone' and method 'onButtonClicked'");
    target.btnNone = Utils.castView(view, R.id.btn_none, "field 'btnNone'", RadioButton.class);
    btnNoneView = view;
    // Each button gets its own listener, but all call the same method, which tells the buttons
    // apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_google, "field 'btnGoogle' and method 'onButtonClicked'");
    target.btnGoogle = Utils.castView(view, R.id.btn_google, "field 'btnGoogle'", RadioButton.class);
    btnGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dropbox, "field 'btnDropbox' and method 'onButtonClicked'");
    target.btnDropbox = Utils.castView(view, R.id.btn_dropbox, "field 'btnDropbox'", RadioButton.class);
    btnDropboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudStorageDialogFragment target = this.target;
    // A second call finds target null and throws, which is what a repeated onDestroyView after a
    // single bind would trigger.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNone = null;
    target.btnGoogle = null;
    target.btnDropbox = null;

    // Listeners are removed through the views kept here, because the fragment's fields were set to
    // null just above.
    btnNoneView.setOnClickListener(null);
    btnNoneView = null;
    btnGoogleView.setOnClickListener(null);
    btnGoogleView = null;
    btnDropboxView.setOnClickListener(null);
    btnDropboxView = null;
  }
}
