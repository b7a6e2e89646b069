/*
 * Binds the premium-screen views of a BasePremiumActivity and wires their clicks, and unbind
 * undoes this. The constructor fills the activity's close button, start button, trial text and
 * close-button margin fields. unbind clears the view fields and listeners, and it can succeed only
 * once per binding because the stored target is its guard.
 */
package il.co.dorvinor.callrecorder.yoni.features.subscription.screens;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import il.co.dorvinor.callrecorder.yoni.R;

public class BasePremiumActivity_ViewBinding implements Unbinder {
  private BasePremiumActivity target;

  private View btnCloseView;

  private View btnStartPremiumView;

  @UiThread
  public BasePremiumActivity_ViewBinding(final BasePremiumActivity target, View source) {
    this.target = target;

    View view;
    // The close button is optional: btnBack is assigned even when this lookup returns null, and a
    // listener is attached, and later removed, only when the view exists.
    view = source.findViewById(R.id.btn_close);
    target.btnBack = view;
    if (view != null) {
      btnCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBackPressed();
        }
      });
    }
    // The start button is required, so a missing view fails here at bind time instead of leaving
    // btnContinue null.
    view = Utils.findRequiredView(source, R.id.btn_start_premium, "method 'onSubClicked'");
    target.btnContinue = view;
    btnStartPremiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubClicked(v);
      }
    });
    target.trialInfo = Utils.findOptionalViewAsType(source, R.id.trial_info_premium, "field 'trialInfo'", TextView.class);
    // Pixel size read from resources rather than from the view tree, so unbind has nothing to
    // clear for it.
    target.btnCloseTopMargin = source.getContext().getResources().getDimensionPixelSize(R.dimen.btn_close_top);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePremiumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnContinue = null;
    target.trialInfo = null;

    if (btnCloseView != null) {
      btnCloseView.setOnClickListener(null);
      btnCloseView = null;
    }
    btnStartPremiumView.setOnClickListener(null);
    btnStartPremiumView = null;
  }
}
