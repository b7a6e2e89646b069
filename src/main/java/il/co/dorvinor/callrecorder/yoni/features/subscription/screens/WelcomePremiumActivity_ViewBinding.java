/*
 * Adds a "continue limited" button to the premium bindings; like the close button, its click calls
 * onBackPressed on the activity. The base constructor runs first so the shared fields are set
 * before this level, and unbind clears this level before handing over to the base.
 */
package il.co.dorvinor.callrecorder.yoni.features.subscription.screens;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import il.co.dorvinor.callrecorder.yoni.R;

public class WelcomePremiumActivity_ViewBinding extends BasePremiumActivity_ViewBinding {
  private WelcomePremiumActivity target;

  private View btnContinueLimitedView;

  @UiThread
  public WelcomePremiumActivity_ViewBinding(final WelcomePremiumActivity target, View source) {
    super(target, source);

    // Kept apart from the base class's private target so that each level checks for a repeated
    // unbind on its own.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_continue_limited, "method 'onBackPressed'");
    target.btnContinueLimited = view;
    btnContinueLimitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomePremiumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinueLimited = null;

    btnContinueLimitedView.setOnClickListener(null);
    btnContinueLimitedView = null;

    // Runs last, so on a second unbind the check above throws before the base is reached.
    super.unbind();
  }
}
